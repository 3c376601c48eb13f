/*
 * Wraps a Kotlin lambda as a TimerTask so a Timer can schedule it.
 */
package com.peltevo.shugg.tool

import java.util.TimerTask

class MyTimerTaskTool(private val run: () -> Unit) : TimerTask() {
    override fun run() {
        run.invoke()
    }
}
