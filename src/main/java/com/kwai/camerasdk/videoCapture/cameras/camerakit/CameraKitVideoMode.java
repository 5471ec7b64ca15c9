/*
 * Adds no behavior of its own to the CameraKit session, and provides a static check of whether
 * CameraKit can be obtained on this device.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.huawei.camera.camerakit.CameraKit;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;

import camera.capture.CameraConfig;

@TargetApi(Build.VERSION_CODES.P)
public class CameraKitVideoMode extends CameraKitSession {

    public CameraKitVideoMode(CameraKitSession previousSession, Context context, CameraSession.SessionEventCallback errorCallback, CameraSession.CameraDataListener dataListener, ResolutionParams resolutionRequest, CameraConfig config) {
        super(previousSession, context, errorCallback, dataListener, resolutionRequest, config);
    }

    /**
     * Null until the first availability check, then holds the cached answer for the rest of the
     * process.
     */
    public static Boolean cameraKitAvailable;

    public static boolean isCameraKitAvailable(Context context) {
        if (cameraKitAvailable != null) {
            return cameraKitAvailable;
        }
        CameraKit kit = null;
        try {
            // Any Throwable from getInstance, not only exceptions, is logged and counts as
            // unavailable, the same as a null instance.
            kit = CameraKit.getInstance(context);
        } catch (Throwable e) {
            Log.d("CameraKitVideoMode", "" + e);
        }
        cameraKitAvailable = (kit != null);
        return cameraKitAvailable;
    }

}
