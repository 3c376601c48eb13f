/*
 * Adapts a Kotlin lambda to CompassInterface by passing each postData call straight to it.
 */
package com.peltevo.shugg.tool.intrtface

class CompassInterfaceCustom (private val postData: (oldNumber:Float, newNumber:Float) -> Unit) : CompassInterface{
    override fun postData(oldNumber: Float, newNumber: Float) {
        this.postData.invoke(oldNumber,newNumber)
    }
}
