/*
 * Callback contract that receives an old and a new float reading.
 */
package com.peltevo.shugg.tool.intrtface

interface CompassInterface {
    fun postData(oldNumber:Float, newNumber:Float)
}
