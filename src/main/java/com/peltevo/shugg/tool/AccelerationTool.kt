/*
 * Turns a pointer view to follow the compass heading, worked out from accelerometer and
 * magnetometer readings. init() gets the sensor manager and both sensors. Resume registers both at
 * game rate, and pause, stop and destroy unregister them and clear the animation. Each event
 * replaces the stored reading of one sensor, then combines both readings into a rotation matrix
 * and an azimuth. The view is animated only when the shortest turn is more than 1 degree, and the
 * optional callback gets the old and new angles.
 */
package com.peltevo.shugg.tool

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.peltevo.shugg.tool.intrtface.CompassInterface

class AccelerationTool(private val pointerImage: View, private val compassInterface: CompassInterface?) : DefaultLifecycleObserver, SensorEventListener {


    private var magneticSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * 上次旋转的角度
     */
    private var lastRotateDegree = 0f

    /**
     * Latest reading from each sensor. Both stay zeros until the matching sensor first reports.
     */
    private var accelerometerValues = FloatArray(3)
    private var magneticValues = FloatArray(3)

    /**
     * Must run before the observer resumes; otherwise sensorManager stays null and the safe calls
     * in onResume register nothing.
     */
    fun init(): AccelerationTool {
        this.sensorManager = pointerImage.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        magneticSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        accelerometerSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        return this
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pointerImage.clearAnimation()
        sensorManager?.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME)
        sensorManager?.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pause, stop and destroy all unregister, so whichever comes first stops updates.
        sensorManager?.unregisterListener(this)
        pointerImage.clearAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sensorManager?.unregisterListener(this)
        pointerImage.clearAnimation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        sensorManager?.unregisterListener(this)
        pointerImage.clearAnimation()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if(event!=null){
            if (event.sensor.type === Sensor.TYPE_ACCELEROMETER) {
                // 获得Sensor的测量值
                accelerometerValues = event.values.clone()
            } else if (event.sensor.type === Sensor.TYPE_MAGNETIC_FIELD) {
                // 获得Sensor的测量值
                magneticValues = event.values.clone()
            }
            // 根据两个传感器获得值，得到旋转矩阵
            val R = FloatArray(9)
            val values = FloatArray(3)
            SensorManager.getRotationMatrix(R, values, accelerometerValues, magneticValues)
            SensorManager.getOrientation(R, values)
            // 获得当前的角度
            val mOrientation = -Math.toDegrees(values[0].toDouble())
            // Gives the shortest signed turn in [-180,180). For example, last 350 and new 10: -340
            // % 360 = -340, plus 540 = 200, % 360 = 200, minus 180 = 20.
            val delta = ((mOrientation - lastRotateDegree) % 360 + 540) % 360 - 180
            // Turns of 1 degree or less are skipped, so the animation is not restarted on every
            // event.
            if (Math.abs(delta) > 1) {
                pointerImage.clearAnimation()
                val ra = RotateAnimation(
                    lastRotateDegree,
                    (lastRotateDegree + delta).toFloat(),
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                // fillAfter keeps the view at the end angle once the animation finishes.
                ra.fillAfter = true
                pointerImage.animation = ra
                pointerImage.startAnimation(ra)
                compassInterface?.postData(lastRotateDegree,mOrientation.toFloat())
                // Stores the unwrapped heading, which stays in [-180,180], not lastRotateDegree +
                // delta. After the 350→10 example, the next animation starts from 10, which looks
                // the same as 370.
                lastRotateDegree = mOrientation.toFloat()
            }
        }
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
    }


}
