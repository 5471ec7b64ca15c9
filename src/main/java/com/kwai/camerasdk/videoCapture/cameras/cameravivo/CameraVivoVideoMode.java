/*
 * A session subclass that passes every constructor argument to CameraVivoSession, plus static
 * checks on whether the vivo camera manager starts and whether a device type is available.
 * isCaptureDeviceTypeSupported first initializes the manager. After that, wide-angle is always
 * reported as supported; ultra-wide is supported when any mode listed for the chosen facing
 * supports the "Wide" camera type; other types are not.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.content.Context;

import camera.capture.CameraConfig;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;
import com.vivo.vcamera.mode.manager.VCameraManager;

public class CameraVivoVideoMode extends CameraVivoSession {
    private static final String TAG = "CameraVivoVideoMode";

    public CameraVivoVideoMode(CameraVivoSession session, Context context, CameraSession.SessionEventCallback sessionEventCallback,
                               CameraSession.CameraDataListener cameraDataListener,
                               ResolutionParams resolutionParams, CameraConfig cameraConfig) {
        super(session, context, sessionEventCallback, cameraDataListener, resolutionParams, cameraConfig);
    }

    /**
     * Returns true only when getInstance is non-null and init completes; any Throwable, errors
     * included, is logged and gives false. Synchronized so callers do not run init at the same
     * time.
     */
    public static synchronized boolean initCameraManager(Context context) {
        try {
            if (VCameraManager.getInstance() != null) {
                VCameraManager.init(context);
            } else {
                return false;
            }

        } catch (Throwable e) {
            Log.e(TAG, "Failed to create vcamera: " + e);
            return false;
        }
        return true;
    }

    public static boolean isCaptureDeviceTypeSupported(CaptureDeviceType captureDeviceType, boolean isFrontCamera, Context context) {
        // Runs init on every query, and any failure makes every device type unsupported.
        boolean init = initCameraManager(context);
        if (!init)
            return false;
        if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
            return true;
        } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
            boolean isSupported = false;
            try {
                VCameraManager.CameraFacing cameraFacing = isFrontCamera ?
                        VCameraManager.CameraFacing.FACING_FRONT : VCameraManager.CameraFacing.FACING_BACK;
                String[] modes = VCameraManager.getSupportedModes(cameraFacing);
                // A null or empty mode list leaves the answer false; exceptions from the manager
                // queries are logged and also give false.
                if (modes != null && modes.length > 0) {
                    for (String mode : modes) {
                        boolean isSupportCameraType = VCameraManager.isSupportCameraType(cameraFacing, mode, "Wide");
                        if (isSupportCameraType) {
                            isSupported = true;
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "SupportCaptureDeviceType error: " + e);
            }
            return isSupported;
        }
        return false;
    }
}
