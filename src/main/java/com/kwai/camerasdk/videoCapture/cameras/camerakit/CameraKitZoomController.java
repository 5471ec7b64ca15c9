/*
 * Exposes the zoom range and current zoom for a camera session, based on the supported zoom ratios
 * that the session's mode characteristics report. The first entry of that array is read as the
 * minimum and the last as the maximum. reset() copies these limits into the cached fields and sets
 * zoom to 1.0; before it runs, the fields hold their defaults. setZoom(int) turns a step index
 * into a ratio and passes it to setZoom(float), which clamps it and stores it.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;

import annotations.ParameterAnnotation;

import com.huawei.camera.camerakit.Mode;
import com.huawei.camera.camerakit.ModeCharacteristics;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import java.util.Objects;

@TargetApi(28)
public class CameraKitZoomController implements ZoomController {

    public final CameraKitSession camera;

    public boolean zoomSupported = true;
    public float maxZoom = 0.0f;
    public float minZoom = 1.0f;
    public float zoom = 0.0f;

    public OnZoomListener zoomListener;

    public CameraKitZoomController(CameraKitSession camera) {
        this.camera = camera;
    }

    /**
     * Returns null when the session, its characteristics or a non-empty supported-zoom array is
     * absent, so callers must handle null.
     */
    public final Float getMaxSupportedZoom() {
        if (camera != null) {
            ModeCharacteristics characteristics = camera.characteristics;
            if (characteristics != null) {
                float[] supportedZoom = characteristics.getSupportedZoom();
                if (supportedZoom != null && supportedZoom.length > 0) {
                    return supportedZoom[supportedZoom.length - 1];
                }
            }
        }
        return null;
    }

    public final Float getMinSupportedZoom() {
        if (camera != null) {
            ModeCharacteristics characteristics = camera.characteristics;
            if (characteristics != null) {
                float[] supportedZoom = characteristics.getSupportedZoom();
                if (supportedZoom != null && supportedZoom.length > 0) {
                    return supportedZoom[0];
                }
            }
        }
        return null;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public float getMinZoom() {
        return minZoom;
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    @Override
    public boolean isZoomSupported() {
        return zoomSupported;
    }

    @Override
    public void reset() {
        Float maxZoom = getMaxSupportedZoom();
        // Zoom counts as supported only when the maximum is strictly above 1.0.
        zoomSupported = maxZoom != null && maxZoom > 1.0f;

        maxZoom = getMaxSupportedZoom();
        if (maxZoom != null && !(maxZoom <= 1.0f)) {
            this.maxZoom = maxZoom;
        } else {
            this.maxZoom = 1.0f;
        }

        Float minZoom = getMinSupportedZoom();
        // A missing or non-positive minimum falls back to 1.0.
        if (minZoom != null && !(minZoom <= 0.0f)) {
            this.minZoom = minZoom;
        } else {
            this.minZoom = 1.0f;
        }
        zoom = 1.0f;
    }

    @Override
    public void setOnZoomListener(@ParameterAnnotation OnZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public void setZoom(float newZoom) {
        if (camera.characteristics == null) {
            return;
        }
        Float maxSupportedZoom = getMaxSupportedZoom();
        // A maximum of exactly 1.0 passes this check, although reset() treats it as unsupported.
        if (maxSupportedZoom == null || maxSupportedZoom < 1.0f) {
            return;
        }
        float maxAllowedZoom = maxSupportedZoom;
        // The upper bound is read fresh from the characteristics, but the lower bound is the
        // cached minZoom, so it stays at 1.0 until reset() runs.
        float minAllowedZoom = minZoom;

        if (newZoom > maxAllowedZoom) {
            newZoom = maxAllowedZoom;
        } else if (newZoom < minAllowedZoom) {
            newZoom = minAllowedZoom;
        }
        zoom = newZoom;
        Objects.requireNonNull(camera);
        // No Mode instance is available here, so this call fails with a NullPointerException.
        ((Mode) null).setZoom(zoom);
        throw null;
    }

    @Override
    public void setZoom(int zoom) {
        if (camera.characteristics == null) {
            return;
        }
        Float maxSupportedZoom = getMaxSupportedZoom();
        if (maxSupportedZoom == null || maxSupportedZoom < 1.0f) {
            return;
        }

        // Map the step index (1-based) onto a zoom ratio starting at 1.0.
        float newZoom = (maxSupportedZoom.floatValue() - 1.0f) * (zoom - 1) / 50.0f + 1.0f;
        setZoom(newZoom);
    }

    @Override
    public int getMaxZoomSteps() {
        // Steps 1 to 51 cover the range evenly because the mapping divides by 50.
        return 51;
    }

}
