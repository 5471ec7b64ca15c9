/*
 * Tracks digital zoom for a vivo session as a ratio from 1 up to
 * SCALER_AVAILABLE_MAX_DIGITAL_ZOOM. reset reads that maximum, sets zoomSupported and maxZoom, and
 * puts zoom back to 1. The float setZoom clamps a ratio and forwards it; the int setZoom first
 * turns a step in 1..51 into a ratio.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import annotation.NonNull2;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.vivo.vcamera.mode.manager.VCameraMode;

import java.util.Objects;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraVivoZoomController implements ZoomController {
    public final CameraVivoSession session;
    /**
     * Stays true until reset reads the characteristics.
     */
    public boolean zoomSupported = true;
    public float maxZoom = 0.0f;
    public float zoom = 0.0f;
    public ZoomController.OnZoomListener zoomListener;

    public CameraVivoZoomController(CameraVivoSession session) {
        this.session = session;
    }

    @Override
    public float getMaxZoom() {
        return this.maxZoom;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public float getZoom() {
        return this.zoom;
    }

    @Override
    public int getMaxZoomSteps() {
        // Step 1 is ratio 1.0 and step 51 is the maximum, which matches the divisor 50 in
        // setZoom(int).
        return 51;
    }

    @Override
    public boolean isZoomSupported() {
        return this.zoomSupported;
    }

    @Override
    public void reset() {
        Float maxDigitalZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Support needs a maximum strictly above 1; a missing maximum gives zoomSupported false
        // and maxZoom 1.0.
        this.zoomSupported = maxDigitalZoom != null && maxDigitalZoom > 1;
        Float maxZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null || maxZoom <= 1) {
            this.maxZoom = 1.0f;
        } else {
            this.maxZoom = maxZoom;
        }
        this.zoom = 1.0f;
    }

    @Override
    public void setOnZoomListener(@NonNull2 OnZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public void setZoom(float zoom) {
        // The maximum is read again on each call instead of using the cached maxZoom, so this
        // works before reset has run.
        if (session.modeInfo == null || session.modeInfo.getCameraCharacteristics() == null)
            return;
        Float maxZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing maximum, or one below 1, ignores the request; a maximum of exactly 1 clamps
        // every value to 1.0.
        if (maxZoom == null || maxZoom < 1) return;
        // Example with maximum 4: 5.0 becomes 4.0 and 0.5 becomes 1.0.
        if (zoom > maxZoom) {
            zoom = maxZoom;
        } else if (zoom < 1.0f) {
            zoom = 1.0f;
        }

        this.zoom = zoom;
        Objects.requireNonNull(session);
        ((VCameraMode) null).setZoom(this.zoom, true);
    }

    @Override
    public void setZoom(int zoom) {
        if (session.modeInfo == null || session.modeInfo.getCameraCharacteristics() == null)
            return;
        Float maxZoom = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Steps outside 1..51 give ratios that the float overload clamps, e.g. step 0 with maximum
        // 4 gives 0.94, raised to 1.0.
        if (maxZoom == null || maxZoom < 1) return;

        // Converts a step to a ratio. With max 4: step 1 gives 1.0, step 26 gives (4 - 1) * 25 / 50 + 1
        // = 2.5, and step 51 gives 4.0.
        setZoom((maxZoom - 1.0f) * (zoom - 1) / 50.0f + 1.0f);
    }
}
