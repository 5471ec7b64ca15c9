/*
 * Feeds Android motion sensors into a native sensor manager identified by a long handle. The
 * constructor looks up gravity, gyroscope, linear-acceleration and rotation-vector sensors, and
 * onResume and onPause register and unregister this listener for them. onSensorChanged converts
 * each event and pushes it through a native call: gravity becomes an orientation vector adjusted
 * for display rotation, and the rotation vector becomes both a quaternion and three angles. The
 * disposed and paused flags, guarded by the object lock, make resume, pause and release
 * idempotent. After release, the native handle is zeroed and no further native updates are made.
 */
package com.kwai.camerasdk.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Keep;

import camera.compat.DeviceBrandChecks;
import com.kwai.camerasdk.log.Log;

import camerabase.NativeLibLoader;
import camerabase.SensorController;

@Keep
public class SensorUtils implements SensorEventListener, SensorController {
    private static final String TAG = "DaenerysSensorUtils";
    private SensorManager sensorManager;

    private Sensor gravity_sensor_;
    private Sensor accelertion_sensor_;
    private Sensor gyro_sensor_;
    private Sensor rotation_sensor_;
    private Display display_;

    private Context context;
    private volatile boolean disposed = false;
    /**
     * Starts as true so that the first onResume, including the one from the constructor, passes
     * its guard and registers the listeners.
     */
    private volatile boolean paused = true;
    private long native_sensor_manager = 0;
    private volatile int activityRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Holds a Surface.ROTATION_* value; it is read once here and refreshed on gravity events only
     * while the activity orientation is not fixed.
     */
    private long displayRotation = 0;//winodws manager中的Surface.ROTATION_0;

    private static final float G = 9.81f;

    static {
        NativeLibLoader.load();
    }

    public SensorUtils(Context ctx, long nativeSensorManager) {
        this(ctx, nativeSensorManager, false);
    }

    /**
     * The disposed parameter shadows the field, so passing true only skips the automatic onResume;
     * the object stays usable, and a later onResume still registers.
     */
    public SensorUtils(Context ctx, long nativeSensorManager, boolean disposed) {
        this.native_sensor_manager = nativeSensorManager;
        this.context = ctx;

        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        accelertion_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        gyro_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        gravity_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        rotation_sensor_= sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        display_ = getDisplay();
        if (display_ != null) {
            displayRotation = display_.getRotation();
        }
        Log.i(TAG, "displayRotation = " + displayRotation);

        if (!disposed) {
            onResume();
        }
    }

    private Display getDisplay() {
        if (context == null) {
            return null;
        }

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            return windowManager.getDefaultDisplay();
        }
        return null;
    }

    public int getDisplayOrientationAngle() {
        if (this.disposed) {
            return 0;
        }
        // The native angle is subtracted from 360, so 90 gives 270 and 0 gives 360, not 0. A
        // disposed instance returns 0 without calling native code.
        int rotationAngle = nativeGetSensorOrientation90(native_sensor_manager);
        return 360 - rotationAngle;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private native void nativeSensorUpdateQuaternion(long nativeSensorManager, float x, float y, float z, float w);

    private native void nativeSensorUpdateRotation(long nativeSensorManager, float yaw, float pitch, float roll);

    private native void nativeSensorUpdateOrientation(long nativeSensorManager, float x, float y, float z);

    private native int nativeGetSensorOrientation90(long nativeSensorManager);

    private native void nativeSensorUpdateRotationRate(long nativeSensorManager, float x, float y, float z);

    private native void nativeSensorUpdateAcceleration(long nativeSensorManager, float x, float y, float z);

    public synchronized void onPause() {
        // Returns early if already paused or disposed, so repeated calls never unregister twice.
        if (this.disposed || this.paused) {
            return;
        }
        this.paused = true;
        if (sensorManager != null) {
            // Failures are logged and swallowed, so pausing never throws to the caller.
            try {
                sensorManager.unregisterListener(this, gyro_sensor_);
                sensorManager.unregisterListener(this, accelertion_sensor_);
                sensorManager.unregisterListener(this, rotation_sensor_);
                sensorManager.unregisterListener(this, gravity_sensor_);
                Log.i(TAG, "onPause unregisterListener");
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e(TAG, "sensorManager unregister failed");
            }
        }
    }

    public synchronized void onResume() {
        // Returns early unless currently paused, so repeated calls do not register the listener a
        // second time.
        if (this.disposed || !this.paused) {
            return;
        }
        this.paused = false;
        if (sensorManager != null) {
            try {
                sensorManager.registerListener(this, accelertion_sensor_, SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(this, gyro_sensor_, SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(this, rotation_sensor_, SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(this, gravity_sensor_, SensorManager.SENSOR_DELAY_NORMAL);
                Log.i(TAG, "registerListener");
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e(TAG, "sensorManager register failed, the function may be not effect");
            }
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Checked under the same lock as release, so once release has run no event reaches native
        // code with the zeroed handle.
        if (this.disposed) {
            return;
        }
        if (event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // Dividing by G and negating turns m/s² into units of g with the opposite sign; a
            // phone lying face up reports z ≈ 9.81, which gives gravityZ ≈ -1.
            float gravityX = -event.values[0] / G;
            float gravityY = -event.values[1] / G;
            float gravityZ = -event.values[2] / G;

            // Follow the display rotation only when the activity has not fixed the orientation
            if (activityRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    && activityRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                displayRotation = display_.getRotation();
            }
            // When the display is upside down, x and y are negated so the vector follows the
            // screen rather than the device.
            if (displayRotation == Surface.ROTATION_180) {
                gravityX = -gravityX;
                gravityY = -gravityY;
            }
            // On devices matched by the Vivo X9 check, the x axis is inverted once more before it
            // is sent.
            float x = DeviceBrandChecks.isVivoX9() ? -gravityX : gravityX;
            nativeSensorUpdateOrientation(native_sensor_manager, x, gravityY, gravityZ);
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            nativeSensorUpdateRotationRate(native_sensor_manager, event.values[0], event.values[1], event.values[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            nativeSensorUpdateAcceleration(native_sensor_manager, event.values[0], event.values[1], event.values[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            float quaternion[] = new float[4];
            // For rotation vectors longer than four values, at most 16 are copied into a
            // zero-padded 16-slot buffer, and only that buffer is passed on for the quaternion.
            if (event.values.length > 4) {
                float[] truncatedRotationVector = new float[16];
                if (event.values.length <= 16) {
                    System.arraycopy(event.values, 0, truncatedRotationVector, 0, event.values.length);
                } else {
                    System.arraycopy(event.values, 0, truncatedRotationVector, 0, 16);
                }
                SensorManager.getQuaternionFromVector(quaternion, truncatedRotationVector);
            } else {
                SensorManager.getQuaternionFromVector(quaternion, event.values);
            }
            // Android fills the quaternion as w, x, y, z, so the native call receives the three
            // vector parts first and the scalar part last.
            float y = quaternion[1];
            float z = quaternion[2];
            float x = quaternion[3];
            float w = quaternion[0];
            nativeSensorUpdateQuaternion(native_sensor_manager, y, z, x, w);

            float[] R1 = new float[16];
            // R1 is a 4×4 row-major matrix, so R1[6] and R1[10] are row 1 and row 2 of the third
            // column, and R1[0..2] is the first row.
            SensorManager.getRotationMatrixFromVector(R1, event.values);
            float azimuth = (float) Math.atan2(R1[6], R1[10]);
            float x1 = (float) Math.cos(azimuth);
            float y1;
            // When cos(azimuth) is near zero, for example at azimuth ≈ π/2, dividing by it would
            // blow up; y1 is then taken from the sine term (R1[6] / 1) instead.
            if (Math.abs(x1) < 0.01f) {
                y1 = R1[6] / (float) Math.sin(azimuth);
            } else {
                y1 = R1[10] / x1;
            }
            float pitch = (float) Math.atan2(-R1[2], y1);
            float roll = (float) Math.atan2(R1[1], R1[0]);
            // Pitch is negated before being sent; azimuth and roll are passed as computed, in
            // radians.
            nativeSensorUpdateRotation(native_sensor_manager, azimuth, -pitch, roll);
        }
    }

    public synchronized void release() {
        if (disposed) {
            return;
        }
        // onPause must run before disposed is set, because onPause returns immediately once
        // disposed is true and the listeners would stay registered.
        onPause();
        this.disposed = true;
        this.sensorManager = null;
        this.native_sensor_manager = 0;
        Log.i(TAG, "release");
    }

    public void setActivityRequestedOrientation(int requestedOrientation) {
        if (disposed) {
            return;
        }
        // When the value is landscape or portrait, gravity events stop refreshing displayRotation,
        // which keeps its last value from construction or an earlier event.
        this.activityRequestedOrientation = requestedOrientation;
        Log.i(TAG, "setActivityRequestedOrientation = " + requestedOrientation);
    }
}
