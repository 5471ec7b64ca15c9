/*
 * Tracks, in static state shared by all callers and guarded by one lock, whether a client for the
 * CameraUnit service has been created, and answers camera capability questions through that
 * client. requestAuthentication moves the state to DOING, builds the client, and falls back to
 * FAILED when no client comes back or creation throws. isClientReady starts that request lazily
 * while the state is IDLE. The two supports queries check readiness under the lock, then read mode
 * lists or parameter ranges from the client.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import app.util.PermissionChecker;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.oplus.ocs.camera.CameraUnit;
import com.oplus.ocs.camera.CameraUnitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TargetApi(28)
public class CameraUnitVideoMode extends CameraUnitSession {

    /**
     * Written under lock by the methods below. FAILED lets a later request retry, while DOING and
     * SUCCESS make requestAuthentication return early.
     */
    public static CameraUnitStatus state = CameraUnitStatus.IDLE;
    public static CameraUnitClient cameraClient = null;

    /**
     * One monitor guards both state and cameraClient. Java monitors are reentrant, so the nested
     * calls supportsPhotoMode → isClientReady → requestAuthentication re-acquire it without
     * deadlocking.
     */
    public static Object lock = new Object();

    public enum CameraUnitStatus {
        IDLE,
        DOING,
        FAILED,
        SUCCESS
    }

    public static void requestAuthentication(Context context) {
        Log.i("CameraUnitVideoMode", "startAuthenticationRequest");

        synchronized (lock) {
            // Without camera permission the state stays IDLE, so the next isClientReady call tries
            // again.
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Log.e("CameraUnitVideoMode", "Do not have camera permission.");
                return;
            }

            if (state == CameraUnitStatus.DOING || state == CameraUnitStatus.SUCCESS) {
                Log.i("CameraUnitVideoMode", "Status: " + state);
                return;
            }

            // Marked before the client is built, so a reentrant or later call sees DOING and
            // returns early.
            state = CameraUnitStatus.DOING;

            try {
                cameraClient = CameraUnit.getCameraClient(context);
                if (cameraClient == null) {
                    Log.e("CameraUnitVideoMode", "CameraUnitClient return null");
                    state = CameraUnitStatus.FAILED;
                    return;
                }

                long startTime = SystemClock.uptimeMillis();
                cameraClient.addOnConnectionSucceedListener(new OnConnectionSucceedListener() {}).addOnConnectionFailedListener(new OnConnectionFailedListener() {
                });

            } catch (Throwable e) {
                // Catching Throwable turns Errors as well as Exceptions from the service library
                // into a FAILED state with no client.
                Log.e("CameraUnitVideoMode", "Create CameraUnitClient failed: " + e);
                cameraClient = null;
                state = CameraUnitStatus.FAILED;
            }
        }
    }



    /**
     * If the client exists, ignoreValidation=true returns true even while state is DOING. With
     * false, the state must also be SUCCESS, so a fresh IDLE call first triggers the request and
     * then still answers false unless the state has reached SUCCESS.
     */
    public static boolean isClientReady(Context context, boolean ignoreValidation){
        synchronized (lock) {
            if (state == CameraUnitStatus.IDLE) {
                requestAuthentication(context);
            }

            boolean ret = cameraClient != null;
            if (!ignoreValidation) {
                ret = ret && state == CameraUnitStatus.SUCCESS;
            }

            return ret;
        }
    }

    public static boolean supportsPhotoMode(CaptureDeviceType deviceType, boolean isSystemVideoCaptureSession, Context context) {
        // System capture sessions skip the client entirely, and only the wide-angle camera counts
        // as supporting photo mode.
        if (isSystemVideoCaptureSession) {
            return deviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }

        synchronized (lock) {
            boolean ret = false;

            if (isClientReady(context, false)) {
                String cameraType = null;

                // Any other device type leaves cameraType null, so the lookup is skipped and the
                // result is false.
                switch (deviceType) {
                    case kCaptureDeviceTypeBuiltInWideAngleCamera:
                        cameraType = "rear_main";
                        break;
                    case kCaptureDeviceTypeBuiltInUltraWideCamera:
                        cameraType = "rear_wide";
                        break;
                    case kCaptureDeviceTypeBuiltInTelephotoCamera:
                        cameraType = "rear_tele";
                    default:
                        break;
                }

                Map<String, List<String>> rules = cameraClient.getAllSupportCameraMode();
                List<String> cameraModes = new ArrayList<>();

                if (!TextUtils.isEmpty(cameraType) && rules != null && rules.containsKey(cameraType)) {
                    cameraModes = rules.get(cameraType);
                }

                // For example, if the rules map "rear_wide" to ["video_mode", "photo_mode"], an
                // ultra-wide request gives true. A wide-angle request with no "rear_main" key
                // keeps the empty list and gives false.
                ret = cameraModes.size() > 0 && cameraModes.contains("photo_mode");
            }

            return ret;
        }
    }

    public static boolean supportsVideoStabilizationMode(Context context, String cameraType, String stbMode, String cameraMode) {
        Log.i("CameraUnitVideoMode", "supportVideoStabilizationMode cameraType: " + cameraType + ", stabilizationMode: " + stbMode + ", cameraMode: " + cameraMode);
        boolean ret = false;

        synchronized (lock) {
            if (isClientReady(context, false)) {
                CameraDeviceInfo cameraDeviceInfo = cameraClient.getCameraDeviceInfo(cameraType, cameraMode);
                // The device info is looked up per type and mode pair, and stbMode must appear in
                // the range reported for the stabilization parameter.
                if (cameraDeviceInfo != null && cameraDeviceInfo.isSupportConfigureParameter(CameraParameter.VIDEO_STABILIZATION_MODE)) {
                    List<String> stabilizationModes = cameraDeviceInfo.getConfigureParameterRange(CameraParameter.VIDEO_STABILIZATION_MODE);
                    if (stabilizationModes != null && stabilizationModes.contains(stbMode)) {
                        ret = true;
                    }
                }
            }
        }

        Log.i("CameraUnitVideoMode", "supportVideoStabilizationMode support: " + ret);
        return ret;
    }

    /**
     * The parent receives only nulls here, and callers use the static members instead.
     */
    protected CameraUnitVideoMode() {
        super(null, null, null, null, null, null);
    }
}
