package com.peltevo.shugg.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's tilt in its own plane, from the accelerometer: 0 when held upright, positive when the
 * top leans left (turn right to straighten), negative when it leans right. Listeners hear of each
 * new reading between resume() and pause(); destroy() drops them and the shared instance.
 */
public class AccelHelper implements SensorEventListener {
    private static AccelHelper instance;
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final List<OnTagAngleChangedLitener> listeners = new ArrayList<>();
    private double currentAngleDegrees;

    private AccelHelper(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static AccelHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccelHelper(context);
        }
        return instance;
    }

    public double getCurrentAngleDegrees() {
        return currentAngleDegrees;
    }

    public void addTagAngleListener(OnTagAngleChangedLitener listener) {
        listeners.add(listener);
    }

    public void resume() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void pause() {
        sensorManager.unregisterListener(this);
    }

    public void destroy() {
        pause();
        listeners.clear();
        instance = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity along the screen's x and y axes: atan2(x, y) is the turn away from upright.
        currentAngleDegrees = Math.toDegrees(Math.atan2(event.values[0], event.values[1]));
        for (OnTagAngleChangedLitener listener : new ArrayList<>(listeners)) {
            listener.onTagAngleChanged();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
