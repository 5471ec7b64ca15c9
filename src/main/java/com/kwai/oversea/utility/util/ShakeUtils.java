package com.kwai.oversea.utility.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Detects a shake of the device through the accelerometer and tells its listener. */
public class ShakeUtils implements SensorEventListener {
    public interface ShakeListener {
        void onShake();
    }

    /** Acceleration (m/s^2, without gravity) that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    private static final long MIN_INTERVAL_MS = 1000L;

    public final Context context;
    public SensorManager sensorManager;
    public final ShakeListener listener;
    private long lastShakeTime;

    /** The owner registers this with the sensor manager and keeps it in sensorManager. */
    public ShakeUtils(Context context, ShakeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (acceleration > SHAKE_THRESHOLD && now - lastShakeTime > MIN_INTERVAL_MS) {
            lastShakeTime = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
