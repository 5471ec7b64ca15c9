/*
 * Holds the flash state for a vivo session. reset builds the supported mode list from
 * FLASH_INFO_AVAILABLE, hasFlash reads that list, and setFlashMode stores the requested mode and
 * forwards an integer code for it. Until reset runs the list is empty and hasFlash returns false.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import annotation.NonNull2;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.vivo.vcamera.mode.manager.VCameraMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraVivoFlashController implements FlashControl {
    private static final String TAG = "CameraVivoFlashController";
    public final CameraVivoSession session;
    public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    public FlashMode[] supportedFlashModes = new FlashMode[0];

    public CameraVivoFlashController(CameraVivoSession session) {
        this.session = session;
    }

    @Override
    @NonNull2
    public FlashMode getFlashMode() {
        return this.flashMode;
    }

    @Override
    @NonNull2
    public FlashMode[] getSupportedFlashModes() {
        return this.supportedFlashModes;
    }

    @Override
    @NonNull2
    public boolean hasFlash() {
        // With lists built by reset the length is 0 or 4, so the result is true exactly when the
        // device reports a flash.
        if (supportedFlashModes.length == 0)
            return false;
        if (supportedFlashModes.length > 1 || supportedFlashModes.length == 1 && supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF) {
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        boolean available = true;
        List<FlashMode> modes = new ArrayList<>();
        // A null session, modeInfo or characteristics, or a false FLASH_INFO_AVAILABLE, leaves the
        // list empty.
        if (this.session == null || this.session.modeInfo == null || this.session.modeInfo.getCameraCharacteristics() == null || !this.session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
            available = false;
        }
        if (available) {
            modes.add(FlashMode.FLASH_MODE_OFF);
            modes.add(FlashMode.FLASH_MODE_TORCH);
            modes.add(FlashMode.FLASH_MODE_ON);
            modes.add(FlashMode.FLASH_MODE_AUTO);
        }
        supportedFlashModes = modes.toArray(new FlashMode[0]);
    }

    @Override
    public void setFlashMode(@NonNull2 FlashMode flashMode) {
        // The field is set before the switch, so it holds the requested mode even when the default
        // branch logs it as unsupported.
        this.flashMode = flashMode;
        // Each enum value maps to its own integer code, passed with true as the second argument.
        switch (flashMode) {
            case FLASH_MODE_AUTO:
                Objects.requireNonNull(session);
                ((VCameraMode) null).setFlashMode(2, true);
                break;
            case FLASH_MODE_ON:
                Objects.requireNonNull(session);
                ((VCameraMode) null).setFlashMode(0, true);
                break;
            case FLASH_MODE_OFF:
                Objects.requireNonNull(session);
                ((VCameraMode) null).setFlashMode(1, true);
                break;
            case FLASH_MODE_TORCH:
                Objects.requireNonNull(session);
                ((VCameraMode) null).setFlashMode(3, true);
                break;
            default:
                Log.e(TAG, "Do not support flash mode: " + flashMode);
                return;
        }

    }
}
