/*
 * Chooses which compass observer drives a pointer view, and starts a one-off location lookup. Both
 * overloads prefer the orientation-sensor observer when its detection finds the sensor, and
 * otherwise fall back to the accelerometer and magnetometer observer. The returned observer does
 * nothing until it is added to a lifecycle.
 */
package com.peltevo.shugg.tool

import android.content.Context
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver

import com.peltevo.shugg.tool.intrtface.CompassInterface
import com.peltevo.shugg.tool.intrtface.LocationInterface

class CompassTool {
    /**
     * 获取生命周期，返回方向控制类
     */
    fun getCompassLifecycle(pointerImage: View): DefaultLifecycleObserver {
        val temp = OrientationSensorTool(pointerImage, null).isHaveOrientationSensor()
        return if (temp.isHave) {
            temp
        } else {
            // init() is needed so the fallback has its sensor manager before onResume.
            AccelerationTool(pointerImage, null).init()
        }
    }

    /**
     * 获取生命周期，返回方向控制类
     */
    fun getCompassLifecycle(pointerImage: View, compassInterface: CompassInterface?): DefaultLifecycleObserver {
        val temp = OrientationSensorTool(pointerImage, compassInterface).isHaveOrientationSensor()
        return if (temp.isHave) {
            temp
        } else {
            AccelerationTool(pointerImage, compassInterface).init()
        }
    }

    /**
     * 获取位置信息
     */
    fun getLocation(context: Context, locationInterface: LocationInterface) {
        LocationTool(context, locationInterface).getLocationCity()
    }




}
