/*
 * Immutable result of a location lookup: success flag, address parts and coordinates.
 */
package com.peltevo.shugg.tool.data

data class LocationData(
        val isSucceed:Boolean,val city:String,
val street:String,val latitude:Double,val longitude:Double,
        val altitude:Double
)
