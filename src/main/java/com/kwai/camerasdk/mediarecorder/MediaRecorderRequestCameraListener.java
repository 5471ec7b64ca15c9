/*
 * Interface a media recorder calls to get the Android camera and its controller, and to have the
 * preview callback set up.
 */
package com.kwai.camerasdk.mediarecorder;

import android.hardware.Camera;

import com.kwai.camerasdk.videoCapture.CameraController;

public interface MediaRecorderRequestCameraListener {
    public Camera getCamera();
    public void setPreviewCallback();
    public CameraController getCameraController();
}
