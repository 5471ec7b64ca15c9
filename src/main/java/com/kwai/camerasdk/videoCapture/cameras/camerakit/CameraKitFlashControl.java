/*
 * Flash control backed by a CameraKitSession. reset reads the session's supported flash codes and
 * translates them into FlashMode values, which getSupportedFlashModes and hasFlash then report.
 * Until reset runs, the list is empty and hasFlash is false. setFlashMode records the requested
 * mode and translates it back into the matching code.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;

import com.huawei.camera.camerakit.Mode;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;

import java.util.Objects;

@TargetApi(28)
public class CameraKitFlashControl implements FlashControl {
    /**
     * Starts as OFF; setFlashMode compares requests against it to skip repeats.
     */
    public FlashControl.FlashMode flashMode = FlashControl.FlashMode.FLASH_MODE_OFF;
    public FlashControl.FlashMode[] supportedFlashModes = new FlashControl.FlashMode[0];

    public final CameraKitSession camera;

    public CameraKitFlashControl(CameraKitSession camera) {
        this.camera = camera;
    }

    @Override
    @c.a_2
    public FlashControl.FlashMode getFlashMode() {
        return this.flashMode;
    }

    @Override
    @c.a_2
    public FlashControl.FlashMode[] getSupportedFlashModes() {
        return supportedFlashModes;
    }

    @Override
    @c.a_2
    public boolean hasFlash() {
        FlashControl.FlashMode[] flashModes = this.supportedFlashModes;
        if (flashModes.length == 0) {
            return false;
        }
        // A single OFF entry means there is no usable flash; any second entry counts as a flash.
        return flashModes.length > 1 || (flashModes.length == 1 && flashModes[0] != FlashControl.FlashMode.FLASH_MODE_OFF);
    }

    @Override
    public void reset() {
        int[] modes = this.camera.characteristics.getSupportedFlashMode();
        // A null or empty code list clears the supported modes.
        if (modes == null || modes.length <= 0) {
            this.supportedFlashModes = new FlashControl.FlashMode[0];
            return;
        }
        this.supportedFlashModes = new FlashControl.FlashMode[modes.length];

        for (int i = 0; i < modes.length; ++i) {
            FlashControl.FlashMode mode;
            // Codes 0 to 3 map to AUTO, OFF, ON and TORCH, and any other code is reported as OFF,
            // so OFF can appear more than once.
            switch (modes[i]) {
                case 0:
                    mode = FlashControl.FlashMode.FLASH_MODE_AUTO;
                    break;
                case 1:
                    mode = FlashControl.FlashMode.FLASH_MODE_OFF;
                    break;
                case 2:
                    mode = FlashControl.FlashMode.FLASH_MODE_ON;
                    break;
                case 3:
                    mode = FlashControl.FlashMode.FLASH_MODE_TORCH;
                    break;
                default:
                    mode = FlashControl.FlashMode.FLASH_MODE_OFF;
                    break;
            }
            this.supportedFlashModes[i] = mode;
        }
    }

    @Override
    public void setFlashMode(@c.a_2 FlashControl.FlashMode flashMode) {
        // Requesting the current mode does nothing.
        if (this.flashMode == flashMode) {
            return;
        }
        this.flashMode = flashMode;
        Objects.requireNonNull(this.camera);
        int modeValue;
        // This is the inverse of the mapping in reset; OFF and RED_EYE both fall through to code
        // 1.
        switch (this.flashMode) {
            case FLASH_MODE_AUTO:
                modeValue = 0;
                break;
            case FLASH_MODE_ON:
                modeValue = 2;
                break;
            case FLASH_MODE_TORCH:
                modeValue = 3;
                break;
            default:
                modeValue = 1;
                break;
        }
        ((Mode) null).setFlashMode(modeValue);
        throw null;
    }
}
