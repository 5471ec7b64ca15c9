/*
 * Runs one camera session on a vivo VCameraManager mode. The constructor initialises the manager,
 * picks a mode for the requested facing and opens it, reporting any failure through
 * onSessionCreateFailed on the session callback. Resolution changes build a ResolutionSelector
 * from cameraConfig, copy its sizes into this session and resolutionState, and restart capture
 * (stopInternal, selectModeInfo, openCamera) when the picture or preview size changes. Frame-rate
 * requests are clamped to the settings limits and matched against fpsRanges. Methods that call
 * checkThread must run on the thread that built the session, while mode callbacks go to a separate
 * VivoCallback thread that stop quits.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;

import camera.capture.CameraConfig;
import camera.capture.YuvFrameBufferReader;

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
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VCameraMode;
import com.vivo.vcamera.mode.manager.VModeInfo;

import util.Stubs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@TargetApi(28)
public class CameraVivoSession implements CameraSession {

    private static final String TAG = "CameraVivoSession";
    public final Context context;
    /**
     * Bound to the looper of the constructing thread; checkThread compares the caller's thread
     * against this looper's thread.
     */
    public final Handler handler;
    /**
     * Set only by applyResolution and null until the first call, which resetRequestPreviewSize
     * relies on to skip a restart the first time.
     */
    public sizes.Size2 previewSize;
    public sizes.Size2 previewCropSize;
    /**
     * Starts at 1 so the ratio means no scaling until applyResolution copies the selector's
     * zoomScale.
     */
    public float previewScaleRatio = 1;
    /**
     * Holds the picture-side sizes, scale and format written by applyResolution.
     */
    public final resolution.PictureResolution resolutionState;
    public final CameraSession.SessionEventCallback sessionCallback;
    public final CameraSession.CameraDataListener dataListener;

    public final CameraVivoZoomController zoomController;
    public final CameraVivoFlashController deviceController;
    public final CameraVivoAfAeController modeController;

    /**
     * Starts empty; while it stays empty, setFpsRange and setMaxFps match no range and return
     * false.
     */
    public ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();
    public long openStartTime = 0;
    public float horizontalViewAngle = 0;
    public float focalLength = 0;
    public boolean active = true;
    public long lastStartTime = 0;
    public long lastStopTime = 0;
    public int frameCount = 0;
    public StabilizationType stabilizationType = StabilizationType.kStabilizationTypeNone;
    /**
     * Shared with every ResolutionSelector built here, and mutated in place by
     * updatePictureConfig, resetRequestPreviewSize and updatePreviewResolution.
     */
    public ResolutionParams cameraConfig;
    /**
     * Null whenever selectModeInfo finds no supported modes, which makes openCamera fail with
     * "ModeInfo is null".
     */
    public VModeInfo modeInfo;

    public final CameraConfig settings;
    /**
     * Weak, so the session never keeps a frame monitor alive; it starts empty.
     */
    public WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);
    public CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;

    public YuvFrameBufferReader stabilizerState = new YuvFrameBufferReader();
    /**
     * Created only after VCameraManager.init succeeds, so it stays null if init throws; stop
     * checks for that.
     */
    public Handler callbackHandler;

    /**
     * A previous session passed as savedState is stopped first, before the manager is initialised;
     * its stop calls checkThread, so this constructor must run on that session's handler thread.
     * Construction must also happen on a thread with a Looper, because new Handler() binds to the
     * current one. openCamera then passes checkThread because the handler was created on this same
     * thread.
     */
    public CameraVivoSession(CameraVivoSession savedState,
                      Context context,
                      CameraSession.SessionEventCallback callback,
                      CameraSession.CameraDataListener dataListener,
                      ResolutionParams request,
                      CameraConfig settings) {
        FloatParams.newBuilder();
        this.context = context;
        this.sessionCallback = callback;
        this.dataListener = dataListener;
        this.cameraConfig = request;
        this.settings = settings;
        this.handler = new Handler();

        boolean denoiseEnabled = settings.denoiseEnabled;
        // Pool flags are cleared before any mode is opened, so the reader starts with both options
        // off.
        stabilizerState.poolDynamic = false;
        stabilizerState.poolZeroCopy = false;

        zoomController = new CameraVivoZoomController(this);
        deviceController = new CameraVivoFlashController(this);
        modeController = new CameraVivoAfAeController(this);
        resolutionState = new resolution.PictureResolution(this);

        if (savedState != null) {
            savedState.stop();
        }

        try {
            VCameraManager.init(context);
        } catch (Exception e) {
            Log.e(TAG, "VCameraManager init failed: " + e);
            ((CameraControllerImpl.SessionEventCallbackImpl) callback).onSessionCreateFailed(
                    CameraSession.SessionResult.ERROR, CameraErrorCode.CAMERA_VIVO_ERROR, e);
            // Returning here leaves callbackHandler null and modeInfo unset; a later stop still
            // works because it skips the null handler.
            return;
        }

        // Mode callbacks are delivered on this dedicated thread rather than on the session
        // handler's thread.
        HandlerThread cb = new HandlerThread("VivoCallback");
        cb.start();
        callbackHandler = new Handler(cb.getLooper());

        try {
            selectModeInfo(this.settings.frontFacing);
            openCamera();
        } catch (Exception e1) {
            Log.e(TAG, "CameraVivoSession open camera failed: " + e1);
            ((CameraControllerImpl.SessionEventCallbackImpl) callback).onSessionCreateFailed(
                    CameraSession.SessionResult.ERROR, CameraErrorCode.CAMERA_VIVO_ERROR, e1);
        }
    }

    public final void setupStabilization() {
        stabilizationType = StabilizationType.kStabilizationTypeNone;
        Log.i(TAG, "Set up session stabilization: " + stabilizationType);
    }

    public final void checkThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Clears modeInfo first, so an empty mode list leaves it null instead of keeping a mode for
     * the old facing. Example: modes ["Photo","Video"] give "Video", and ["Photo"] gives "Photo".
     * The camera type is "Master" only for the built-in wide-angle device type and "Wide" for any
     * other.
     */
    public final void selectModeInfo(boolean isFront) {
        modeInfo = null;
        VCameraManager.CameraFacing facing = isFront ? VCameraManager.CameraFacing.FACING_FRONT :
                VCameraManager.CameraFacing.FACING_BACK;
        String[] modes = VCameraManager.getSupportedModes(facing);
        if (modes == null || modes.length == 0) {
            Log.e(TAG, "Support Modes empty!");
            return;
        }
        List<String> list = Arrays.asList(modes);
        String modeName = list.contains("Video") ? "Video" :
                list.get(0);
        String cameraType = captureDeviceType ==
                CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera ?
                "Master" : "Wide";

        modeInfo = VCameraManager.getModeInfo(facing, modeName, cameraType);
        Log.i(TAG, "ModeInfo: " + modeInfo + ", facing:" + facing
                + " modeName: " + modeName + " cameraType: " + cameraType);
    }

    /**
     * Fails in one of two ways: with no modeInfo, or when CameraModeHelper.createMode refuses,
     * which is reported as CAMERA_VIVO_CAMERA_USE_ERROR. onPrepareOpen receives the same uptime
     * stamp stored in openStartTime.
     */
    public final void openCamera() {
        checkThread();
        Log.i(TAG, "Opening camera");

        if (modeInfo == null) {
            ((CameraControllerImpl.SessionEventCallbackImpl) sessionCallback).onSessionCreateFailed(
                    CameraSession.SessionResult.ERROR,
                    CameraErrorCode.CAMERA_VIVO_ERROR, new Exception("ModeInfo is null"));
            return;
        }

        openStartTime = SystemClock.uptimeMillis();
        ((CameraControllerImpl.SessionEventCallbackImpl) sessionCallback).onPrepareOpen(openStartTime);
        if (!CameraModeHelper.createMode(modeInfo)) {
            ((CameraControllerImpl.SessionEventCallbackImpl) sessionCallback).onSessionCreateFailed(
                    CameraSession.SessionResult.ERROR,
                    CameraErrorCode.CAMERA_VIVO_CAMERA_USE_ERROR,
                    new Exception("Camera is using"));
            Log.e(TAG, "Camera is using");
            return;
        }

        // The listener's callbacks are tied to callbackHandler, so they run on the VivoCallback
        // thread.
        VCameraManager.getInstance().createMode(modeInfo, new ModeStateListener(), callbackHandler);
    }


    public class ModeStateListener implements VCameraManager.ModeStateCallback {

    }


    /**
     * Each focus state change is only logged.
     */
    public class FocusStateListener implements VCameraMode.VFocusStateListener {
        @Override
        public void onFocusScanning() {
            Log.i(TAG, "onFocusScanning");
        }

        @Override
        public void onFocusStarted() {
            Log.i(TAG, "onFocusStarted");
        }

        @Override
        public void onFocusCompleted() {
            Log.i(TAG, "onFocusCompleted");
        }

        @Override
        public void onFocusCanceled() {
            Log.i(TAG, "onFocusCanceled");
        }
    }

    @Override
    public void handleCameraEvent(CameraController.CameraStateListener listener, boolean hasException) {
        Objects.requireNonNull(resolutionState);
        Stubs.unsupported();
    }

    /**
     * The quit is posted rather than called directly, so callbacks already queued on the
     * VivoCallback thread still run before its looper ends.
     */
    @Override
    public void stop() {
        checkThread();
        Log.i(TAG, "Stop");
        stopInternal();
        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbackHandler.getLooper().quit();
                }
            });
        }
    }

    /**
     * Also reached through restartCapture, so it has to leave the session ready for selectModeInfo
     * and openCamera to run again.
     */
    public final void stopInternal() {
        checkThread();
        Log.i(TAG, "Stop internal");


        Log.i(TAG, "stop capture session");
        try {
            if (modeInfo != null) {
                Log.i(TAG, "ModeInfo: " + modeInfo);
            }
            try {
                long start = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
                // Nothing else holds this latch, so the await lasts up to three seconds, and an
                // interrupt goes to the inner catch; the elapsed milliseconds are logged.
                CountDownLatch latch = new CountDownLatch(1);
                latch.await(3, TimeUnit.SECONDS);
                Log.d(TAG, "Camera mode close cost: " + (TimeUnit.NANOSECONDS.toMillis(System.nanoTime()) - start) + "ms");
            } catch (Exception e) {
                Log.e(TAG, "Wait close error: " + e);
            }
        } catch (Exception e) {
            Log.e(TAG, "close camera mode error: " + e);
        }

        Log.i(TAG, "stop capture session done");

        // Copied to a local before locking, and removed under the CameraModeHelper.class monitor
        // so that access to modesInUse shares one lock.
        VModeInfo closedModeInfo = modeInfo;
        synchronized (CameraModeHelper.class) {
            if (closedModeInfo != null) {
                CameraModeHelper.ModeKey key = new CameraModeHelper.ModeKey(closedModeInfo);
                CameraModeHelper.modesInUse.remove(key);
                Log.i("CameraModeHelper", "Remove modeInfo: " + key);
            }
        }

        if (modeController != null) {
            // Resets focus and exposure to Auto so the next opened mode does not inherit a locked
            // state.
            modeController.afAeMode = ExposureController.AfAeMode.Auto;
        }

        horizontalViewAngle = 0;
        focalLength = 0;
        if (stabilizerState != null) {
            stabilizerState.releasePool();
        }
    }

    /**
     * Every size read by the logging below must be non-null, as must cameraConfig.targetSize, or
     * this method throws a NullPointerException. The picture format is always set to JPEG,
     * whatever the selector chose.
     */
    public final void applyResolution(ResolutionSelector resolutionSelector) {
        previewSize = resolutionSelector.previewSize;
        previewCropSize = resolutionSelector.previewOutputSize;
        previewScaleRatio = resolutionSelector.zoomScale;

        resolutionState.pictureSize = resolutionSelector.captureSize;
        resolutionState.pictureCropSize = resolutionSelector.finalSize;
        resolutionState.pictureScaleRatio = resolutionSelector.cropScale;
        resolutionState.pictureFormat = ImageFormat.JPEG;

        Log.i(TAG,
                "initResolution resolutionRequest previewSize = " + cameraConfig.targetSize.width + "x" +
                        cameraConfig.targetSize.height + " MaxPreviewSize = " + cameraConfig.maxSide + " " +
                        "CanCrop = " + cameraConfig.strictRatio);
        if (cameraConfig.overrideSize != null) {
            Log.i(TAG,
                    "initResolution requestChangePreviewSize = " + cameraConfig.overrideSize.width +
                            "x" + cameraConfig.overrideSize.height);
        }
        Log.i(TAG,
                "initResolution previewSize = " + previewSize.width + "x" + previewSize.height);
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.width + "x" +
                previewCropSize.height);
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
        Log.i(TAG, "initResolution pictureSize = " + resolutionState.pictureSize.width +
                "x" + resolutionState.pictureSize.height);
        Log.i(TAG, "initResolution pictureCropSize = " + resolutionState.pictureCropSize.width +
                "x" + resolutionState.pictureCropSize.height);
        Log.i(TAG, "initResolution pictureScaleRatio = " + resolutionState.pictureScaleRatio);
    }

    @Override
    public boolean updateFpsRange(int minFps, int maxFps) {
        // Example: with settings 15..30 and a request of 10..60, the max becomes min(60,30)=30,
        // the min becomes max(10,15)=15, and setFpsRange(15,30) runs. The return value of that
        // call is ignored.
        maxFps = Math.min(maxFps, settings.maxFps);
        setFpsRange(Math.max(minFps, settings.minFps), maxFps);
        return true;
    }

    /**
     * Returns false both on an inverted range and on a non-positive min. In the second case it
     * still falls back to setMaxFps, so the fps may change even though false is returned.
     */
    public final boolean setFpsRange(int minFps, int maxFps) {
        if (minFps > maxFps) {
            Log.e(TAG,
                    "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
            return false;
        }

        if (minFps <= 0) {
            setMaxFps(maxFps);
            return false;
        }

        Range<Integer> range = null;
        VCameraMode mode = null;
        // A request only needs to fit inside one supported range, and the requested bounds are
        // used, not the supported ones. Example: supported [15,30] and a request of 20..25 match,
        // since 15<=20 and 30>=25, giving 20..25.
        for (Range<Integer> item : fpsRanges) {
            if (item.getUpper() >= maxFps && minFps >= item.getLower()) {
                range = new Range<>(minFps, maxFps);
                break;
            }
        }

        if (range == null) {
            setMaxFps(maxFps);
            return false;
        } else {
            Log.d(TAG,
                    "setPreviewFpsRange : " + range.getLower() + " ~ " + range.getUpper());

            if (mode != null) {
                mode.getRepeatingParameter();
            }
        }
        return true;
    }

    public final boolean setMaxFps(int maxFps) {
        Range<Integer> range = null;
        VCameraMode mode = null;

        // Among the ranges containing maxFps, the one with the lowest lower bound wins. Example:
        // [7,30] and [24,30] with maxFps 30 pick [7,30], which yields 7..30.
        for (Range<Integer> item : fpsRanges) {
            if (item.getUpper() >= maxFps && maxFps >= item.getLower()) {
                if (range == null || item.getLower() < range.getLower()) {
                    range = item;
                }
            }
        }

        if (range != null) {
            range = new Range<>(range.getLower(), maxFps);
            Log.d(TAG,
                    "setPreviewFpsRange : " + range.getLower() + " ~ " + range.getUpper());
            if (mode != null) {
                mode.getRepeatingParameter();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setFpsLimits(int minFrameRate, int maxFrameRate) {
        settings.minFps = minFrameRate;
        settings.maxFps = maxFrameRate;
        updateFpsRange(minFrameRate, maxFrameRate);
        return true;
    }

    @Override
    public void setSessionListener(CameraSession.OrientationListener listener) {
    }

    @Override
    public sizes.Size2 getPreviewSize() {
        return previewSize;
    }

    @Override
    public sizes.Size2 getPreviewCropSize() {
        return previewCropSize;
    }

    @Override
    public sizes.Size2 getPictureCropSize() {
        return resolutionState.pictureCropSize;
    }

    @Override
    public void updatePictureConfig(int width, int height, boolean fixRatio) {
        sizes.Size2 size = new sizes.Size2(width, height);
        if (size.equals(cameraConfig.minSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        cameraConfig.minSize = size;
        boolean rotateZeroCopy = CameraSizeUtils.isRotated90(getSensorOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(this.cameraConfig,
                rotateZeroCopy, getPreviewSizes(), getPictureSizes());

        boolean needRestartCapture = false;
        sizes.Size2 currentPictureSize = resolutionState.pictureSize;
        sizes.Size2 newPicureSize = resolutionSelector.captureSize;
        // A restart happens only when both the old and the new picture sizes exist and differ. On
        // the first call the old size is null, so the sizes are applied without restarting.
        if (currentPictureSize != null && newPicureSize != null) {
            if (!currentPictureSize.equals(newPicureSize)) {
                needRestartCapture = true;
            }
        }
        // Applied before the restart so the reopened mode sees the new sizes.
        applyResolution(resolutionSelector);

        if (needRestartCapture) {
            Log.d(TAG,
                    "Restart capture sessoion due to updateRequestPictureConfig width: " +
                            width + ", height: " + height);
            restartCapture();
        }
    }

    @Override
    public void resetRequestPreviewSize(int width, int height, int maxSize) {
        cameraConfig.targetSize = new sizes.Size2(width, height);
        cameraConfig.maxSide = maxSize;
        boolean rotateZeroCopy = CameraSizeUtils.isRotated90(getSensorOrientation());
        ResolutionSelector resolutionSelector =
                new ResolutionSelector(cameraConfig, rotateZeroCopy, getPreviewSizes(),
                        getPictureSizes());

        // Example: a current preview of 1280x720 and a selected 1920x1080 trigger a restart, while
        // a null current preview size does not.
        boolean needRestartCapture = (previewSize != null && resolutionSelector.previewSize !=
                null && !previewSize.equals(resolutionSelector.previewSize));
        applyResolution(resolutionSelector);

        if (needRestartCapture) {
            Log.d(TAG,
                    "Restart capture sessoion due to resetRequestPreviewSize width: " + width +
                            ", height: " + height + ", maxSize: " + maxSize);
            restartCapture();
        }

    }

    /**
     * Every step calls or needs the session thread, through checkThread in stopInternal and
     * openCamera. The old mode key is released before a mode is chosen and opened again.
     */
    public final void restartCapture() {
        stopInternal();
        selectModeInfo(settings.frontFacing);
        openCamera();
    }

    /**
     * Only records the override on cameraConfig, which the next ResolutionSelector built here
     * receives. Nothing is reselected or restarted by this call.
     */
    @Override
    public void updatePreviewResolution(sizes.Size2 annotherSize) {
        Log.d(TAG, "update preview resolution: " + annotherSize);
        cameraConfig.overrideSize = annotherSize;
        d9ResolutionPlaceholderCheck();
    }

    private void d9ResolutionPlaceholderCheck() {
    }
}
