/*
 * Runs one camera session through cameraUnitClient. The constructor takes the shared client, stops
 * any previous session, and reports a failure through the session callback if the client is not
 * ready; otherwise it picks a mode string and a camera type string and opens the camera on the
 * handler's thread. updateCameraMode and updateCameraType derive cameraMode and cameraType from
 * multiCameraMode, lowLightBoost, the facing, captureDeviceType and the stabilization fields of
 * sessionConfig. Setters that change those inputs store the new value and call reopenCamera, which
 * is deferred while startCapture has paused the session. Size and frame-rate queries read the
 * ResolutionConfig returned by getModeManager, which is null until it is assigned and again after
 * stopInternal clears it.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;

import annotation.NonNull2;

import camera.capture.CameraConfig;
import camera.capture.CameraControl;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.FloatParams;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.models.StabilizationType;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.CaptureConfig;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.oplus.ocs.camera.CameraStateCallback;
import com.oplus.ocs.camera.CameraUnitClient;

import app.camera.controls.CameraUnitBinder;
import controls.ExposureController;
import app.camera.controls.FlashController;
import app.camera.controls.ResolutionConfig;
import app.camera.controls.ZoomControllerImpl;

import size.Size2;

import app.util5.Clock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Its fields are public and mutable, and each of the four controllers built in the constructor
 * receives this session.
 */
@TargetApi(Build.VERSION_CODES.P)
public class CameraUnitSession implements CameraSession, CameraControl {
    private String TAG = "CameraUnitSession";
    public final Context context;
    public CameraUnitClient cameraUnitClient;
    public final CameraSession.SessionEventCallback sessionCallback;
    public final CameraSession.CameraDataListener dataListener;

    /**
     * Holds the deadline that markNextFramesToCapture computes as Clock.now() plus the timeout;
     * each call replaces the instance.
     */
    public class CaptureMark {
        public long deadline = 0;
    }
    public CaptureMark captureMark;

    public final CameraConfig sessionConfig;

    public final Handler handler;

    public String cameraType;
    public String cameraMode;
    public CaptureDeviceType captureDeviceType;


    public final ZoomControllerImpl zoomController;
    public final FlashController focusController;
    public final ExposureController exposureController;
    public final CameraUnitBinder frameRateController;

    public CaptureConfig captureConfig;
    public ResolutionConfig modeManager;
    public ResolutionConfig frontModeManager;

    /**
     * markNextFramesToCapture sets this to its maxFrameCount argument and resets
     * capturedFrameCount to 0.
     */
    public int markedFrameCount;
    public int capturedFrameCount;

    /**
     * Set from SystemClock.uptimeMillis at each openCamera, and the same value is passed to
     * onPrepareOpen.
     */
    public long openTimeMillis = 0;

    public boolean waitingFirstFrame = true;
    public long firstFrameTimeMillis = 0;
    public long lastFrameTimeMillis = 0;

    /**
     * Holding the monitor weakly means this session does not keep it alive. The referent starts as
     * null, so get() yields null until setFrameMonitor is called.
     */
    public WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<FrameMonitor>(null);


    /**
     * Cleared only by stop(); startPreview returns early once it is false, while reopenCamera
     * leaves it untouched.
     */
    public boolean running = true;
    // Not assigned in this class, so the device calls below throw.
    private CameraDevice cameraDevice;
    private Map<String,Object> cameraParams = new HashMap<>();
    public FloatParams.FloatParamsBuilder config = FloatParams.newBuilder();

    /**
     * Seeded from sessionConfig.soundEnabled. While it is true, updateCameraMode and
     * updateCameraType force the multi values, and most setters below return without acting.
     * stopCapture clears it and resumeCapture sets it.
     */
    public boolean multiCameraMode = false;

    /**
     * openCamera sets this to true; reopenCamera returns without stopping or opening while it is
     * true.
     */
    public boolean cameraOpening = false;

    public StabilizationType stabilizationType = StabilizationType.kStabilizationTypeNone;
    /**
     * Seeded from sessionConfig.stereoEnabled. When true, updateCameraMode picks video_mode and
     * updateCameraType picks rear_main. setMuted changes it; device-type and stabilization changes
     * clear it before reopening.
     */
    public boolean lowLightBoost = false;
    /**
     * startCapture sets sessionPaused. A reopenCamera call made meanwhile only sets reopenPending,
     * and endCapture then runs one deferred reopen.
     */
    public boolean sessionPaused = false;
    public boolean reopenPending = false;

    public int sensorOrientation = CameraUtils.randomId();
    /**
     * Both are cleared by stopInternal.
     */
    public boolean previewActive = false;
    public boolean captureActive = false;

    public class CameraOpenCallback extends CameraStateCallback {
    }

    /**
     * lastSession is stopped before this session opens anything. Its stop() checks lastSession's
     * own handler thread, so the constructor must run on that same thread.
     */
    public CameraUnitSession(CameraUnitSession lastSession,
                       Context context,
                       CameraSession.SessionEventCallback onSessionCallback,
                       CameraSession.CameraDataListener onDataListener,
                       CaptureConfig captureConfig,
                       CameraConfig sessionConfig) {
        this.context = context;
        this.sessionCallback = onSessionCallback;
        this.dataListener = onDataListener;
        this.captureConfig = captureConfig;
        this.sessionConfig = sessionConfig;
        // The no-argument Handler binds to the calling thread's looper, so the constructing thread
        // needs a looper and becomes the thread that checkCameraThread enforces.
        this.handler = new Handler();
        lowLightBoost = sessionConfig.stereoEnabled;

        // The client is read under the same lock that guards CameraUnitVideoMode.state, which is
        // read below.
        synchronized (CameraUnitVideoMode.lock) {
            cameraUnitClient = CameraUnitVideoMode.cameraClient;
        }

        zoomController = new ZoomControllerImpl(this);
        focusController = new FlashController(this);
        exposureController = new ExposureController(this);
        frameRateController = new CameraUnitBinder(this);

        multiCameraMode = sessionConfig.soundEnabled;

        if (lastSession != null) {
            lastSession.stop();
        }

        // errorCode defaults to CAMERA_UNIT_ERROR and becomes CAMERA_UNIT_AUTHENTICATION_FAILED
        // only when the client state is FAILED. sessionCallback must be a
        // SessionEventCallbackImpl, or the cast throws ClassCastException.
        if (!CameraUnitVideoMode.isClientReady(context, false)) {
            boolean failed = false;
            synchronized (CameraUnitVideoMode.lock) {
                failed = CameraUnitVideoMode.state == CameraUnitVideoMode.ClientState.FAILED;
            }

            CameraErrorCode errorCode = CameraErrorCode.CAMERA_UNIT_ERROR;
            if (failed) {
                errorCode = CameraErrorCode.CAMERA_UNIT_AUTHENTICATION_FAILED;
            }

            ((CameraControllerImpl.SessionEventCallbackImpl) this.sessionCallback).onSessionCreateFailed(
                    CameraSession.SessionResult.ERROR,
                    errorCode,
                    new Exception("Do not support camera unit.")
            );
            // On this path cameraMode and cameraType stay null and no camera is opened.
            return;
        }

        // The mode must be chosen first, because updateCameraType checks cameraMode against the
        // wide camera's supported modes and may switch it.
        updateCameraMode(this.sessionConfig.frontFacing);
        openCamera();
    }

    /**
     * Compares the current thread with the thread of the handler's looper, which is the thread
     * that constructed this session.
     */
    public final void checkCameraThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Branches are tried in order: multi camera, then lowLightBoost, then front facing, then
     * ultra-wide without ProSuperEIS, then stabilization not Off. For example, a rear ultra-wide
     * device with stabilization on in ProSuperEIS skips the fourth branch and gets video_mode;
     * updateCameraType then picks rear_wide for it.
     */
    public final void updateCameraMode(boolean frontFacing) {
        if (multiCameraMode) {
            cameraMode = "multi_camera_mode";
        } else if (lowLightBoost) {
            cameraMode = "video_mode";
        } else if (frontFacing) {
            cameraMode = "photo_mode";
        } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera && !(sessionConfig.stabilized && sessionConfig.cameraType == StabilizationMode.kStabilizationModeProSuperEIS)) {
            cameraMode = "photo_mode";
        } else if (sessionConfig.stabilized && (sessionConfig.cameraType != StabilizationMode.kStabilizationModeOff)) {
            cameraMode = "video_mode";
        } else {
            cameraMode = "photo_mode";
        }

        Log.i(TAG, "CameraMode: " + cameraMode);

        updateCameraType(frontFacing);
        Log.i(TAG, "CameraType: " + cameraType);
    }

    /**
     * Checked in order: multi camera, front facing, rear_sat, lowLightBoost, and then the
     * stabilization and device type checks. Only the last path queries the client.
     */
    public final void updateCameraType(boolean frontFacing) {
        if (multiCameraMode) {
            cameraType = "rear_main_front_main";
            return;
        }

        if (frontFacing) {
            cameraType = "front_main";
        } else if (shouldUseRearSat()) {
            cameraType = "rear_sat";
        } else if (lowLightBoost) {
            cameraType = "rear_main";
        } else {
            // A null map or a missing key leaves the empty list, but a key mapped to null yields
            // null, which is why the checks below test for null.
            Map<String, List<String>> supportModes =
                    cameraUnitClient.getAllSupportCameraMode();
            List<String> supportWideCameraMode = new ArrayList<String>();
            if (supportModes != null) {
                if (supportModes.containsKey("rear_wide")) {
                    supportWideCameraMode = supportModes.get("rear_wide");
                }
            }

            Log.i(
                    TAG,
                    "cameraSessionConfig.videoStabilizationEnabledIfSupport: "
                            + sessionConfig.stabilized
            );

            Log.i(
                    TAG,
                    "cameraSessionConfig.stabilizationMode: "
                            + sessionConfig.cameraType
            );

            Log.i(
                    TAG,
                    "supportWideCameraMode: " + (supportWideCameraMode != null ? supportWideCameraMode : "")
            );

            Log.i(
                    TAG,
                    "supportWideCameraMode.contains(cameraMode): "
                            + ((supportWideCameraMode != null && supportWideCameraMode.contains(cameraMode)) ? "true" : "false")
            );

            // When the wide camera does not list the current mode, the mode flips between
            // video_mode and photo_mode. For example, photo_mode with a list of [video_mode]
            // becomes video_mode. The flipped mode is not checked against the list again.
            if ((sessionConfig.stabilized && sessionConfig.cameraType == StabilizationMode.kStabilizationModeProSuperEIS)
                    || (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera)
            ) {
                cameraType = "rear_wide";

                if (supportWideCameraMode == null || !supportWideCameraMode.contains(cameraMode)) {
                    if (cameraMode.equals("video_mode")) {
                        cameraMode = "photo_mode";
                    } else {
                        cameraMode = "video_mode";
                    }
                }
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInTelephotoCamera) {
                cameraType = "rear_tele";
            } else {
                cameraType = "rear_main";
            }
        }
    }

    /**
     * Returns true only when multiCameraMode is set and cameraMode is multi_camera_mode.
     */
    @Override
    public boolean isMirrored() {
        boolean mirrored = false;
        if (multiCameraMode && cameraMode != null) {
            if (cameraMode.equals("multi_camera_mode")) {
                mirrored = true;
            }
        }
        return mirrored;
    }

    /**
     * Returns 0 whichever manager is current; setPictureSize and setRequestPreviewSize pass this
     * to isRotated90.
     */
    @Override
    public int getSensorRotation() {
        if (getModeManager() != null) {
            Objects.requireNonNull(getModeManager());
        }
        return 0;
    }

    /**
     * In multi-camera mode the facing chooses between the front and main managers; otherwise
     * modeManager is used. Either one may be null.
     */
    public ResolutionConfig getModeManager() {
        if (!multiCameraMode) {
            return modeManager;
        }
        return sessionConfig.frontFacing ? frontModeManager : modeManager;
    }

    @Override
    public boolean isFrontCamera() {
        return sessionConfig.frontFacing;
    }

    @Override
    @NonNull2
    public ZoomController getZoomController() {
        return zoomController;
    }

    /**
     * Replaces the weak reference; passing null clears the monitor.
     */
    @Override
    public void setFrameMonitor(FrameMonitor monitor) {
        frameMonitorRef = new WeakReference<FrameMonitor>(monitor);
    }

    /**
     * Returns null without a manager and otherwise an empty array. ResolutionSelector receives
     * this result as its preview sizes.
     */
    @Override
    public Size2[] getSupportedPreviewSizes() {
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return null;
        }
        Objects.requireNonNull(modeManager);
        Log.e("CameraUnitModeManager", "getPreviewSizes in wrong state");
        return new Size2[]{};
    }

    /**
     * Same behaviour as getSupportedPreviewSizes, including the log text.
     */
    @Override
    public Size2[] getSupportedVideoSizes() {
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return null;
        }
        Objects.requireNonNull(modeManager);
        Log.e("CameraUnitModeManager", "getPreviewSizes in wrong state");
        return new Size2[]{};
    }

    /**
     * Size2.EMPTY stands in both when there is no manager and when its previewSize is unset.
     */
    @Override
    public Size2 getPreviewSize() {
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return Size2.EMPTY;
        }
        Size2 previewSize = modeManager.previewSize;
        return previewSize == null ? Size2.EMPTY : previewSize;
    }

    /**
     * Returns null without a manager; otherwise returns the manager's candidate sizes, which
     * setPictureSize and setRequestPreviewSize pass to ResolutionSelector.
     */
    @Override
    public Size2[] getSupportedPictureSizes() {
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return null;
        }
        return modeManager.getCandidateSizes();
    }

    @Override
    public Size2 getPictureSize() {
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return Size2.EMPTY;
        }
        Size2 pictureSize = modeManager.pictureSize;
        return pictureSize == null ? Size2.EMPTY : pictureSize;
    }

    @Override
    public Size2 getCaptureSize() {
        Objects.requireNonNull(frameRateController);
        return null;
    }

    /**
     * Returns 65 whether or not a manager exists; getFocalLength likewise always returns 4.6.
     */
    @Override
    public float getFieldOfView() {
        if (getModeManager() == null) {
            return 65.f;
        }
        Objects.requireNonNull(getModeManager());
        return 65.f;
    }

    @Override
    public float getFocalLength() {
        if (getModeManager() == null) {
            return 4.6f;
        }
        Objects.requireNonNull(getModeManager());
        return 4.6f;
    }

    @Override
    public boolean isHdrSupported() {
        return false;
    }

    /**
     * Derived from cameraType and the current zoom rather than from the captureDeviceType field.
     * rear_wide maps to ultra-wide, and rear_sat maps to ultra-wide when zoom is below 1.0 (for
     * example 0.6). Everything else maps to wide angle. cameraType must be non-null here, since
     * equals is called on it.
     */
    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        CaptureDeviceType currentDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        if (cameraType.equals("rear_wide")) {
            currentDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        } else if (cameraType.equals("rear_sat") && (zoomController.getZoom() < 1.0f)) {
            currentDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        }
        return currentDeviceType;
    }

    @Override
    public boolean isVideoStabilizationSupported() {
        return false;
    }

    @Override
    public boolean isPreviewing() {
        return multiCameraMode;
    }

    @Override
    public boolean isRecording() {
        return lowLightBoost;
    }

    /**
     * Returns the largest upper bound among fpsRanges, so [15,30] and [30,60] give 60. It returns
     * 0 with no manager, a null list or an empty list.
     */
    @Override
    public int getMaxFps() {
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return 0;
        }
        int fps = 0;
        ArrayList<Range<Integer>> fpsRanges = getModeManager().fpsRanges;
        if (fpsRanges != null) {
            for (Range<Integer> fpsRange : fpsRanges) {
                if (fpsRange.getUpper() > fps) {
                    fps = fpsRange.getUpper();
                }
            }
        }
        return fps;
    }

    @Override
    public boolean isCameraBusy() {
        return false;
    }

    /**
     * Must run on the camera thread. The open time is taken and reported through onPrepareOpen
     * before the client open call, and passing this.handler to openCamera routes the state
     * callback to this session's thread.
     */
    public final void openCamera() {
        checkCameraThread();

        cameraOpening = true;

        Log.i(TAG, "Opening camera");

        openTimeMillis = SystemClock.uptimeMillis();

        ((CameraControllerImpl.SessionEventCallbackImpl) sessionCallback).onPrepareOpen(openTimeMillis);

        sensorOrientation = CameraUtils.randomId();

        cameraUnitClient.openCamera(
                cameraType,
                new CameraOpenCallback(),
                this.handler
        );
    }

    public final boolean shouldUseRearSat() {
        boolean shouldUseRearSat = false;
        if (sessionConfig.stabilized) {
            StabilizationMode stabilizationMode = sessionConfig.cameraType;
            if (stabilizationMode != StabilizationMode.kStabilizationModeProSuperEIS) {
                if (stabilizationMode == StabilizationMode.kStabilizationModeSuperEIS) {

                }
            }
        }
        return shouldUseRearSat;
    }

    /**
     * Has three outcomes: deferred while paused, ignored while an open is in progress, or stop,
     * recompute and open. stopInternal drops the managers before the mode and type are recomputed
     * from the current sessionConfig.
     */
    public final void reopenCamera() {
        Log.i(TAG, "Re open camera");

        if (sessionPaused) {
            reopenPending = true;
            return;
        }
        if (cameraOpening) {
            return;
        }
        stopInternal();

        this.updateCameraMode(sessionConfig.frontFacing);
        openCamera();
    }

    /**
     * Among the ranges that contain maxFps, picks the one with the lowest lower bound (ties keep
     * the first) and caps its upper bound at maxFps. For example, with [15,30], [30,30] and
     * [24,60], a maxFps of 30 gives [15,30] and 60 gives [24,60]. fpsRanges must be non-null,
     * because the loop iterates it directly.
     */
    public final boolean setMaxFpsRange(int maxFps) {
        if (getModeManager() == null) {
            return false;
        }
        Range<Integer> fpsRange = null;
        for (Range<Integer> range : getModeManager().fpsRanges) {
            if (range.getUpper() >= maxFps && maxFps >= range.getLower()) {
                if (fpsRange == null || range.getLower() < fpsRange.getLower()) {
                    fpsRange = range;
                }
            }
        }

        if (fpsRange != null) {
            fpsRange = new Range<>(fpsRange.getLower(), maxFps);
            Log.i(TAG, "setPreviewFpsRange : " +
                    fpsRange.getLower() +
                    " ~ " +
                    fpsRange.getUpper());
            // Sends the chosen range to the device as the auto-exposure target frame-rate range.
            cameraDevice.setParameter(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    fpsRange
            );
            return true;
        }
        return false;
    }

    /**
     * Rejects min > max. A minimum of 0 or less falls back to setMaxFpsRange(maxFps). Otherwise
     * the first range with lower <= minFps and upper >= maxFps is accepted, and the requested
     * bounds are sent as they are. With [15,30], a request of 20–30 sends [20,30], while 20–60
     * matches nothing and falls back to setMaxFpsRange(60).
     */
    public final boolean setCustomFpsRange(int minFps, int maxFps) {
        if (getModeManager() == null) {
            return false;
        }

        if (minFps > maxFps) {
            Log.e(TAG,
                    "setRangeFpsSupportCustomRange error : "
                            + "minFps = " + minFps
                            + " maxFps = " + maxFps);
            return false;
        }

        if (minFps <= 0) {
            return setMaxFpsRange(maxFps);
        }

        Range<Integer> fpsRange = null;
        for (Range<Integer> range : getModeManager().fpsRanges) {
            if (range.getUpper() >= maxFps
                    && minFps >= range.getLower()) {
                fpsRange = new Range<>(minFps, maxFps);
                break;
            }
        }

        if (fpsRange != null) {
            Log.i(TAG, "setPreviewFpsRange : " +
                    fpsRange.getLower() +
                    " ~ " +
                    fpsRange.getUpper());
            cameraDevice.setParameter(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    fpsRange
            );
            return true;
        } else {
            return setMaxFpsRange(maxFps);
        }
    }

    @Override
    public boolean setFrameRateRange(int minFrameRate, int maxFrameRate) {
        // The requested bounds are stored in sessionConfig.height (min) and sessionConfig.width
        // (max). applyFpsRange reads these back as its clamp, so a call made from here is not
        // narrowed further.
        sessionConfig.height = minFrameRate;
        sessionConfig.width = maxFrameRate;
        return applyFpsRange(minFrameRate, maxFrameRate);
    }

    @Override
    public boolean applyFpsRange(int minFrameRate, int maxFrameRate) {
        // Narrows the request to the bounds stored by setFrameRateRange. With 15..30 stored,
        // applyFpsRange(10, 60) becomes 15..30.
        maxFrameRate = Math.min(maxFrameRate, sessionConfig.width);
        minFrameRate = Math.max(minFrameRate, sessionConfig.height);
        // The result of setCustomFpsRange is returned, so this method returns false when no
        // range was set.
        boolean applied = setCustomFpsRange(minFrameRate, maxFrameRate);
        // startPreview runs whether or not a range was applied.
        startPreview();
        return applied;
    }

    public void startPreview() {
        Log.i(TAG, "Start preview");

        // Returns without acting once stop() has cleared running.
        if (!running) {
            return;
        }

        Log.e(TAG, "Camera device is null when start preview");
        ((CameraControllerImpl.SessionEventCallbackImpl) sessionCallback).onSessionCreateFailed(
                CameraSession.SessionResult.ERROR,
                CameraErrorCode.CAMERA_UNIT_ERROR,
                new Exception("Camera device is null when start preview")
        );
    }

    /**
     * Pauses the session so that reopenCamera only records a pending reopen until endCapture.
     */
    @Override
    public void startCapture() {
        sessionPaused = true;
    }

    /**
     * The pause is lifted before the pending flag is consumed, so the replayed reopenCamera
     * proceeds instead of being deferred again. At most one reopen runs, however many were
     * requested during the pause.
     */
    @Override
    public void endCapture() {
        sessionPaused = false;
        if (reopenPending) {
            reopenPending = false;
            reopenCamera();
        }
    }

    /**
     * Called by stopInternal before the managers are released; it resets the exposure controller's
     * AF/AE mode to Auto.
     */
    public final void stopCaptureSession() {
        Log.i(TAG, "Stop capture session");
        if (exposureController!= null) {
            exposureController.afaeMode = com.kwai.camerasdk.videoCapture.cameras.ExposureController.AfAeMode.Auto;
        }
    }

    /**
     * Only clears the flag; cameraMode and cameraType keep their multi values until the next
     * updateCameraMode.
     */
    @Override
    public void stopCapture() {
        if (multiCameraMode || (cameraMode != null && cameraMode.equals("multi_camera_mode"))) {
            multiCameraMode = false;
        }
    }

    /**
     * Does nothing when isMirrored reports the multi mode is already active. Otherwise it sets
     * multiCameraMode and clears lowLightBoost without reopening.
     */
    @Override
    public void resumeCapture() {
        if (isMirrored()) {
            return;
        }
        multiCameraMode = true;
        lowLightBoost = false;
    }

    @Override
    public void setSessionListener(CameraSession.OrientationListener listener) {
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
    }

    /**
     * Must run on the camera thread. It releases each manager's size selector and drops both
     * managers, so size and fps queries return null, EMPTY or 0 until new managers are assigned.
     * Unlike stop(), it leaves running set, which lets reopenCamera reuse it.
     */
    public final void stopInternal() {
        checkCameraThread();
        Log.i(TAG, "Stop internal");

        Log.i(TAG, "CameraUnitSession stopping...");

        stopCaptureSession();

        if (modeManager != null) {
            if (modeManager.sizeSelector != null) {
                modeManager.sizeSelector.release();
                modeManager.sizeSelector = null;
            }
            modeManager = null;
        }

        if (frontModeManager != null) {
            if (frontModeManager.sizeSelector != null) {
                frontModeManager.sizeSelector.release();
                frontModeManager.sizeSelector = null;
            }
            frontModeManager = null;
        }

        previewActive = false;
        captureActive = false;

        Log.i(TAG, "CameraUnitSession stop done.");
    }

    /**
     * running is cleared before the internal stop, so later startPreview calls return early.
     */
    @Override
    public void stop() {
        checkCameraThread();

        running = false;

        Log.i(TAG, "Stop");

        stopInternal();
    }

    @Override
    public void onPreviewStateChanged(
            CameraController.CameraStateListener stateListener,
            boolean fullAccess
    ) {
        boolean recordMode = sessionConfig.recordAudio;
        Objects.requireNonNull(frameRateController);
        // A zero timeout and count put the deadline at Clock.now() and reset capturedFrameCount to
        // 0.
        markNextFramesToCapture(0, 0);
    }

    @Override
    public void setPictureSize(int pictureSize, int maxPictureSize, boolean preferHigherSize) {
        // Ignored in multi-camera mode and when there is no manager.
        if (multiCameraMode) {
            return;
        }
        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return;
        }

        // The request is compared with captureConfig.minSize, so repeating the same pair is
        // ignored. A new pair is stored before the selector is built from captureConfig, and it is
        // applied to the manager without reopening the camera.
        Size2 requestSize = new Size2(pictureSize, maxPictureSize);
        if (requestSize.equals(captureConfig.minSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }

        captureConfig.minSize = requestSize;
        ResolutionSelector selector = new ResolutionSelector(
                captureConfig,
                CameraSizeUtils.isRotated90(getSensorRotation()),
                getSupportedPictureSizes(),
                getSupportedPreviewSizes()
        );
        Objects.requireNonNull(frameRateController);
        modeManager.applySelector(selector);
    }

    /**
     * Ignored in multi-camera mode, and also when the derived getCaptureDeviceType already matches
     * the request.
     */
    @Override
    public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
        if (multiCameraMode) {
            return;
        }

        Log.i(
                TAG,
                "current captureDeviceType: "
                        + this.captureDeviceType
                        + ", new captureDeviceType: "
                        + captureDeviceType
        );

        if (getCaptureDeviceType() == captureDeviceType) {
            return;
        }
        this.captureDeviceType = captureDeviceType;
        // With stabilization on, switching to wide angle turns ProSuperEIS into SuperEIS, and
        // switching to ultra-wide turns SuperEIS into ProSuperEIS. On rear_main with SuperEIS,
        // requesting ultra-wide therefore stores ProSuperEIS, and the reopen then yields
        // video_mode on rear_wide.
        if (sessionConfig.stabilized) {
            if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                if (sessionConfig.cameraType == StabilizationMode.kStabilizationModeProSuperEIS) {
                    sessionConfig.cameraType = StabilizationMode.kStabilizationModeSuperEIS;
                }
            } else if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera
                    && (sessionConfig.cameraType == StabilizationMode.kStabilizationModeSuperEIS)) {
                sessionConfig.cameraType = StabilizationMode.kStabilizationModeProSuperEIS;
            }
        }

        // On rear_sat the switch is made by zooming instead of reopening: 1.0 for wide angle,
        // otherwise the controller's minZoom.
        if (cameraType.equals("rear_sat")) {
            float targetZoom = zoomController.minZoom;
            if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                targetZoom = 1.f;
            }
            zoomController.setZoom(targetZoom);

            return;
        }

        lowLightBoost = false;
        reopenCamera();
    }

    /**
     * Stores the flag even when no reopen follows. A reopen happens only when the current mode is
     * Auto, EIS, SuperEIS or ProSuperEIS.
     */
    @Override
    public void enableVideoStabilization(boolean enabled) {
        Log.i(TAG, "enableVideoStabilizationIfSupport: " + enabled);

        if (multiCameraMode) {
            return;
        }

        if (enabled == sessionConfig.stabilized) {
            return;
        }
        sessionConfig.stabilized = enabled;

        StabilizationMode mode = sessionConfig.cameraType;
        if (mode == StabilizationMode.kStabilizationModeAuto
                || mode == StabilizationMode.kStabilizationModeEIS
                || mode == StabilizationMode.kStabilizationModeSuperEIS
                || mode == StabilizationMode.kStabilizationModeProSuperEIS) {
            lowLightBoost = false;
            reopenCamera();
        }
    }

    @Override
    public void setVideoStabilizationMode(
            CameraStreamType cameraStreamType,
            StabilizationMode stabilizationMode,
            boolean isFront
    ) {
        Log.i(
                TAG,
                "setVideoStabilizationMode: " + stabilizationMode
                        + ", isFront: " + isFront
        );

        Log.i(
                TAG,
                "cameraSessionConfig.videoStabilizationEnabledIfSupport: "
                        + sessionConfig.stabilized
        );

        if (multiCameraMode) {
            return;
        }
        // Ignored when the request targets the other facing or repeats the current mode. The new
        // mode is stored even with stabilization off, but the device type and reopen follow only
        // when stabilization is on: ProSuperEIS selects ultra-wide and any other mode selects wide
        // angle.
        if (isFront != sessionConfig.frontFacing
                || stabilizationMode == sessionConfig.cameraType) {
            return;
        }
        sessionConfig.cameraType = stabilizationMode;

        if (!sessionConfig.stabilized) {
            return;
        }

        if (stabilizationMode == StabilizationMode.kStabilizationModeProSuperEIS) {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
        } else {
            captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        }
        lowLightBoost = false;
        reopenCamera();
    }

    @Override
    public void setTorch(boolean enable) {
    }

    @Override
    public void setFlashMode(boolean frontFacing) {
        // The finally block stores frontFacing whether setParameter returns or throws, and a
        // thrown exception is only logged.
        try {
            CameraParameter cameraParameter = CameraParameter.FLASH_MODE;
            cameraDevice.setParameter("rear_main", cameraParameter, "off");
            return;
        } catch (Exception e) {
            Log.e(TAG, "switchCamera failed!");
        } finally {
            sessionConfig.frontFacing = frontFacing;
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        // Only stored in sessionConfig; no camera call or reopen follows.
        sessionConfig.mirrored = mirror;
    }

    @Override
    public void setRecording(boolean recording) {
    }

    @Override
    public void setMuted(boolean mute) {
        Log.i(TAG, "setEnableLowLightBoost: " + mute);
        // lowLightBoost changes only when isBusy reports the capability, and a reopen follows only
        // when the value actually differs.
        if (isBusy()) {

            if (lowLightBoost != mute) {
                lowLightBoost = mute;
                reopenCamera();
            }
        }
    }

    /**
     * Returns true only when not in multi-camera mode, a client exists, the device info for
     * front_main or rear_main in video_mode exists, and its AI_NIGHT_VIDEO_MODE range contains the
     * Integer 1. contains(1) autoboxes to Integer, so values of another numeric type do not match.
     */
    @Override
    public boolean isBusy() {
        boolean isBusy = false;
        if (multiCameraMode) {
            return isBusy;
        }
        if (cameraUnitClient == null) {
            return isBusy;
        }

        String cameraDeviceInfoName = sessionConfig.frontFacing ? "front_main" : "rear_main";
        CameraDeviceInfo cameraDeviceInfo = cameraUnitClient.getCameraDeviceInfo(cameraDeviceInfoName, "video_mode");
        if (cameraDeviceInfo == null) {
            return isBusy;
        }

        List<?> supportedValues = cameraDeviceInfo.getConfigureParameterRange(CameraParameter.AI_NIGHT_VIDEO_MODE);

        if (supportedValues != null && supportedValues.size() > 0) {
            if (supportedValues.contains(1)) {
                isBusy = true;
            }
        }
        return isBusy;
    }

    @Override
    public void setRequestPreviewSize(
            int previewWidth,
            int previewHeight,
            int maxPreviewDimension
    ) {
        if (multiCameraMode) {
            return;
        }
        // The target and maximum side are stored in captureConfig before the selector is built, so
        // it sees them even when there is no manager and the method then returns.
        captureConfig.targetSize = new Size2(previewWidth, previewHeight);
        captureConfig.maxSide = maxPreviewDimension;

        ResolutionSelector selector = new ResolutionSelector(
                captureConfig,
                CameraSizeUtils.isRotated90(getSensorRotation()),
                getSupportedPictureSizes(),
                getSupportedPreviewSizes()
        );

        ResolutionConfig modeManager = getModeManager();
        if (modeManager == null) {
            return;
        }
        // A reopen is needed only when both the old and new preview sizes are non-null and differ,
        // so the first sizing is applied without restarting.
        boolean needRestartCapture = false;
        if (modeManager.previewSize != null && selector.previewSize != null) {
            if (!modeManager.previewSize.equals(selector.previewSize)) {
                needRestartCapture = true;
            }
        }
        modeManager.applySelector(selector);

        if (needRestartCapture) {
            Log.i(
                    TAG,
                    "Restart capture sessoion due to resetRequestPreviewSize"
                            + " width: " + previewWidth
                            + ", height: " + previewHeight
                            + ", maxSize: " + maxPreviewDimension
            );

            reopenCamera();
        }
    }

    /**
     * With a timeout of 500 and Clock.now() at 1000, the deadline becomes 1500. The frame budget
     * is taken from maxFrameCount and the captured count restarts at 0.
     */
    @Override
    public void markNextFramesToCapture(long timeoutMillis, int maxFrameCount) {
        Log.i(TAG, "markNextFramesToCapture");

        captureMark = new CaptureMark();
        captureMark.deadline = (Clock.now() + timeoutMillis);

        markedFrameCount = maxFrameCount;
        capturedFrameCount = 0;
    }

    @Override
    public void updatePreviewResolution(Size2 previewSize) {
        Log.i(TAG, "update preview resolution: " + previewSize);
        captureConfig.overrideSize = previewSize;
        final ResolutionConfig modeManager = getModeManager();
        modeManager.getMaxFrameRate();
        throw new NullPointerException();
    }

    /**
     * Returns the public field, which starts as kStabilizationTypeNone.
     */
    @Override
    public StabilizationType getStabilizationType() {
        return stabilizationType;
    }

    @Override
    @NonNull2
    public app.camera.controls.FlashController getFocusController() {
        return focusController;
    }

    @Override
    @NonNull2
    public com.kwai.camerasdk.videoCapture.cameras.ExposureController getExposureController() {
        return exposureController;
    }
}
