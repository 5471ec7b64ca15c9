/*
 * Wraps a camera-open failure as a Runnable that can be posted to a thread; running it passes the
 * error code and exception to the helper's listener.
 */
package com.kwai.camerasdk.utils;

import com.kwai.camerasdk.models.CameraErrorCode;

public class OpenCameraFailedTask implements Runnable {

    public final RetryStartPreviewHelper helper;
    public final CameraErrorCode cameraInfo;
    public final Exception exception;

    public OpenCameraFailedTask(RetryStartPreviewHelper helper, CameraErrorCode cameraInfo, Exception exception) {
        this.helper = helper;
        this.cameraInfo = cameraInfo;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, so if it is null by then
        // the failure is silently dropped.
        RetryStartPreviewHelper.RetryStartPreviewHelperListener listener = helper.listener;
        if (listener != null) {
            listener.execOpenCameraFailed(cameraInfo, exception);
        }
    }
}
