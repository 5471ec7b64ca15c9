/*
 * Runs a camera capture session on top of the CameraKit library and exposes it through the
 * CameraSession interface. The constructor stops any earlier session, picks a camera id for the
 * requested facing and modeType, loads that mode's characteristics, derives preview and picture
 * sizes through a ResolutionSelector, and then asks CameraKit to create the mode. Later size or
 * stabilization requests rerun the selector through applyResolution and, when the chosen sizes or
 * settings call for it, stop and reopen the session with restartSession. Opening and stopping must
 * run on the thread that built the session, because the handler binds to that thread's looper and
 * checkCameraThread enforces it.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;

import com.huawei.camera.camerakit.ActionDataCallback;
import com.huawei.camera.camerakit.ActionStateCallback;
import com.huawei.camera.camerakit.CameraDeviceCallback;
import com.huawei.camera.camerakit.CameraKit;
import com.huawei.camera.camerakit.Mode;
import com.huawei.camera.camerakit.ModeCharacteristics;
import com.huawei.camera.camerakit.ModeStateCallback;
import com.huawei.camera.camerakit.RequestKey;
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
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import camera.AfAeController;
import camera.capture.CameraConfig;
import camera.capture.YuvFrameBufferReader;
import camera.compat.DeviceBrandChecks;

import app.util5.Clock;

import geometry.Size2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.P)
public abstract class CameraKitSession implements CameraSession {
    private static final String TAG = "CameraKitSession";

    public final Context context;
    public final CameraSession.SessionEventCallback errorCallback;
    public final CameraKitFlashControl captureController;
    public final CameraDataListener dataListener;
    /**
     * Built with new Handler() in the constructor, so it binds to the constructing thread's
     * Looper; that thread then becomes the only one allowed to open or stop the session, and
     * CameraKit callbacks are posted to it.
     */
    public final Handler handler;
    public final CameraKitZoomController zoomController;
    /**
     * Holds the picture-side results of applyResolution: its previewSize is the selector's capture
     * size, pictureSize the final size, scale the crop scale, and enabled is cleared when no
     * capture size was chosen.
     */
    public final CameraKitFocus pictureConfig;
    public final CameraConfig config;
    public final AfAeController focusController;
    /**
     * Set only by applyResolution from the selector; the three preview fields always describe the
     * same selection.
     */
    public Size2 previewSize;
    public Size2 previewCropSize;
    public float previewScaleRatio = 1f;

    /**
     * Request that the selector reads; setPreviewResolution, resetPreviewSize and
     * updatePictureSize mutate it in place before recomputing sizes.
     */
    public ResolutionParams resolutionConfig;
    public FloatParams.FloatParamsBuilder settings = FloatParams.newBuilder();
    public int errorCount = 0;
    public int frameIndex;
    /**
     * Held weakly so the session does not keep the monitor alive; starts empty and is replaced by
     * setFrameMonitor.
     */
    public WeakReference<FrameMonitor> frameMonitor = new WeakReference<>(null);
    public int videoFormat = CameraUtils.randomId();
    /**
     * openCamera sets INITIALIZING, and restartSession refuses to run while the status is
     * INITIALIZING.
     */
    public ModeStatus status = ModeStatus.IDLE;
    /**
     * Used in three places: chooseCamera matches it against each camera's supported modes, and it
     * is passed to getModeCharacteristics and createMode.
     */
    public int modeType = 5;

    public enum ModeStatus {
        IDLE,
        INITIALIZING,
        INITIALIZED,
        RELEASING,
        RELEASED,
        ERROROCCURED
    };

    public String cameraId;
    public CameraKit cameraKit;
    public ModeCharacteristics characteristics;
    /**
     * SystemClock.uptimeMillis at the last openCamera call, also handed to onPrepareOpen.
     */
    public long openTimeMillis = 0;
    public boolean ready = true;
    public long frameTimestamp = 0;
    public int sequence;

    @Override
    public boolean setFpsRange(int fpsMin, int fpsMax) {
        config.height = fpsMin;
        config.width = fpsMax;
        return true;
    }


    @Override
    public Size2 getPreviewSize() {
        return previewSize;
    }

    @Override
    public Size2 getPreviewCropSize() {
        return previewCropSize;
    }

    @Override
    public int getFrameRate() {
        // Fixed rate; getSupportedVideoSizes likewise reports only the 30 fps size list.
        return 30;
    }

    @Override
    public int getSensorOrientation() {
        // Unboxes the characteristic, so characteristics must already be loaded; the constructor
        // loads it before initResolution calls this.
        return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    @Override
    public boolean isVideoStabilized() {
        return false;
    }

    public StabilizationType stabilizationType = StabilizationType.kStabilizationTypeNone;

    @Override
    public Size2[] getSupportedCaptureSizes() {
        // Copies every JPEG capture size in list order; unlike getPreviewSizes this has no null
        // check on characteristics.
        List<Size> captureSizes = characteristics.getSupportedCaptureSizes(ImageFormat.JPEG);
        int size = captureSizes.size();
        Size2[] picSizes = new Size2[size];
        for (int i = 0; i < size; i++) {
            picSizes[i] = new Size2(captureSizes.get(i).getWidth(), captureSizes.get(i).getHeight());
        }
        return picSizes;
    }

    @Override
    public Size2[] getPreviewSizes() {
        // Before characteristics are loaded, logs an error and returns an empty array instead of
        // failing.
        if (characteristics != null) {
            List<Size> previewSizes = characteristics.getSupportedPreviewSizes(SurfaceTexture.class);
            Size2[] sizes = new Size2[previewSizes.size()];
            for (int i = 0; i < previewSizes.size(); i++) {
                sizes[i] = new Size2(previewSizes.get(i).getWidth(), previewSizes.get(i).getHeight());
            }
            return sizes;
        } else {
            Log.e(TAG, "getPreviewSizes in wrong state");
            return new Size2[0];
        }
    }

    @Override
    public Size2[] getSupportedVideoSizes() {
        // Returns an empty array when characteristics are missing, the map is null, it has no 30
        // fps entry, or that entry is empty.
        if (characteristics != null) {
            Map<Integer, List<Size>> videoSizes = characteristics.getSupportedVideoSizes(MediaRecorder.class);
            // Only the sizes listed for 30 fps are reported
            if (videoSizes != null && videoSizes.containsKey(30)) {
                List<Size> sizeList = videoSizes.get(30);
                if (sizeList != null && sizeList.size() > 0) {
                    Size2[] sizes = new Size2[sizeList.size()];
                    for (int i = 0; i < sizeList.size(); i++) {
                        sizes[i] = new Size2(sizeList.get(i).getWidth(), sizeList.get(i).getHeight());
                    }
                    return sizes;
                }
            }
        }
        return new Size2[0];
    }

    @Override
    public Size2 getPictureCropSize() {
        // Returns the final picture size that applyResolution stored, not the raw capture size.
        return pictureConfig.pictureSize;
    }

    @Override
    public boolean isSizeSupported(int width, int height) {
        return true;
    }

    @Override
    @c.a_2
    public ZoomController getZoomController() {
        return zoomController;
    }

    @Override
    @c.a_2
    public FlashControl getCaptureController() {
        return captureController;
    }

    @Override
    public float getMaxZoom() {
        return 4.6f;
    }


    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        // Wide-angle by default and for zoom at or above 1; a zoom below 1, for example 0.6,
        // reports ultra-wide.
        CaptureDeviceType deviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
        if (zoomController != null) {
            if (zoomController.zoom >= 1) {
                deviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
            } else {
                deviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera;
            }
        }
        return deviceType;
    }

    @Override
    public void setCaptureDeviceType(final CaptureDeviceType type) {
        // Lens selection is done through zoom alone: wide-angle sets zoom 1, ultra-wide sets the
        // controller's minZoom, and any other type is ignored.
        if (type == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
            if (zoomController != null) {
                zoomController.setZoom(1);
            }
        } else if (type == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) {
            if (zoomController != null) {
                zoomController.setZoom(zoomController.minZoom);
            }
        }
    }

    @Override
    public boolean isFrontFacing() {
        return config.frontFacing;
    }

    /**
     * Java runs field initializers, such as captureStats and the callbacks, before this body, so
     * they are already set when the helpers and stats are touched here.
     */
    public CameraKitSession(CameraKitSession previousSession, Context context, CameraSession.SessionEventCallback errorCallback, CameraSession.CameraDataListener
            dataListener, ResolutionParams resolutionRequest, CameraConfig config) {
        this.context = context;
        this.errorCallback = errorCallback;
        this.dataListener = dataListener;
        this.resolutionConfig = resolutionRequest;
        this.config = config;
        this.handler = new Handler();

        // The helpers receive this before any camera is chosen, so they must not read camera state
        // while they are being built.
        this.focusController = new AfAeController(this);
        this.captureController = new CameraKitFlashControl(this);
        this.pictureConfig = new CameraKitFocus(this, false);
        this.zoomController = new CameraKitZoomController(this);
        captureStats.bugEnhanced = false;
        captureStats.zeroCopyEnhanced = false;
        Log.i(TAG, "Create CameraKitSession");
        // The earlier session is stopped first; its stopSession checks the thread too, so both
        // sessions must share the same looper thread.
        if (previousSession != null) {
            previousSession.stopSession();
        }

        // The order matters: chooseCamera sets cameraKit and cameraId, characteristics are needed
        // by initResolution for orientation and sizes, and only then is the mode created.
        try {
            Log.i(TAG, "start to open camera");
            this.chooseCamera(config.frontFacing);
            this.characteristics = cameraKit.getModeCharacteristics(cameraId, modeType);
            this.initResolution();
            Log.i(TAG, "Create sessionging....");
            openCamera();
        } catch (Exception ex) {
            Log.e(TAG, "Create camera failed: " + ex);
            // cameraKit is null when getInstance failed, and in that case no callback was
            // registered.
            if (cameraKit != null) {
                cameraKit.unregisterCameraDeviceCallback(cameraDeviceCallback);
            }
            ((CameraControllerImpl.SessionEventHandler) errorCallback).onSessionCreateFailed(
                    CameraSession.SessionResult.ERROR, CameraErrorCode.CAMERA_KIT_ERROR, ex);
        }

    }

    /**
     * Registered with CameraKit in chooseCamera and unregistered in stopSession or on a failed
     * create.
     */
    public final CameraDeviceCallback cameraDeviceCallback = new CameraDeviceCallback() {
    };

    /**
     * Throws IllegalStateException unless called on the handler's looper thread.
     */
    public final void checkCameraThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * Throws IllegalArgumentException when CameraKit is unavailable or reports no cameras;
     * otherwise leaves cameraId set.
     */
    public final void chooseCamera(boolean faceFront) throws IllegalArgumentException {
        Log.i(TAG, "choose camera");
        cameraKit = CameraKit.getInstance(context);
        if (cameraKit == null) {
            throw new IllegalArgumentException("This device does't not support camerakit");
        }

        // Registered before the camera list is checked, which is why the constructor's failure
        // path unregisters it.
        cameraKit.registerCameraDeviceCallback(cameraDeviceCallback, handler);

        String[] cameraIds = cameraKit.getCameraIdList();
        if (cameraIds == null || cameraIds.length == 0) {
            throw new IllegalArgumentException("This device does't have avaiable camera!");
        }
        Log.i(TAG, "Current mode: " + modeType);
        // Take the first camera that supports the mode and faces the requested way
        for (String id : cameraIds) {
            int[] supportModes = cameraKit.getSupportedModes(id);
            Log.i(TAG, "cameraId: " + cameraKit.getCameraInfo(id).getFacingType() + ", supportedModes: ");
            // -1 means the camera lacks modeType; a null mode array counts as not supported.
            int modeIndex = -1;
            if (supportModes != null) {
                for (int index = 0; index < supportModes.length; index++) {
                    if (supportModes[index] == modeType) {
                        modeIndex = index;
                        break;
                    }
                }
            }
            // First match wins: the camera must support modeType and face front when faceFront is
            // true or back when it is false.
            if (modeIndex != -1
                    && ((cameraKit.getCameraInfo(id).getFacingType() == CameraCharacteristics.LENS_FACING_FRONT && faceFront) || (cameraKit.getCameraInfo(id).getFacingType() == CameraCharacteristics.LENS_FACING_BACK && !faceFront))) {
                cameraId = id;
                break;
            }
        }

        // Fallback when nothing matches, for example a front request where no front camera
        // supports the mode: the first listed id is used, whatever its facing or modes.
        if (cameraId == null) {
            cameraId = cameraIds[0];
        }
    }

    public final void initResolution() {
        Log.i(TAG, "initResolution");
        // Whether CameraSizeUtils.isRotated90 reports the sensor orientation as rotated is passed
        // to the selector together with the current preview and JPEG size lists.
        boolean sensorOrientation = CameraSizeUtils.isRotated90(getSensorOrientation());
        Size2[] previewSizes = getPreviewSizes();
        Size2[] pictureSizes = getSupportedCaptureSizes();
        applyResolution(new ResolutionSelector(resolutionConfig, sensorOrientation, previewSizes, pictureSizes));
    }

    /**
     * Copies one selector result into the session and pictureConfig; it only ever clears
     * pictureConfig.enabled and never sets it back to true.
     */
    public final void applyResolution(ResolutionSelector resolutionSelector) {
        Log.i(TAG, "initResolution ResolutionSelector");
        this.previewSize = resolutionSelector.previewSize;
        this.previewCropSize = resolutionSelector.previewOutputSize;
        this.previewScaleRatio = resolutionSelector.zoomScale;

        Size2 captureSize = resolutionSelector.captureSize;
        pictureConfig.previewSize = captureSize;
        pictureConfig.pictureSize = resolutionSelector.finalSize;
        pictureConfig.scale = resolutionSelector.cropScale;
        // Capture is disabled when no usable capture size was selected
        if (captureSize == null || captureSize.width == 0) {
            pictureConfig.enabled = false;
        }
        Log.i(TAG, "initResolution resolutionRequest previewSize = " + this.resolutionConfig.targetSize.width + "x"
                + this.resolutionConfig.targetSize.height + " MaxPreviewSize = " + this.resolutionConfig.maxSide + " CanCrop = " + this.resolutionConfig.strictRatio);
        if (this.resolutionConfig.overrideSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = " + this.resolutionConfig.overrideSize.width + "x"
                    + this.resolutionConfig.overrideSize.height);
        }
        Log.i(TAG, "initResolution previewSize = " + this.previewSize.width + "x" + this.previewSize.height);
        Log.i(TAG, "initResolution previewCropSize = " + this.previewCropSize.width + "x" + this.previewCropSize.height);
        Log.i(TAG, "initResolution previewScaleRatio = " + this.previewScaleRatio);
        Log.i(TAG, "initResolution pictureSize = " + this.pictureConfig.previewSize.width + "x" + this.pictureConfig.previewSize.height);
        Log.i(TAG, "initResolution pictureCropSize = " + this.pictureConfig.pictureSize.width + "x" + this.pictureConfig.pictureSize.height);
        Log.i(TAG, "initResolution pictureScaleRatio = " + this.pictureConfig.scale);


    }

    @Override
    public void setPreviewResolution(Size2 previewSize) {
        Log.i(TAG, "update preview resolution: " + previewSize);
        resolutionConfig.overrideSize = previewSize;
        initResolution();
    }

    @Override
    public void resetPreviewSize(int width, int height, int maxSize) {
        resolutionConfig.targetSize = new Size2(width, height);
        resolutionConfig.maxSide = maxSize;
        boolean sensorOrientation = CameraSizeUtils.isRotated90(getSensorOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionConfig, sensorOrientation, getPreviewSizes(), getSupportedCaptureSizes());
        boolean sessionChanged = false;
        // No restart when either size is null, for instance before any preview size was chosen;
        // 1280x720 giving way to 1920x1080 does restart.
        if (previewSize != null && resolutionSelector.previewSize != null) {
            sessionChanged = !previewSize.equals(resolutionSelector.previewSize);
        }
        // Sizes are applied before the restart so the reopened session uses the new selection.
        applyResolution(resolutionSelector);
        if (sessionChanged) {
            Log.i(TAG, "Restart capture sessoion due to resetRequestPreviewSize width: " + width + ", height: " + height + ", maxSize: " + maxSize);
            restartSession();
        }
    }

    @Override
    public void takePicture(final CameraController.CameraStateListener cameraStateListener, boolean slowMode) {
        boolean canTakePicture = !config.recordAudio;
        if (!canTakePicture) {
            return;
        }
        if (!pictureConfig.enabled) {
            return;
        }
        pictureConfig.triggerFocus(cameraStateListener);
        // Zeros the frame counters, so sequence and frameIndex both restart at 0 after each
        // picture request.
        resetFrameState(0, 0);
    }

    @Override
    public void setDataListener(CameraSession.OrientationListener listener) {
    }

    @Override
    public void stop() {
        // Same thread rule as stopSession, which it calls.
        stopSession();
    }

    /**
     * Its buffer pool is released in stopSession; the constructor clears both of its enhancement
     * flags.
     */
    public YuvFrameBufferReader captureStats = new YuvFrameBufferReader();
    public boolean paused = false;

    /*
    * Open camera.
    * */
    public final void openCamera() {
        // Throws before any state changes if called off the handler thread.
        checkCameraThread();
        Log.i(TAG, "Opening camera");
        // Set before createMode, so a restartSession arriving while the mode is being created
        // returns at once.
        status = ModeStatus.INITIALIZING;
        Log.d(TAG, "set mode status: " + status);
        openTimeMillis = SystemClock.uptimeMillis();
        ((CameraControllerImpl.SessionEventHandler) errorCallback).onPrepareOpen(openTimeMillis);
        // The request is only handed to CameraKit here; results go to modeStateCallback on the
        // handler.
        cameraKit.createMode(cameraId, modeType, modeStateCallback, handler);
        Log.i(TAG, "Create mode cameraid: " + cameraId + " modetype:" + modeType + " statecallback: " + modeStateCallback + " threadhandler: " + handler);
    }

    /**
     * This method used to Stop Camera
     */
    public final void stopSession() {
        // Order: release the capture session, unregister the device callback, then release the
        // buffer pool; cameraKit must be non-null, so chooseCamera must have succeeded.
        checkCameraThread();
        Log.i(TAG, "CameraKitSession stopping...");
        releaseCaptureSession();
        cameraKit.unregisterCameraDeviceCallback(cameraDeviceCallback);
        if (captureStats != null) {
            captureStats.releasePool();
        }
        Log.i(TAG, "CameraKitSession stop done");
    }

    private final ActionStateCallback actionStateCallback = new ActionStateCallback() {

    };

    private final ActionDataCallback actionDataCallback = new ActionDataCallback() {
    };

    /**
     * Passed to createMode in openCamera to receive the mode's state changes.
     */
    public final ModeStateCallback modeStateCallback = new ModeStateCallback() {
    };

    public final void releaseCaptureSession() {
        Log.i(TAG, "stopCaptureSession");


    }

    @Override
    public void resetFrameState(long firstFrameTimeStamp, int gopSize) {
        Clock.tick();
        sequence = gopSize;
        frameIndex = 0;
    }

    @Override
    public boolean isHdrSupported() {
        // False when characteristics or the parameter list are missing; otherwise true only if
        // HW_SENSOR_HDR is a supported request key.
        if (characteristics == null || characteristics.getSupportedParameters() == null) {
            return false;
        }
        return characteristics.getSupportedParameters().contains(RequestKey.HW_SENSOR_HDR);
    }

    @Override
    public boolean hasHdrCapability() {
        // Answers the same HDR check as isHdrSupported.
        return isHdrSupported();
    }

    @Override
    public void setHdrEnabled(boolean enabled) {
        // Dereferences characteristics without a null check, so this must run after the
        // constructor loaded them; it logs and returns when HW_SENSOR_HDR is unsupported.
        List<?> supportParameters = characteristics.getSupportedParameters();
        if (supportParameters == null || !supportParameters.contains(RequestKey.HW_SENSOR_HDR)) {
            Log.e(TAG, "Do not support hdr.");
            return;
        }

        Mode mMode = null;
        if (mMode == null) {
            Log.e(TAG, "mode is not created");
            return;
        }
        mMode.setParameter(RequestKey.HW_SENSOR_HDR, enabled);
    }

    /**
     * Stops the session and opens the same cameraId and modeType again; a second call right after
     * a restart returns at once, because openCamera leaves status INITIALIZING.
     */
    public final void restartSession() {
        Log.i(TAG, "ReopenCamera");
        if (status == ModeStatus.INITIALIZING) {
            return;
        }
        Log.i(TAG, "StopInternal");
        stopSession();
        Log.i(TAG, "OpenCamra");
        openCamera();
    }


    @Override
    public StabilizationType getStabilizationType() {
        return stabilizationType;
    }

    @Override
    public void setStabilizationMode(CameraStreamType cameraStreamType, StabilizationMode stabilizationMode,
                                     boolean faceFront) {
        // Ignored when the request is for the other facing or repeats the current mode;
        // config.cameraType holds the stabilization mode.
        if (faceFront != config.frontFacing) {
            return;
        }
        if (stabilizationMode == config.cameraType) {
            return;
        }

        // Auto, Off and EIS are stored, and a restart follows only when stabilization is enabled;
        // every other mode is ignored.
        switch (stabilizationMode) {
            case kStabilizationModeAuto:
            case kStabilizationModeOff:
            case kStabilizationModeEIS:
                config.cameraType = stabilizationMode;
                if (config.stabilized) {
                    restartSession();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setStabilizationEnabled(boolean enabled) {
        // A repeated value returns early; otherwise the flag is stored and the session restarts
        // only when the current mode is Auto or EIS, so Off just records it.
        if (enabled == config.stabilized) {
            return;
        }
        config.stabilized = enabled;
        switch (config.cameraType) {
            case kStabilizationModeAuto:
            case kStabilizationModeEIS:
                Log.i(TAG, "Restart capture session due to stabilization changed: " + enabled);
                restartSession();
            default:
                break;
        }
    }

    @Override
    public void setFrameMonitor(FrameMonitor frameMonitor) {
        // Wraps the new monitor weakly and drops the previous reference.
        this.frameMonitor = new WeakReference<>(frameMonitor);
    }


    @Override
    public void setAutoFocusEnabled(boolean enabled) {
        config.mirrored = enabled;
    }

    @Override
    public void setFlashEnabled(boolean enabled) {

    }

    @Override
    public void setTorchEnabled(boolean enabled) {

    }

    @Override
    @c.a_2
    public ExposureController getFocusController() {
        return focusController;
    }


    @Override
    public void updatePictureSize(int width, int height, boolean ratio) {
        // The requested picture size is kept in resolutionConfig.minSize; asking again for the
        // same size logs and returns, and ratio is not read.
        Size2 captureSizePb = new Size2(width, height);
        if (captureSizePb.equals(resolutionConfig.minSize)) {
            Log.e(TAG, "the same picture config");
            return;
        }
        resolutionConfig.minSize = captureSizePb;
        boolean sensorOrientation = CameraSizeUtils.isRotated90(getSensorOrientation());
        ResolutionSelector resolutionSelector = new ResolutionSelector(resolutionConfig, sensorOrientation, getPreviewSizes(), getSupportedCaptureSizes());
        boolean sessionChanged = false;
        // A restart happens only when both the old and new capture sizes exist and differ, for
        // example 4000x3000 giving way to 3264x2448.
        if (pictureConfig.previewSize != null && resolutionSelector.captureSize != null) {
            sessionChanged = !pictureConfig.previewSize.equals(resolutionSelector.captureSize);
        }
        applyResolution(resolutionSelector);
        if (sessionChanged) {
            Log.i(TAG, "Restart capture sessoion due to updateRequestPictureConfig width: " + width + ", height: " + height);
            restartSession();
        }
    }

    @Override
    public float getFieldOfView() {
        // Fixed field-of-view values for specific Huawei models, detected once and cached
        if (DeviceBrandChecks.isTasDevice == null) {
            String manufacturer = DeviceBrandChecks.manufacturer;
            DeviceBrandChecks.isTasDevice = manufacturer != null && DeviceBrandChecks.brand != null && DeviceBrandChecks.model != null
                    && manufacturer.compareToIgnoreCase("huawei") == 0
                    && DeviceBrandChecks.brand.compareToIgnoreCase("huawei") == 0
                    && (DeviceBrandChecks.model.compareToIgnoreCase("TAS-AL00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("TAS-TL00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("TAS-L29") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("TAS-L09") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("TAS-AN00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("TAS-TN00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("TAS-N29") == 0);
        }
        // Safe to unbox here, because the block above assigns a non-null value.
        if (DeviceBrandChecks.isTasDevice) {
            return config.frontFacing ? 79.93243f : 66.37915f;
        }
        if (DeviceBrandChecks.isLioDevice == null) {
            String manufacturer = DeviceBrandChecks.manufacturer;
            DeviceBrandChecks.isLioDevice = manufacturer != null && DeviceBrandChecks.brand != null && DeviceBrandChecks.model != null
                    && manufacturer.compareToIgnoreCase("huawei") == 0
                    && DeviceBrandChecks.brand.compareToIgnoreCase("huawei") == 0
                    && (DeviceBrandChecks.model.compareToIgnoreCase("LIO-AL00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-L09") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-L29") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-TL00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-L09") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-AN00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-TN00") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-N29") == 0
                    || DeviceBrandChecks.model.compareToIgnoreCase("LIO-AN00P") == 0);
        }
        if (DeviceBrandChecks.isLioDevice) {
            return config.frontFacing ? 75.29524f : 66.56778f;
        }
        // Default for devices outside both lists, whichever way the camera faces.
        return 65.0f;
    }
}
