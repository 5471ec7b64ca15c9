/*
 * Focus helper tied to a CameraKitSession. triggerFocus returns false without acting when enabled
 * is false; otherwise it first requires the session to be non-null.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import geometry.Size2;

import com.huawei.camera.camerakit.Mode;
import com.kwai.camerasdk.videoCapture.CameraController;

import java.util.Objects;

public class CameraKitFocus {
    public boolean enabled = true;
    public float scale;
    public Size2 pictureSize;
    public Size2 previewSize;
    public final CameraKitSession camera;

    public CameraKitFocus(CameraKitSession camera, boolean enabled) {
        this.camera = camera;
    }

    public boolean triggerFocus(CameraController.CameraStateListener listener) {
        if (this.enabled) {
            Objects.requireNonNull(this.camera);
            ((Mode) null).getModeCharacteristics();
            throw null;
        }
        // A disabled helper reports that no focus was triggered.
        return false;
    }
}
