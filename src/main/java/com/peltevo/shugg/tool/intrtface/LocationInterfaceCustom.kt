/*
 * Adapts a Kotlin lambda to LocationInterface, so callers can pass a closure instead of
 * implementing the interface.
 */
package com.peltevo.shugg.tool.intrtface

import com.peltevo.shugg.tool.data.LocationData

class LocationInterfaceCustom(private var postData: (locationData: LocationData) -> Unit): LocationInterface {
    override fun postData(locationData:LocationData) {
        this.postData.invoke(locationData)
    }

}
