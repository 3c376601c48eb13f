/*
 * Polls the last known locations on a background timer, turns the best fix into a place name, and
 * reports once on the main thread. getLocationCity starts a Timer that ticks every 500 ms. Each
 * tick keeps the most accurate fix so far, stores its coordinates in the shared fields, and posts
 * either the place name or a failure text after ten ticks. mHandler stops the timer, trims the
 * name and passes a LocationData to the callback, so the first posted message ends the lookup.
 */
package com.peltevo.shugg.tool

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.peltevo.shugg.tool.data.LocationData
import com.peltevo.shugg.tool.intrtface.LocationInterface

import java.io.IOException
import java.util.Timer

class LocationTool(private val context: Context, private val locationInterface: LocationInterface) {

    private var timer: Timer? = null
    internal var latitude: Double = 0.toDouble()
    internal var longitude: Double = 0.toDouble()
    internal var altitude: Double = 0.toDouble()
    /**
     * Ticks left before failure is reported. It is reset to 10 at start and after each delivered
     * result.
     */
    internal var numb = 10

    /**
     * 获取城市信息
     */
    fun getLocationCity() {
        numb = 10
        // 在各次定时查询之间保留已取得的位置
        var l: Location? = null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider's state is checked, while later ticks query every enabled
        // provider.
        val isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isEnabled) {
            // An empty string is posted here. mHandler treats only the failure text as failure, so
            // this gives retval true with an empty name.
            val msg = Message()
            msg.obj = ""
            mHandler.sendMessage(msg)
            return
        }

        timer = Timer()
        timer!!.schedule(MyTimerTaskTool {
            val providerList = locationManager.getProviders(true)
            for (provider in providerList) {
                if (provider == null) {
                    continue
                }
                val temp = locationManager.getLastKnownLocation(provider) ?: continue
                // A smaller accuracy value means a tighter fix, so the smallest one is kept.
                if (l == null || temp.accuracy < l!!.accuracy) {
                    l = temp
                }
            }
            if (l != null) {
                latitude = l!!.latitude
                longitude = l!!.longitude
                altitude = l!!.altitude
                val resultCity = getCity(l!!)
                // If the geocoder gives an empty name, nothing is posted and polling goes on.
                if (!TextUtils.isEmpty(resultCity) ) {
                    val msg = Message()
                    msg.obj = resultCity
                    mHandler.sendMessage(msg)
                }
            }
            // The tenth tick, at about 4500 ms, posts the failure text. That text must match the
            // literal compared in mHandler.
            numb--
            if (numb <= 0) {
                val msg = Message()
                msg.obj = "获取定位失败(Failed to get targeting)"
                mHandler.sendMessage(msg)
            }
        }, 0, 500)
    }

    /**
     * 定时器触发
     */
    internal val mHandler: Handler = Handler(Looper.getMainLooper()) {
        // Cancelling first stops further ticks. This callback runs on the main looper whichever
        // thread sent the message.
        setCancel()
        var temp = it.obj as String
        val retval = temp != "获取定位失败(Failed to get targeting)"
        if(retval){
            // Cuts after the last district, county or city character, in that order of preference,
            // so "ABC区DE" becomes "ABC区". With none of them, index is length-1 and the whole text
            // is kept.
            var index = temp.lastIndexOf("区")
            if (index < 0) {
                index = temp.lastIndexOf("县")
            }
            if (index < 0) {
                index = temp.lastIndexOf("市")
            }
            if (index < 0) {
                index = temp.length - 1
            }
            temp = temp.substring(0, index + 1)
        }
        // The same text fills both string fields. The coordinates are whatever the last tick
        // stored, or zeros if there was no fix.
        val locationData = LocationData(retval, temp, temp, latitude, longitude, altitude)
        locationInterface.postData(locationData)

        numb = 10
        // Returning false lets the Handler's own handleMessage run as well.
        false
    }

    /**
     * 结束定时器
     */
    private fun setCancel() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * 获取城市信息
     */
    @SuppressLint("NewApi")
    internal fun getCity(location: Location): String {
        // Asks for up to 5 addresses and returns the first non-empty name built from them. An
        // IOException counts as no results and gives an empty string.
        val geocoder = Geocoder(context)
        val addressList = try {
            geocoder.getFromLocation(location.latitude, location.longitude, 5)
        } catch (e: IOException) {
            null
        }
        var returnAddress: String? = ""
        if (addressList != null && addressList.size > 0) {
            for (address in addressList) {
                if (address == null) {
                    continue
                }
                // When the first line equals the literal "中国", the second line is used, with the
                // locality as fallback.
                if (address.getAddressLine(0) == "中国") {
                    returnAddress = address.getAddressLine(1)
                    if (returnAddress == null) {
                        returnAddress = address.locality ?: ""
                    }
                } else {
                    returnAddress = address.getAddressLine(0)!!
                    if (address.thoroughfare == null && address.featureName == null) {
                        returnAddress = address.locality ?: ""
                    } else {
                        // Cuts the first line before the street's first character. For example,
                        // "AB市CD路1号" with thoroughfare "CD路" finds 'C' at 3 and gives "AB市".
                        var index = -1
                        if (address.thoroughfare != null) {
                            index = returnAddress.indexOf(address.thoroughfare[0], 0)
                        }
                        if (index < 0 && address.featureName != null) {
                            index = returnAddress.indexOf(address.featureName[0], 0)
                        }
                        if (index < 0) {
                            returnAddress = address.locality ?: ""
                        }
                        // Index 0 means the street starts the line, so the full line is kept.
                        if (index > 0) {
                            returnAddress = returnAddress.substring(0, index)
                        }
                    }
                }
                if (!TextUtils.isEmpty(returnAddress)) {
                    break
                }
            }
        }
        return returnAddress!!
    }
}
