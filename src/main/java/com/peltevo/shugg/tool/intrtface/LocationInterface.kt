/*
 * Callback contract that receives one LocationData result per call.
 */
package com.peltevo.shugg.tool.intrtface

import com.peltevo.shugg.tool.data.LocationData

interface LocationInterface {
    fun postData(locationData:LocationData)
}
