/*
 * Turns a pointer view using the platform's orientation sensor and reports each angle change.
 * isHaveOrientationSensor must be called first. It gets the sensor manager and sets isHave when a
 * sensor named exactly "Orientation Sensor" exists. Otherwise it drops the manager, so every
 * registration and unregistration becomes a no-op. Once resumed, each event animates the view from
 * the previous angle to the negated azimuth.
 */
package com.peltevo.shugg.tool

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.animation.RotateAnimation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.peltevo.shugg.tool.intrtface.CompassInterface

class OrientationSensorTool(private val pointerImage: View, private val compassInterface: CompassInterface?) : SensorEventListener, DefaultLifecycleObserver {

    private var mSensorManager: SensorManager? = null

    /**
     * 当前角度
     */
    private var currentDegree = 0f

    /**
     * 是否具有方向传感器
      */
    var isHave = false

    /**
     * 是否具有方向传感器
     */
    fun isHaveOrientationSensor(): OrientationSensorTool {
        // Reused if already set, so repeated calls keep one manager.
        if (this.mSensorManager==null){
            this.mSensorManager = pointerImage.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        // 遍历所有的传感器
        for (sensor in mSensorManager!!.getSensorList(Sensor.TYPE_ALL)) {
            //是否具有方向传感器
            if ("Orientation Sensor" == sensor.name) {
                // Detection goes by the sensor's name, while onResume registers the default
                // TYPE_ORIENTATION sensor.
                isHave = true
            }
        }
        //如果具有方向传感器，则开始传感数据，否则传感数据无意义
        if (!isHave) {
            this.mSensorManager = null
        }
        return this
    }


    /**
     * 记录生命周期，记录生命周期
     */
    override fun onResume(owner: LifecycleOwner) {
        pointerImage.clearAnimation()
        // The default sensor is looked up again on each resume.
        this.mSensorManager?.registerListener(this, mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onPause(owner: LifecycleOwner) {
        mSensorManager?.unregisterListener(this)
        pointerImage.clearAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        mSensorManager?.unregisterListener(this)
        pointerImage.clearAnimation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mSensorManager?.unregisterListener(this)
        pointerImage.clearAnimation()
    }

    //手机上的传感器有变化
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        // 方向传感器
        if (sensorEvent?.sensor?.type == Sensor.TYPE_ORIENTATION) {
            // 接受方向感应器的值
            val degree = sensorEvent.values[0]
            // 清除上次动画，状态
            pointerImage.clearAnimation()
            // 初始方向
            val ra = RotateAnimation(currentDegree, -degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            // Short 100 ms animation. fillAfter holds the final angle after it ends.
            ra.duration = 100
            ra.fillAfter = true
            // 开始动画
            pointerImage.animation = ra
            pointerImage.startAnimation(ra)
            compassInterface?.postData(currentDegree, -degree)
            // Stored negated so it matches the view's current rotation, and the next animation
            // starts from there.
            currentDegree = -degree
        }
    }

    /**
     * 方向传感器测量精度的事件
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
