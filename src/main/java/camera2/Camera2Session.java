/*
 * Drives one camera through the platform camera2 API and turns its preview frames into stamped
 * VideoFrame objects for a data listener. The constructor either opens a new device or takes over
 * the device and preview stream of an earlier session. After that, openCamera,
 * DeviceStateCallback.onOpened, startCaptureSession and the onConfigured callback run in turn to
 * start a repeating preview request. Resolution, frame rate, stabilization and picture settings
 * write shared fields and the one request builder, and changes that need new outputs go through
 * restartCaptureSession, which waits while paused or before preview starts. Frames flow from
 * PreviewStream through surfaceListener, convertFrame and applyBracketMetadata to the listener,
 * and any work that calls checkCameraThread must run on the thread whose Looper the handler was
 * built on.
 */
package camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.util.SizeF;
import android.view.Surface;

import camera.capture.CameraConfig;
import camera.capture.CameraControl;
import camera.compat.DeviceBrandChecks;
import camera.compat.ExtendFeatureSupport;

import app.rx3.ValueHolder;
import app.util5.Clock;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.FloatParams;
import com.kwai.camerasdk.models.ImageTuning;
import com.kwai.camerasdk.models.ProcessingMode;
import com.kwai.camerasdk.models.ReservedMessage;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.models.StabilizationType;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import geometry.Size2;

import preview.PreviewStream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class Camera2Session implements CameraSession, CameraControl {

    private static final String TAG = "Camera2Session";

    /**
     * Shared configuration that this session also writes: setPreviewFpsRange stores fps bounds in
     * its height and width fields, setPictureConfig sets zoomEnabled, and the stabilization
     * setters set stabilized, cameraType and cameraModel.
     */
    public final CameraConfig config;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the session; checkCameraThread compares against that Looper's thread, and every
     * camera callback is posted to it.
     */
    public final Handler handler;
    public final Context context;
    public final CameraSession.SessionEventCallback eventListener;
    public final CameraSession.CameraDataListener dataListener;
    public final CameraManager cameraManager;

    public final Camera2ZoomController zoomController;
    public final FlashController flashController;
    public final Camera2AfAeController aeAfController;
    /**
     * Created only when config.recordAudio is set and null otherwise; every picture path checks
     * for that before use.
     */
    public Camera2PictureControl pictureControl;

    /**
     * Resolution request handed to each ResolutionSelector; the constructor compares it by
     * reference with the previous session's to decide whether the open device can be reused.
     */
    public ResolutionParams cameraConfigRequest;
    public Size2 previewSize;
    public Size2 previewCropSize;
    /**
     * Zoom scale chosen by the selector, passed to CameraSizeUtils.applyFrameTransform for every
     * converted frame.
     */
    public float previewScaleRatio = 1.0F;
    /**
     * Looks up vendor features per camera id and preview size; its featureSupport switches on the
     * vendor stabilization that startCaptureSession chooses.
     */
    public ValueHolder capabilityCache;

    public CameraCharacteristics characteristics;
    public String cameraId;
    public CameraDevice cameraDevice;
    /**
     * Set by openCamera and cleared by stop; an onOpened that arrives on any other callback
     * instance closes the device it is given.
     */
    private DeviceStateCallback openCallback;
    public CameraSession.OrientationListener sessionCallback;
    public PreviewStream surfaceHelper;

    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder captureRequestBuilder;
    /**
     * Latest result of the repeating request, partial or total, replaced by each capture callback
     * and read for the lens focal length.
     */
    public CaptureResult captureResult;

    /**
     * Exposure attributes refilled by updateExposureInfo on each completed capture and copied into
     * every converted frame.
     */
    public FloatParams.FloatParamsBuilder attributesBuilder = FloatParams.newBuilder();
    /**
     * Supported AE target fps ranges plus the request template's own range, rebuilt in
     * startCaptureSession and searched by setFpsRange and setFrameRate.
     */
    public ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();

    /**
     * Non-zero from openCamera until the first converted frame, which uses it to report
     * first-frame timing and to validate sensor timestamps once.
     */
    public long openStartTimeMs = 0L;
    public float focalLength = 0.0F;
    public float horizontalViewAngle = 0.0F;

    /**
     * Whether frame timestamps are treated as sensor time and shifted into the System.nanoTime
     * base; cleared for good when the first frame's timestamp is more than a second away from
     * elapsed realtime.
     */
    public boolean useSensorTimestamp = true;
    /**
     * System.nanoTime minus SystemClock.elapsedRealtimeNanos, measured once on the first frame
     * when sensor time is accepted.
     */
    public long sensorTimestampOffsetNs = 0L;
    /**
     * Presentation time of the last accepted frame, used to drop main frames whose time does not
     * move forward.
     */
    public long lastPtsNs = 0L;
    /**
     * Frame number written into each converted frame; reset to 0 whenever a new session id is
     * issued.
     */
    public int frameCount = 0;

    /**
     * Non-null while a burst marking is pending; once its deadline passes, bracketCount frames are
     * tagged with bracketIndex 0, 1 and so on.
     */
    public CaptureBracket bracketCapture;
    public int bracketCount;
    public int bracketIndex;

    /**
     * Last focal length of the back wide-angle camera picked by selectCameraId; an ultra-wide
     * camera must end on a shorter focal length than this to be picked.
     */
    public float minFocalLength = 0.0F;
    public StabilizationType stabilizationType = StabilizationType.kStabilizationTypeNone;
    public WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);

    public DepthController rawCapture = null;
    public CaptureDeviceType captureDeviceType = CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;

    /**
     * Random id stamped on every frame; renewed when the capture session restarts or the device
     * type changes, so consumers can tell sessions apart.
     */
    public int sessionId = CameraUtils.randomId();

    /**
     * paused makes restarts wait; restartPending records a restart asked for while paused or
     * before preview started; previewStarted is true from onConfigured until stopCaptureSession.
     */
    public boolean paused = false;
    public boolean restartPending = false;
    public boolean previewStarted = false;

    /**
     * Counts completed captures modulo 10 for the periodic getKeys call in setCaptureRequest.
     */
    public int frameCounter;
    /**
     * Last display and sensor orientation passed to the orientation listener; starting at -1 makes
     * the first computeDisplayRotation call always notify.
     */
    public int cachedDisplayRotation;
    public int cachedSensorOrientation;

    /**
     * Receives frames and errors from PreviewStream; getSurfaceHelper and the reuse path of the
     * constructor attach it.
     */
    public PreviewStream.SurfaceListener surfaceListener = new PreviewStream.SurfaceListener() {
        @Override
        public void onVideoFrame(VideoFrame frame) {
            VideoFrame capturedFrame = null;
            // A null frame delivers nothing. A frame that convertFrame rejects because its time
            // does not move forward is dropped together with its original frame.
            if (frame != null) {
                capturedFrame = convertFrame(frame, false);
                if (capturedFrame == null) {
                    return;
                }
                if (frame.originalFrame != null) {
                    // The original frame is converted with original set, so it skips the ordering
                    // check but still updates lastPtsNs and takes its own frame number.
                    capturedFrame.originalFrame = convertFrame(frame.originalFrame, true);
                }
                // Bracket tags are applied after both frames exist, because applyBracketMetadata
                // marks the original frame too.
                capturedFrame = applyBracketMetadata(capturedFrame);
            }

            if (capturedFrame != null) {
                dataListener.onVideoFrameCaptured(Camera2Session.this, capturedFrame);
            }
        }

        @Override
        public void onError(Exception e) {
            // Runs the full stop and then reports a preview failure; nothing here restarts the
            // session.
            checkCameraThread();
            Log.e(TAG, "Camera read error = " + e.getMessage());
            stop();
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED, new Exception(CameraErrorCode.CAMERA_2_PREVIEW_EXCEPTION_FAILED + ""));
        }
    };

    public Camera2Session(
            Camera2Session lastSession,
            Context context,
            SessionEventCallback eventListener,
            CameraDataListener dataListener,
            ResolutionParams cameraConfigRequest,
            CameraConfig config) {
        this.frameCounter = 0;
        this.cachedDisplayRotation = -1;
        this.cachedSensorOrientation = -1;
        this.context = context;
        this.eventListener = eventListener;
        this.dataListener = dataListener;
        this.cameraConfigRequest = cameraConfigRequest;
        this.config = config;
        handler = new Handler();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        capabilityCache = new ValueHolder(context);
        zoomController = new Camera2ZoomController(this);
        flashController = new FlashController(this);
        aeAfController = new Camera2AfAeController(this);

        if (config.recordAudio) {
            pictureControl = new Camera2PictureControl(this, zoomController, useYuvOutput(), false);
        }

        if (config.fixedFocus) {
            rawCapture = new DepthController(this);
        }

        // The device is reused only when a previous session exists with the same facing and the
        // very same ResolutionParams object, compared by reference. Example: same facing but a new
        // ResolutionParams with equal values still stops the old session and opens the camera
        // afresh.
        boolean result;
        if (lastSession == null) {
            result = true;
        } else {
            result = !(lastSession.config.frontFacing == config.frontFacing && lastSession.cameraConfigRequest == this.cameraConfigRequest);
        }

        if (result) {
            if (lastSession != null) {
                // The old session is stopped first so its device is closed before another open
                // starts.
                lastSession.stop();
            }
            try {
                selectCameraId(config.frontFacing);
                characteristics = cameraManager.getCameraCharacteristics(cameraId);
                // A null result is turned into the same failure report as an access error, so no
                // later step runs without characteristics.
                if (characteristics == null) {
                    throw new IllegalArgumentException("characteristics == null");
                }
                updateConfigFromCharacteristics(characteristics);
                logCharacteristics(characteristics);
            } catch (CameraAccessException e) {
                eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            } catch (IllegalArgumentException e) {
                eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }
            try {
                // initResolution reads the size lists from characteristics, so it must follow
                // them; an empty preview size list ends construction with a failure report and no
                // camera opened.
                initResolution();
            } catch (KSCameraSDKException.IllegalStateException e) {
                eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }
            Log.d(TAG, "front: " + config.frontFacing + "max ae region nums: "
                            + characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));
            // The open completes asynchronously; DeviceStateCallback.onOpened continues with
            // startCaptureSession on the handler thread.
            openCamera();
        } else {
            // Takes over the previous session's device, characteristics and preview stream; the
            // listener is re-pointed so frames now reach this session.
            cameraId = lastSession.cameraId;
            characteristics = lastSession.characteristics;
            cameraDevice = lastSession.cameraDevice;
            surfaceHelper = lastSession.surfaceHelper;
            surfaceHelper.setListener(surfaceListener);
            logCharacteristics(characteristics);
            updateConfigFromCharacteristics(characteristics);

            try {
                initResolution();
            } catch (KSCameraSDKException.IllegalStateException e) {
                eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
                return;
            }
            // The old picture reader is closed and cleared here, since this session's own
            // pictureControl creates its reader in startCaptureSession.
            if (lastSession.pictureControl != null && lastSession.pictureControl.imageReader != null) {
                lastSession.pictureControl.imageReader.close();
                lastSession.pictureControl.imageReader = null;
            }
            // No open is needed; the borrowed device goes straight to a new capture session.
            startCaptureSession();
        }
    }

    @Override
    public Size2 getPictureCropSize() {
        // Without picture control the crop size is reported as 0x0.
        if (pictureControl != null) {
            return this.pictureControl.outputSize;
        } else {
            return new Size2(0, 0);
        }
    }

    @Override
    public boolean isPictureHdrSupported() {
        return false;
    }

    @Override
    public void setPictureConfig(int width, int height, boolean enableYuvCapture) {
        // useYuvOutput reads config.zoomEnabled, so comparing its value before and after the write
        // tells whether the picture format switches between YUV_420_888 and JPEG.
        boolean oldCaptureFormat = useYuvOutput();
        config.zoomEnabled = enableYuvCapture;
        boolean formatChanged = oldCaptureFormat != useYuvOutput();
        Size2 minSize = new Size2(width, height);
        // An equal minimum size with an unchanged format leaves everything as it is.
        if (minSize.equals(cameraConfigRequest.minSize) && !formatChanged) {
            Log.e(TAG, "the same picture config");
            return;
        }
        cameraConfigRequest.minSize = minSize;
        boolean reconfigure = formatChanged;
        int displayRotation = getCameraOrientation();
        boolean isSwap90 = CameraSizeUtils.isRotated90(displayRotation);
        ResolutionSelector selector = new ResolutionSelector(cameraConfigRequest, isSwap90, getPreviewSizes(), getPictureSizes());
        // A restart is needed only when the format changed or the newly selected capture size
        // differs from the current one; other changes only update fields.
        if (pictureControl != null && pictureControl.captureSize != null && selector.captureSize != null
                && !pictureControl.captureSize.equals(selector.captureSize)) {
            reconfigure = true;
        }
        // applyResolution also flags the picture reader for rebuild when its size or format
        // changed, which startCaptureSession acts on during the restart.
        applyResolution(selector);
        if (reconfigure) {
            restartCaptureSession();
        }
    }

    @Override
    public float getFocalLength() {
        // Only a positive focal length overwrites the cached value, so a missing or zero value
        // keeps the last good one; before any result it returns 0.
        if (captureResult != null) {
            Float lensFocalLength = captureResult.get(CaptureResult.LENS_FOCAL_LENGTH);
            float value = lensFocalLength == null ? 0.0F : lensFocalLength;
            if (value > 0) {
                focalLength = value;
            }
        } else {
            Log.e(TAG, "getFocalLength: captureResult is null");
        }
        return focalLength;
    }

    @Override
    public void setEnableVideoStabilization(boolean enabled) {
        // Setting the current value again does nothing.
        if (enabled == config.stabilized) {
            return;
        }
        config.stabilized = enabled;
        boolean supportIfNeed = false;
        // Support is judged for the StabilizationMode already stored in config.cameraType;
        // kStabilizationModeOff and any other value never lead to a restart here.
        switch (config.cameraType) {
            case kStabilizationModeAuto:
                if (hasVideoStabilization() || hasEisSupport() || hasOisSupport()) {
                    supportIfNeed = true;
                }
                break;
            case kStabilizationModeEIS:
                if (hasVideoStabilization() || hasEisSupport()) {
                    supportIfNeed = true;
                }
                break;
            case kStabilizationModeOIS:
                if (hasOpticalStabilization() || hasOisSupport()) {
                    supportIfNeed = true;
                }
                break;
            default:
                break;
        }
        if (supportIfNeed) {
            // With config.zoomEnabled set, useYuvOutput depends on config.stabilized, so the
            // picture format and size list may change and resolution is selected again before the
            // restart.
            if (config.zoomEnabled) {
                initResolution();
            }
            restartCaptureSession();
        }
    }

    @Override
    public int getCameraOrientation() {
        // Returns 0 when characteristics or the orientation key are missing.
        if (characteristics == null || characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) == null) {
            return 0;
        } else {
            return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        }
    }

    @Override
    @c.a_2
    public FlashControl getFlashController() {
        return flashController;
    }

    @Override
    public boolean isRawCaptureSupported() {
        return false;
    }

    @Override
    public ExposureController getExposureController() {
        return this.aeAfController;
    }

    @Override
    public Size2 getPreviewSize() {
        return this.previewSize;
    }

    @Override
    public boolean isHdrSceneSupported() {
        return characteristics != null
                && CameraUtils.containsValue(characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES), CaptureRequest.CONTROL_SCENE_MODE_HDR);
    }

    @Override
    public void setEnableHdr(boolean hdr) {
    }

    @Override
    public void setOrientationListener(CameraSession.OrientationListener listener) {
        this.sessionCallback = listener;
    }

    @Override
    public boolean isMultiCameraSupported() {
        return false;
    }

    @Override
    public boolean updatePreviewFpsRange(int minFps, int maxFps) {
        // config.height and config.width hold the fps bounds stored by setPreviewFpsRange and
        // reused by startCaptureSession, so the request is clamped into them. Example: stored
        // 15..30 and a request of 10..60 give 15..30.
        int minExpectedFps = Math.max(minFps, config.height);
        int maxExpectedFps = Math.min(maxFps, config.width);

        setFpsRange(minExpectedFps, maxExpectedFps);
        // startPreview resends the repeating request only while preview runs; otherwise the range
        // stays in the builder and true is returned.
        return startPreview();
    }

    @Override
    public float getHorizontalViewAngle() {
        // Computed from sensor width and focal length as 2·atan(w / 2f) in degrees and cached once
        // positive. Example: width 6.4 mm and focal length 4.0 mm give atan(0.8) ≈ 38.66°, so
        // about 77.3°.
        if (horizontalViewAngle <= 0) {
            if (characteristics != null) {
                SizeF sizeF = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float focalLength = getFocalLength();
                if (sizeF != null && focalLength > 0) {
                    horizontalViewAngle = (float) Math.toDegrees(2.0f * (float) Math.atan(sizeF.getWidth() / (2.0f * focalLength)));
                }
            } else {
                Log.e(TAG, "getHorizontalViewAngle: characteristics is null ");
                horizontalViewAngle = 0;
            }

        }

        // A result above 100 degrees is logged and replaced by 65, and that replacement is what
        // stays cached.
        if (horizontalViewAngle > 100) {
            Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
            horizontalViewAngle = 65;
        }

        return horizontalViewAngle;
    }

    @Override
    public void setEnableZsl(boolean enableZsl) {
        Log.i(TAG, "Camera2 do not support ZSL currently.");
    }

    @Override
    public CaptureDeviceType getCaptureDeviceType() {
        return captureDeviceType;
    }

    @Override
    public boolean isFrontCamera() {
        return config.frontFacing;
    }

    @Override
    public void setMirrorFrontCamera(boolean mirror) {
        config.mirrored = mirror;
    }


    /**
     * Continues an openCamera call: a device opened for the current call starts a capture session,
     * while disconnection or error stops the session and reports failure.
     */
    public class DeviceStateCallback extends CameraDevice.StateCallback {
        @Override
        public void onOpened(@c.a_2 CameraDevice camera) {
            checkCameraThread();
            Log.d(TAG, "Camera Opened");
            // stop clears openCallback and each openCamera replaces it, so a device from an
            // outdated open is closed at once instead of being kept.
            if (openCallback != this) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            startCaptureSession();
        }

        @Override
        public void onDisconnected(@c.a_2 CameraDevice camera) {
            checkCameraThread();
            Log.e(TAG, "Camera onDisconnected");
            // stop runs before the report, so listeners see a session already torn down.
            stop();
            eventListener
                    .onSessionCreateFailed(SessionResult.DISCONNECTED, CameraErrorCode.CAMERA_DISCONNECTED, new Exception("Camera2 OnDisconnected"));

        }

        @Override
        public void onError(@c.a_2 CameraDevice camera, int error) {
            checkCameraThread();
            Log.e(TAG, "Camera onError errorCode = " + error);
            stop();
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMREA_2_ONERROR, new Exception("" + error));
        }

        @Override
        public void onClosed(@c.a_2 CameraDevice camera) {
            Log.d(TAG, "Camera device is closed");
        }
    }


    @Override
    public void setFrameMonitor(FrameMonitor monitor) {
        // Held weakly, so the session does not keep the monitor alive.
        this.frameMonitorRef = new WeakReference<>(monitor);
    }

    @Override
    public boolean setPreviewFpsRange(int minFps, int maxFps) {
        // Storing the bounds first makes the clamp in updatePreviewFpsRange leave them as given,
        // and lets a later startCaptureSession apply them again.
        this.config.height = minFps;
        this.config.width = maxFps;
        return updatePreviewFpsRange(minFps, maxFps);
    }

    @Override
    public int getMaxPreviewFps() {
        // Returns the largest upper bound in fpsRanges, or 0 before any capture session filled the
        // list. Example: ranges 15..30 and 30..60 give 60.
        if (fpsRanges == null) {
            return 0;
        }
        int maxRate = 0;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() > maxRate) {
                maxRate = range.getUpper();
            }
        }

        return maxRate;
    }

    @Override
    public StabilizationType getStabilizationType() {
        return stabilizationType;
    }

    @Override
    public boolean isNightModeSupported() {
        return false;
    }

    @Override
    @c.a_2
    public ZoomController getZoomController() {
        return zoomController;
    }


    @Override
    public void setUseYuvOutputForCamera2TakePicture(boolean enableYuvCapture) {
        Log.i(TAG, "setUseYuvOutputForCamera2TakePicture = " + enableYuvCapture);
        // Ignored until a target size exists; otherwise the current minimum size is kept and only
        // the format flag changes through setPictureConfig.
        if (cameraConfigRequest == null || cameraConfigRequest.targetSize == null) {
            return;
        }

        Size2 minSize = cameraConfigRequest.minSize;
        setPictureConfig(minSize.width, minSize.height, enableYuvCapture);
    }

    @Override
    public void resetCameraSettings() {

    }

    @Override
    public void markNextFramesToCapture(long timeoutUs, int maxBurstCount) {
        Log.i(TAG, "mark next frame to capture with bracket count " + maxBurstCount);
        // A new bracket replaces any pending one and resets the index; frames are tagged only once
        // Clock.now() reaches the deadline, in applyBracketMetadata.
        bracketCapture = new CaptureBracket();
        bracketCapture.deadlineNs = Clock.now() + timeoutUs;
        bracketCount = maxBurstCount;
        bracketIndex = 0;
    }


    @Override
    public void setEnableNightMode(boolean enable) {

    }

    @Override
    public void setCameraStreamTypeAndVideoStabilizationMode(final CameraStreamType cameraType, final StabilizationMode stabilizationMode, final boolean frontFacing) {
        Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode cameraStreamType = " + cameraType + " stabilizationMode = " + stabilizationMode + " isFront = " + frontFacing);
        // Requests meant for the other facing are ignored.
        if (frontFacing != config.frontFacing) {
            return;
        }

        // Both values already stored means there is nothing to do.
        if (cameraType == config.cameraModel) {
            if (stabilizationMode == config.cameraType) {
                return;
            }
        }

        // A stream type change always needs a new capture session; a stabilization mode change
        // needs one only when the camera can apply that mode.
        boolean needReconfigure = (cameraType != config.cameraModel);

        boolean supportIfNeed = false;

        if (cameraType != config.cameraModel) {
            config.cameraModel = cameraType;
        }

        if (stabilizationMode != config.cameraType) {
            switch (stabilizationMode) {
                case kStabilizationModeAuto:
                    if (hasVideoStabilization() || hasEisSupport() || hasOisSupport()) {
                        supportIfNeed = true;
                    }
                    break;
                case kStabilizationModeEIS:
                    if (hasVideoStabilization() || hasEisSupport()) {
                        supportIfNeed = true;
                    }
                    break;
                case kStabilizationModeOIS:
                    if (hasOpticalStabilization() || hasOisSupport()) {
                        supportIfNeed = true;
                    }
                    break;
                // Turning stabilization off matters only when some stabilization is active now.
                case kStabilizationModeOff:
                    if (stabilizationType != StabilizationType.kStabilizationTypeNone) {
                        supportIfNeed = true;
                    }
                    break;
                default:
                    // An unknown mode returns here after any new stream type has already been
                    // stored, so the mode is not stored and no restart is made.
                    return;
            }
            config.cameraType = stabilizationMode;
        }

        // A mode change takes effect only while config.stabilized is on; with zoomEnabled the
        // picture format depends on the new values, so resolution is selected again first.
        if (needReconfigure || (supportIfNeed && config.stabilized)) {
            if (config.zoomEnabled) {
                initResolution();
            }
            Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode restartCaptureSession");
            restartCaptureSession();
        }
    }

    @Override
    public void pause() {
        // Only sets the flag; restartCaptureSession then records a pending restart instead of
        // acting.
        paused = true;
    }

    @Override
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        // If preview never started, a pending restart stays recorded and onConfigured runs it.
        if (!previewStarted) {
            return;
        }
        if (restartPending) {
            restartPending = false;
            restartCaptureSession();
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void setCaptureDeviceType(CaptureDeviceType deviceType) {
        // Switching type closes the current camera and opens the one selectCameraId picks for the
        // new type, with a new session id and frame numbering from 0.
        if (captureDeviceType == deviceType) {
            return;
        }
        captureDeviceType = deviceType;
        stop();
        try {
            selectCameraId(config.frontFacing);
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            updateConfigFromCharacteristics(characteristics);
            logCharacteristics(characteristics);
        } catch (CameraAccessException e) {
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
            return;
        } catch (IllegalArgumentException e) {
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_GET_CHARACTERISTICS_FAILED, e);
            return;
        }
        // This method declares no throws clause, so KSCameraSDKException.IllegalStateException is
        // unchecked, and an empty preview size list reaches the caller with the camera already
        // stopped.
        initResolution();
        Log.d(TAG, "front: " + config.frontFacing + "max ae region nums: "
                + characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));
        sessionId = CameraUtils.randomId();
        frameCount = 0;
        openCamera();

    }

    @Override
    public void setAlwaysTopExposure(boolean alwaysTopExpose) {

    }

    @Override
    public void updatePreviewResolution(int mode, int value, int maxSide) {
        // Writes the new target and max side into the shared request object, so every later
        // selection, including those in setPictureConfig, uses them too.
        final ResolutionParams cameraConfigRequest = this.cameraConfigRequest;
        cameraConfigRequest.targetSize = new Size2(mode, value);
        cameraConfigRequest.maxSide = maxSide;
        int displayRotation = getCameraOrientation();
        boolean isSwap90 = CameraSizeUtils.isRotated90(displayRotation);
        ResolutionSelector selector = new ResolutionSelector(this.cameraConfigRequest, isSwap90, getPreviewSizes(), getPictureSizes());
        // Only a change of the chosen preview size restarts the session; a change of crop or scale
        // alone is applied to fields and shows on the next frames.
        boolean needReconfigure = previewSize != null && selector.previewSize != null && !previewSize.equals(selector.previewSize);
        applyResolution(selector);
        if (needReconfigure) {
            restartCaptureSession();
        }

    }

    @Override
    public void takePicture(CameraController.CameraStateListener listener, boolean enableHdr) {
        // Returns without calling the listener when pictures are disabled or the capture size is
        // unusable; applyResolution clears autoFocusEnabled for a null or zero capture size.
        if (pictureControl == null) {
            Log.e(TAG, "takePictureCalled when enableSystemTakePicture is false");
            return;
        }
        if (!pictureControl.autoFocusEnabled) {
            return;
        }
        pictureControl.takePictureStartTime = SystemClock.uptimeMillis();
        pictureControl.pictureCallback = listener;
        pictureControl.keepPrecaptureTrigger = false;
        FlashControl.FlashMode flashMode = pictureControl.session.flashController.flashMode;
        // Unless flash is on or auto, the still is captured at once with no focus or exposure
        // precapture.
        if (flashMode != FlashControl.FlashMode.FLASH_MODE_ON && flashMode != FlashControl.FlashMode.FLASH_MODE_AUTO) {
            pictureControl.captureStillPicture(false);
            return;
        }
        boolean autoFocusSupported = CameraUtils.containsValue(
                pictureControl.session.characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES),
                CameraMetadata.CONTROL_AF_MODE_AUTO);
        // One PrecaptureCallback instance watches the results of both the focus trigger and the AE
        // precapture trigger.
        Camera2PictureControl.PrecaptureCallback precaptureCallback = pictureControl.new PrecaptureCallback(autoFocusSupported);
        try {
            // Trigger auto focus first when supported, then the AE precapture sequence for the flash.
            if (autoFocusSupported) {
                pictureControl.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                Camera2Session session = pictureControl.session;
                session.captureSession.capture(session.captureRequestBuilder.build(), precaptureCallback, pictureControl.session.handler);
                // setCaptureRequest builds the repeating request from this same builder, so the
                // trigger goes back to idle right after the single capture; left at START it would
                // be sent again with later requests.
                pictureControl.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            }
            Camera2Session session = pictureControl.session;
            // Flash mode is written into the builder before the precapture request is built, so
            // that request carries it.
            session.flashController.applyFlashMode(session.captureRequestBuilder);
            pictureControl.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            Camera2Session precaptureSession = pictureControl.session;
            precaptureSession.captureSession.capture(precaptureSession.captureRequestBuilder.build(), precaptureCallback, pictureControl.session.handler);
            Camera2Session currentSession = pictureControl.session;
            // For auto flash the precapture trigger returns to idle and AE mode to plain ON; for
            // flash on the trigger stays in place and keepPrecaptureTrigger tells the picture
            // control so.
            if (currentSession.flashController.flashMode != FlashControl.FlashMode.FLASH_MODE_ON) {
                currentSession.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                CaptureRequest.Builder builder = pictureControl.session.captureRequestBuilder;
                if (builder != null) {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                }
            } else {
                pictureControl.keepPrecaptureTrigger = true;
            }
        } catch (CameraAccessException e) {
            Log.e("Camera2PictureControl", "take picture error.");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestChangePreviewSize(Size2 measureSize) {
        // Only the resolution fields change; no restart follows, so the new preview size reaches
        // the camera with the next capture session.
        cameraConfigRequest.overrideSize = measureSize;
        initResolution();
    }

    /**
     * Combines display rotation and sensor orientation; for the back camera the display rotation
     * is mirrored as 360 minus it, and without characteristics the sensor orientation defaults to
     * 270 front and 90 back. Example: back camera, display 90, sensor 90 gives 270 + 90 = 360, so
     * 0; display 0 gives 360 + 90 = 450, so 90.
     */
    public int computeDisplayRotation() {

        int deviceOrientation = CameraSizeUtils.getDisplayRotation(context);
        if (!config.frontFacing) {
            deviceOrientation = 360 - deviceOrientation;
        }

        int cameraOrientation = 0;
        if(characteristics == null) {
            cameraOrientation = config.frontFacing ? 270 : 90;
        }else{

            cameraOrientation =(int)(characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
        }

        int rotation = (deviceOrientation + cameraOrientation) % 360;

        // The listener is told only when either input changes. sessionCallback is called without a
        // null check, so setOrientationListener must be called before frames arrive.
        if (cachedDisplayRotation != deviceOrientation || cachedSensorOrientation != cameraOrientation) {
            cachedDisplayRotation = deviceOrientation;
            cachedSensorOrientation = cameraOrientation;
            this.sessionCallback.onOrientationChanged(deviceOrientation, cameraOrientation);
        }

        return rotation;
    }

    public String getCameraFocalLengthsInfo() {
        // Maps each camera id to its available focal lengths as text, skipping ids whose
        // characteristics cannot be read.
        HashMap<String, String> map = new HashMap<>();
        for (String id : listCameraIds()) {
            CameraCharacteristics characteristics = getCharacteristics(id);
            if (characteristics != null) {
                map.put(id, Arrays.toString(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
            }
        }
        return map.toString();
    }


    /**
     * Sends the builder's current settings either as the repeating preview request or as one
     * capture, with a callback that keeps captureResult and the exposure attributes current.
     */
    public void setCaptureRequest(boolean repeat) throws KSCameraSDKException.SetCaptureRequestFailedException {
        attributesBuilder.clear();
        CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

            @Override
            public void onCaptureProgressed(@c.a_2 CameraCaptureSession session,
                                            @c.a_2 CaptureRequest request,
                                            @c.a_2 CaptureResult partialResult) {
                // Partial results also replace captureResult, so readers may see a partial result
                // between completions.
                captureResult = partialResult;
            }

            @Override
            public void onCaptureCompleted(@c.a_2 CameraCaptureSession session,
                                           @c.a_2 CaptureRequest request,
                                           @c.a_2 TotalCaptureResult result) {
                boolean recycled = false;

                // Before a total result is replaced, its native metadata is closed through
                // reflection unless the brand check matches; the field and method handles are
                // looked up once and cached on Camera2Utils.
                if (captureResult != null && captureResult instanceof TotalCaptureResult && !DeviceBrandChecks.isHuawei()) {
                    TotalCaptureResult lastResult = (TotalCaptureResult) captureResult;
                    // Closes the native metadata of the previous result through reflection.
                    if (Camera2Utils.recycleEnabled) {
                        try {
                            if (Camera2Utils.resultsField == null) {
                                Camera2Utils.resultsField = lastResult.getClass().getSuperclass().getDeclaredField("mResults");
                                Camera2Utils.resultsField.setAccessible(true);
                            }
                            if (Camera2Utils.closeMethod == null) {
                                Camera2Utils.closeMethod = Class.forName("android.hardware.camera2.impl.CameraMetadataNative")
                                        .getDeclaredMethod("close");
                                Camera2Utils.closeMethod.setAccessible(true);
                            }
                            Camera2Utils.closeMethod.invoke(Camera2Utils.resultsField.get(lastResult));
                            recycled = true;
                        } catch (Exception e) {
                            Log.e("Camera2Utils", "recycle result error: " + e);
                            // Any failure turns recycling off for the whole process through the
                            // static flag.
                            Camera2Utils.recycleEnabled = false;
                        }
                    }
                    captureResult = null;
                }
                captureResult = result;

                updateExposureInfo(result);

                // Results that were not recycled get a getKeys call on every tenth completion, as
                // frameCounter counts 1 to 9 and then wraps to 0.
                if (!recycled && !DeviceBrandChecks.isHuawei()) {
                    frameCounter = (frameCounter + 1) % 10;
                    if (frameCounter == 0) {
                        try {
                            result.getKeys();
                        } catch (Exception e) {
                            Log.e(TAG, "CaptureResult getKeys failed: " + e);
                        }
                    }
                }
            }
        };

        // Returns quietly, without throwing, when no session or device exists, so a call before
        // onConfigured or after stop sends nothing.
        if (captureSession == null) {
            Log.e(TAG, "setCaptureRequest captureSession == null");
            return;
        }

        if (cameraDevice == null) {
            Log.e(TAG, "setCaptureRequest cameraDevice == null");
            return;
        }

        // Each platform exception type is wrapped in SetCaptureRequestFailedException with the
        // same message.
        try {
            if (repeat) {
                captureSession.setRepeatingRequest(captureRequestBuilder.build(), captureCallback, handler);
            } else {
                captureSession.capture(captureRequestBuilder.build(), captureCallback, handler);
            }
        } catch (CameraAccessException ex) {
            ex.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(ex.getMessage());
        } catch (SecurityException ex) {
            ex.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(ex.getMessage());
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            throw new KSCameraSDKException.SetCaptureRequestFailedException(ex.getMessage());
        }
    }


    /**
     * An access failure yields an empty array, which selectCameraId treats as no camera at all.
     */
    public final String[] listCameraIds() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.d(TAG, "camera access exception: " + e);
            return new String[] {};
        }
    }

    /**
     * Throws when called off the handler's thread; stop, openCamera and the device, session and
     * preview callbacks rely on it.
     */
    public final void checkCameraThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    /**
     * For front, the first id with LENS_FACING_FRONT wins. For back, a camera without readable
     * characteristics or focal lengths is taken at once; otherwise a wide-angle request takes the
     * first back camera and stores its last focal length in minFocalLength. cameraId is not
     * cleared first, so when nothing matches the previous id stays, and only a still-null id falls
     * back to the first listed one.
     */
    public final void selectCameraId(boolean useFrontCameraIfPossible) throws IllegalArgumentException {
        final String[] cameraIds = listCameraIds();
        for (String id : cameraIds) {
            if (useFrontCameraIfPossible) {
                CameraCharacteristics characteristics = getCharacteristics(id);
                boolean isFrontFacing = characteristics != null
                        && characteristics.get(CameraCharacteristics.LENS_FACING) != null
                        && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
                if (isFrontFacing) {
                    cameraId = id;
                    break;
                }
            }

            if (!useFrontCameraIfPossible) {

                CameraCharacteristics characteristics = getCharacteristics(id);
                boolean isBackFacing = characteristics != null
                        && characteristics.get(CameraCharacteristics.LENS_FACING) != null
                        && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
                if (!isBackFacing) {
                    continue;
                }

                CameraCharacteristics current = getCharacteristics(id);
                if (current == null) {
                    cameraId = id;
                    break;
                }
                float[] focalLengths = current.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                if (focalLengths == null || focalLengths.length < 1) {
                    cameraId = id;
                    break;
                }
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera) {
                    cameraId = id;
                    minFocalLength = focalLengths[focalLengths.length - 1];
                    break;
                }
                // Example: after the wide camera stored 4.7, back cameras ending at 4.7 and 2.2
                // give the 2.2 one; while minFocalLength is still 0 no back camera passes this
                // test.
                if (captureDeviceType == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera
                        && focalLengths[focalLengths.length - 1] < minFocalLength) {
                    cameraId = id;
                    break;
                }
            }
        }

        // With no ids at all this throws; the constructor and setCaptureDeviceType report it as a
        // characteristics failure.
        if (cameraId == null) {
            if (cameraIds.length > 0) {
                cameraId = cameraIds[0];
            } else {
                throw new IllegalArgumentException("Cannot find camera.");
            }
        }
    }

    /**
     * Any exception becomes null, so callers must check the result.
     */
    public final CameraCharacteristics getCharacteristics(String cameraId) {
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            return characteristics;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Needs an open cameraDevice; platform exceptions become CreateCaptureRequestFailedException,
     * which startCaptureSession reports as a session creation failure.
     */
    public void createCaptureSession(@c.a_2 List<Surface> surfaces,
                                     @c.a_2 CameraCaptureSession.StateCallback callback, Handler handler)
            throws KSCameraSDKException.CreateCaptureRequestFailedException {

        try {
            cameraDevice.createCaptureSession(surfaces, callback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    /**
     * Subclasses build the request builder for the given device and outputs; startCaptureSession
     * adds the preview and depth targets itself afterwards.
     */
    public abstract CaptureRequest.Builder createRequestBuilder(CameraDevice cameraDevice, List<Surface> surfaces)
            throws KSCameraSDKException.CreateCaptureRequestFailedException;

    /**
     * Lists YUV_420_888 output sizes, or an empty list before characteristics are known.
     */
    @Override
    public Size2[] getRecordingSizes() {
        Size2[] sizes;
        if (characteristics == null) {
            Log.e(TAG, "getRecordingSizes in wrong state");
            sizes = new Size2[] {};
        } else {
            StreamConfigurationMap getScalerStreamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            sizes = Size2.fromSizes(getScalerStreamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888));
        }
        return sizes;
    }

    @Override
    public Size2[] getPreviewSizes() {
        Size2[] sizes;
        if (characteristics == null) {
            Log.e(TAG, "getPreviewSizes in wrong state");
            sizes = new Size2[] {};
        } else {
            final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                sizes = new Size2[] {};
            } else {
                sizes = Size2.fromSizes(map.getOutputSizes(ImageFormat.YUV_420_888));
            }
        }
        return sizes;
    }

    /**
     * The format follows useYuvOutput, so this list changes with zoomEnabled, stabilized and the
     * stabilization mode.
     */
    @Override
    public Size2[] getPictureSizes() {
        Size2[] sizes;
        if (characteristics == null) {
            Log.e(TAG, "getPictureSizes in wrong state");
            sizes = new Size2[] {};
        } else {
            final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                sizes = new Size2[] {};
            } else {
                int format = useYuvOutput() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
                sizes = Size2.fromSizes(map.getOutputSizes(format));
            }
        }
        return sizes;
    }

    /**
     * Creates the preview stream lazily with the configured EGL context and output type and hooks
     * surfaceListener, so stopCaptureSession also creates one when none exists.
     */
    public PreviewStream getSurfaceHelper() {
        if (surfaceHelper == null) {
            Log.i(TAG, "Create surface helper with camera output type: " + config.exposureConfig);
            final CameraConfig cameraConfig = config;
            surfaceHelper = new PreviewStream(cameraConfig.eglContext, cameraConfig.exposureConfig, handler, false, false);
            surfaceHelper.setListener(surfaceListener);
        }
        return surfaceHelper;
    }

    /**
     * Tears down in order: forget the pending open, close the capture session, close the device,
     * release the preview stream and close the picture reader; must run on the handler thread.
     */
    @Override
    public void stop() {
        checkCameraThread();
        // Clearing openCallback makes a still-pending onOpened close its device instead of using
        // it.
        openCallback = null;

        Log.d(TAG, "Camera2Session stopping...");
        stopCaptureSession();
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (surfaceHelper != null) {
            surfaceHelper.release();
            surfaceHelper = null;
        }

        if (pictureControl != null) {
            if (pictureControl.imageReader != null) {
                pictureControl.imageReader.close();
                pictureControl.imageReader = null;
            }
        }

        Log.d(TAG, "Camera2Session stop done");
    }

    public final void updateConfigFromCharacteristics(CameraCharacteristics characteristics) {
        Integer timestampSource = characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
        // Sensor timestamps are trusted only for timestamp source 1, the platform's REALTIME
        // source; convertFrame checks the first frame against elapsed realtime again.
        this.useSensorTimestamp = (timestampSource != null && timestampSource == 1);
        Log.i(TAG, "updateConfigByCameraCharacteristics useCameraSensorTimeStamp = "
                + this.useSensorTimestamp + " timestampSource = " + timestampSource);
    }

    /**
     * Among ranges containing frameRate, takes the one with the lowest lower bound and caps its
     * upper bound at frameRate. Example: ranges 15..30 and 7..30 with 24 give 7..24. When no range
     * contains the rate, the builder is left as it is and false is returned.
     */
    public final boolean setFrameRate(int frameRate) {
        Range<Integer> rate = null;
        for (Range<Integer> range : fpsRanges) {
            if (range.getUpper() >= frameRate && frameRate >= range.getLower()) {
                if (rate == null) {
                    rate = range;
                } else if (range.getLower() < rate.getLower()) {
                    rate = range;
                }
            }
        }

        if (rate != null) {
            rate = new Range<>(rate.getLower(), frameRate);
            Log.d(TAG, "setPreviewFpsRange : " + rate.getLower() + " ~ " + rate.getUpper());
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, rate);
            return true;
        }
        return false;
    }


    /**
     * Picks the first range in fpsRanges order that covers both bounds, using the exact requested
     * bounds when config.hdrEnabled is set and the supported range otherwise. Example: ranges
     * 15..30 then 30..30 with a request of 20..30 give 15..30. A min of 0 or below, or no covering
     * range, falls back to setFrameRate with the max; a min above the max fails. Needs
     * captureRequestBuilder to exist.
     */
    public final boolean setFpsRange(int minFps, int maxFps){

        if(minFps > maxFps) {
            Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps
                    + " maxFps = " + maxFps);
            return false;
        }

        if(minFps <= 0) {
            return setFrameRate(maxFps);
        }

        Range<Integer> resultRange = null;
        for(Range<Integer> range : fpsRanges) {
            if(range.getUpper() >= maxFps && minFps >= range.getLower()) {
                if(this.config.hdrEnabled) {
                    resultRange = new Range<> (minFps, maxFps);
                }else{

                    resultRange = range;
                }
                break;
            }
        }

        if (resultRange != null) {
            Log.d(TAG, "setPreviewFpsRange : " + resultRange.getLower() + " ~ "
                    + resultRange.getUpper());
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, resultRange);
            return true;
        }
        return setFrameRate(maxFps);
    }

    @Override
    public Size2 getPreviewCropSize() {
        return previewCropSize;
    }

    /**
     * Runs the ResolutionSelector over the current preview and picture size lists with the sensor
     * orientation and applies the result; without characteristics the preview list is empty and
     * this throws.
     */
    public final void initResolution() throws KSCameraSDKException.IllegalStateException {
        int displayRotation = getCameraOrientation();
        boolean isSwap90 = CameraSizeUtils.isRotated90(displayRotation);
        Size2[] supportPreviewSizes = getPreviewSizes();
        Size2[] supportCaptureSizes = getPictureSizes();
        if (supportPreviewSizes.length <= 0) {
            Log.e(TAG, "error initResolution supportPreviewSizes empty");
            throw new KSCameraSDKException.IllegalStateException("error initResolution supportPreviewSizes empty");
        }
        ResolutionSelector selector = new ResolutionSelector(cameraConfigRequest, isSwap90, supportPreviewSizes, supportCaptureSizes);
        applyResolution(selector);
    }

    /**
     * Copies preview size, crop size and scale from the selector and, when pictures are enabled,
     * the capture size, crop size, scale and format.
     */
    public final void applyResolution(final ResolutionSelector selector) {
        previewSize = selector.previewSize;
        previewCropSize = selector.previewOutputSize;
        previewScaleRatio = selector.zoomScale;

        if (pictureControl != null) {
            final Size2 captureSize = selector.captureSize;
            final Size2 pictureCropSize = selector.finalSize;
            final float pictureScaleRatio = selector.cropScale;
            final int imageFormat = useYuvOutput() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;

            boolean useCaptureCallback = false;

            // The flag set here makes the next startCaptureSession close and rebuild the picture
            // ImageReader, which a size or format change requires.
            if (!Size2.isEqual(pictureControl.captureSize, captureSize) || pictureControl.imageFormat != imageFormat) {
                useCaptureCallback = true;
            }
            pictureControl.useCaptureCallback = useCaptureCallback;
            pictureControl.captureSize = captureSize;
            pictureControl.outputSize = pictureCropSize;
            pictureControl.frameScale = pictureScaleRatio;
            // A missing or zero capture size disables system pictures: takePicture returns early
            // and startCaptureSession adds no picture surface.
            if (pictureControl.captureSize == null ||
                    pictureControl.captureSize.width == 0 ||
                    pictureControl.captureSize.height == 0) {
                pictureControl.autoFocusEnabled = false;
            }
            pictureControl.imageFormat = imageFormat;
        }

        Log.i(TAG, "initResolution resolutionRequest previewSize = "
                + cameraConfigRequest.targetSize.width + "x" + cameraConfigRequest.targetSize.height
                + " MaxPreviewSize = " + cameraConfigRequest.maxSide
                + " CanCrop = " + cameraConfigRequest.strictRatio);

        if (cameraConfigRequest.overrideSize != null) {
            Log.i(TAG, "initResolution requestChangePreviewSize = "
                    + cameraConfigRequest.overrideSize.width + "x" + cameraConfigRequest.overrideSize.height);
        }

        Log.i(TAG, "initResolution previewSize = " + previewSize.width + "x" + previewSize.height);
        Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.width + "x" + previewCropSize.height);
        Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);

        if (pictureControl != null) {
            Log.i(TAG, "initResolution pictureSize = " + pictureControl.captureSize.width + "x" + pictureControl.captureSize.height);
            Log.i(TAG, "initResolution pictureCropSize = " + pictureControl.outputSize.width + "x" + pictureControl.outputSize.height);
            Log.i(TAG, "initResolution pictureScaleRatio = " + pictureControl.frameScale);
        } else {
            Log.i(TAG, "initResolution systemTakePicture not enabled.");
        }

        Log.i(TAG, "initResolution useYuvOutputForCamera2TakePicture = " + useYuvOutput());
    }

    /**
     * Pictures use YUV_420_888 when config.zoomEnabled is set and either stabilization is off in
     * config or the mode is Off or OIS; JPEG otherwise, including Auto and EIS with stabilization
     * on.
     */
    public final boolean useYuvOutput() {
        final CameraConfig cameraConfig = this.config;
        if (cameraConfig.zoomEnabled) {
            if (!cameraConfig.stabilized) {
                return true;
            }
            final StabilizationMode cameraType = cameraConfig.cameraType;
            if (cameraType == StabilizationMode.kStabilizationModeOff || cameraType == StabilizationMode.kStabilizationModeOIS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vendor feature 2 is EIS and 1 is OIS; the lookup uses cameraId and previewSize, so it means
     * something only after initResolution.
     */
    public final boolean hasEisSupport() {
        final ArrayList<Integer> features = capabilityCache.getSupportedFeatures(cameraId, previewSize);
        return features != null && features.contains(2);
    }

    public final boolean hasOisSupport() {
        final ArrayList<Integer> features = capabilityCache.getSupportedFeatures(cameraId, previewSize);
        return features != null && features.contains(1);
    }

    /**
     * Starts the open and returns; DeviceStateCallback continues on the handler, and the new
     * callback instance makes any earlier pending open stale.
     */
    public final void openCamera() {
        checkCameraThread();
        Log.d(TAG, "Opening camera");
        // The start time is also kept in openStartTimeMs for the first-frame report in
        // convertFrame.
        long startTimeMs = openStartTimeMs = SystemClock.uptimeMillis();
        eventListener.onCameraOpening(startTimeMs);
        try {
            openCallback = new DeviceStateCallback();
            cameraManager.openCamera(cameraId, openCallback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_OPEN_FAILED, e);
        } catch (SecurityException e) {
            e.printStackTrace();
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_OPEN_FAILED, e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_OPEN_FAILED, e);
        }
    }

    /**
     * Sends the repeating request only once a capture session is configured; before that it
     * returns true and leaves the settings in the builder. A failure is reported here, and
     * onConfigured then stops the session.
     */
    public boolean startPreview() {
        Log.i(TAG, "Start preview: " + previewStarted);
        if (previewStarted) {
            try {
                setCaptureRequest(true);
            } catch (KSCameraSDKException.SetCaptureRequestFailedException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_2_SET_CAPTURE_REQUEST_FAILED, e);
                return false;
            }
        }
        return true;
    }

    /**
     * Stops frame delivery first by clearing capturing and the pending frame, then closes the
     * session while ignoring any error it throws, and resets the AF/AE controller to auto with
     * face detection off.
     */
    public final void stopCaptureSession() {
        Log.i(TAG, "Stop capture session");
        final PreviewStream surfaceHelper = getSurfaceHelper();
        surfaceHelper.capturing = false;
        surfaceHelper.getFrameReader().pendingFrame = null;
        previewStarted = false;

        if (captureSession != null) {
            try {
                captureSession.close();
            } catch (Throwable e) {
            }
            captureSession = null;
        }
        final Camera2AfAeController afAeController = this.aeAfController;
        if (afAeController != null) {
            afAeController.afAeMode = ExposureController.AfAeMode.Auto;
            afAeController.faceDetectEnabled = false;
        }
    }

    /**
     * Exposure time in nanoseconds is stored as seconds, and ISO values relative to the minimum
     * sensitivity. Example: 16,666,666 ns gives about 0.0167 s; range 100..3200 with sensitivity
     * 400 gives gain 4.0, threshold 3200 and bias 100, and a max analog sensitivity of 800 gives
     * scale 8.0.
     */
    public final void updateExposureInfo(CaptureResult mCaptureResult) {
        if (dataListener != null) {
            attributesBuilder.clear();
            attributesBuilder.setTimeoutMs(Clock.now());
            if (mCaptureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {
                attributesBuilder.setOffset(mCaptureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000.0f / 1000.f / 1000.f);
            }
            if (mCaptureResult.get(CaptureResult.SENSOR_SENSITIVITY) != null && characteristics.get(
                    CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
                int range_iso_start = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
                int range_iso_end = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getUpper();
                attributesBuilder.setThreshold(range_iso_end);
                attributesBuilder.setBias((float) range_iso_start);
                attributesBuilder.setGain(mCaptureResult.get(CaptureResult.SENSOR_SENSITIVITY) / (float) range_iso_start);
                if (characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY) != null) {
                    attributesBuilder.setScale(characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY)
                            / (float) range_iso_start);
                }
            }
        }
    }

    /**
     * Logs a fixed set of capability keys at debug level and changes no state.
     */
    public final void logCharacteristics(CameraCharacteristics characteristics) {
        Log.d(TAG, "INFO_SUPPORTED_HARDWARE_LEVEL : "
                + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        Log.d(TAG, "SENSOR_INFO_EXPOSURE_TIME_RANGE : "
                + characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE));
        Log.d(TAG, "SENSOR_INFO_SENSITIVITY_RANGE : "
                + characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE));
        Log.d(TAG, "SENSOR_MAX_ANALOG_SENSITIVITY : "
                + characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_STEP : "
                + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP));
        Log.d(TAG, "CONTROL_AE_COMPENSATION_RANGE : "
                + characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE));
        Log.d(TAG, "SENSOR_INFO_TIMESTAMP_SOURCE : "
                + characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE));
    }

    /**
     * Restarts only when running and not paused, with a new session id and frame numbering from 0;
     * otherwise records restartPending for resume or onConfigured. onSessionReady is sent as soon
     * as startCaptureSession returns, before the new session is configured.
     */
    public final void restartCaptureSession() {
        if (!paused && previewStarted) {
            stopCaptureSession();
            sessionId = CameraUtils.randomId();
            startCaptureSession();
            frameCount = 0;
            if (eventListener != null) {
                eventListener.onSessionReady();
            }
        } else {
            restartPending = true;
        }
    }

    /**
     * System video stabilization counts only for the record stream type, a preview aspect ratio
     * within 0.02 of 16:9 or 2:1, and a camera listing CONTROL_VIDEO_STABILIZATION_MODE_ON.
     * Example: 1920x1080 (1.778) and 2160x1080 (2.0) pass, 1440x1080 (1.333) fails.
     */
    public final boolean hasVideoStabilization() {
        if (config.cameraModel != CameraStreamType.kCameraRecordStream) {
            return false;
        } else {
            if (previewSize == null) {
                return false;
            }
            double aspectRatio = previewSize.width > previewSize.height ? (float) previewSize.width / (float) previewSize.height : (float) previewSize.height / (float) previewSize.width;
            if (!(Math.abs(aspectRatio - 16.0 / 9.0) < 0.02) && !(Math.abs(aspectRatio - 2.0) < 0.02)) {
                return false;
            }

            boolean videoStabilizationListEmpty = characteristics == null
                    || characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES) == null;
            if (videoStabilizationListEmpty) {
                return false;
            }
            for (int mode : characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)) {
                if (mode == CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True when the lens lists optical stabilization ON among its modes.
     */
    public final boolean hasOpticalStabilization() {
        if (characteristics == null || characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) == null) {
            return false;
        }
        for (int mode: characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)) {
            if (mode == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets OIS on in the builder only when the lens supports it; the return value tells callers
     * whether it was set.
     */
    public final boolean enableOpticalStabilization() {
        if (hasOpticalStabilization()) {
            captureRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                    CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            return true;
        }
        return false;
    }

    /**
     * Builds outputs and the request, applies default 3A, frame rate, stabilization and edge
     * settings, then creates the session; onConfigured marks preview started and sends the
     * repeating request. Needs previewSize and cameraDevice to be set.
     */
    public final void startCaptureSession() {
        Log.i(TAG, "Start capture session");
        Log.i(TAG, "previewSize = " + previewSize.width + "x" + previewSize.height);


        final List<Surface> outputSurfaces = new ArrayList<>();
        final List<Surface> captureSurfaces = getSurfaceHelper().getSurfaces(previewSize);
        outputSurfaces.addAll(captureSurfaces);
        // The picture reader holds one image, is created on first use and recreated when
        // applyResolution flagged a size or format change; its surface is a session output but not
        // a target of the repeating request.
        if (pictureControl != null && pictureControl.autoFocusEnabled) {
            Surface captureSurface = null;
            if (pictureControl.autoFocusEnabled) {
                if (pictureControl.imageReader == null) {
                    Size2 size = pictureControl.captureSize;
                    pictureControl.imageReader = ImageReader.newInstance(size.width, size.height, pictureControl.imageFormat, 1);
                    pictureControl.imageReader.setOnImageAvailableListener(pictureControl.imageAvailableListener, pictureControl.session.handler);
                } else if (pictureControl.useCaptureCallback) {
                    pictureControl.imageReader.close();
                    Size2 size = pictureControl.captureSize;
                    pictureControl.imageReader = ImageReader.newInstance(size.width, size.height, pictureControl.imageFormat, 1);
                    pictureControl.imageReader.setOnImageAvailableListener(pictureControl.imageAvailableListener, pictureControl.session.handler);
                    Log.d("Camera2PictureControl", "resize pictureImageReader size = " + pictureControl.captureSize.toString() + " format = "
                                    + pictureControl.imageFormat);
                }
                pictureControl.useCaptureCallback = false;
                captureSurface = pictureControl.imageReader.getSurface();
            }
            outputSurfaces.add(captureSurface);
        }
        if (rawCapture != null) {
            Surface depth = rawCapture.getDepthSurface();
            outputSurfaces.add(depth);
        }


        try {
            captureRequestBuilder = createRequestBuilder(cameraDevice, outputSurfaces);
        } catch (KSCameraSDKException.CreateCaptureRequestFailedException e) {
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED, e);
            return;
        }

        // Only preview and depth surfaces become targets, so the repeating request never writes to
        // the picture reader.
        for (Surface surface : captureSurfaces) {
            captureRequestBuilder.addTarget(surface);
        }

        if (rawCapture != null) {
            captureRequestBuilder.addTarget(rawCapture.getDepthSurface());
        }

        // The list is rebuilt for each session, and the template's own range goes last, so
        // setFpsRange prefers the camera's listed ranges when both cover a request.
        fpsRanges.clear();
        if (characteristics != null && captureRequestBuilder != null) {
            Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (ranges != null) {
                for (Range<Integer> range : ranges) {
                    fpsRanges.add(range);
                }
            }

            Range<Integer> currentRange = captureRequestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
            if (currentRange != null) {
                fpsRanges.add(currentRange);
            }
        }
        Log.i(TAG, "start preview, seting denoise mode");

        boolean noiseReductionSupported = CameraUtils.containsValue(
                characteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES),
                CameraMetadata.NOISE_REDUCTION_MODE_FAST);
        if (noiseReductionSupported) {
            captureRequestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CameraMetadata.NOISE_REDUCTION_MODE_FAST);
        }

        // Default 3A: AE on, continuous-video AF and auto antibanding where the camera lists them,
        // and auto white balance.
        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        boolean afAvailable = CameraUtils.containsValue(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES),
                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        if (afAvailable) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }
        captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);

        boolean antiBandingAvailable = CameraUtils.containsValue(
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES),
                CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        if (antiBandingAvailable) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        }

        // If the template itself turns OIS or video stabilization on, it is switched off here when
        // OFF is supported, so only the choice below enables stabilization.
        boolean opticalEnable = captureRequestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) != null
                && captureRequestBuilder.get(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE) == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON;
        if (opticalEnable &&
                CameraUtils.containsValue(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION),
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
            captureRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                    CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        }

        boolean videoStabilizationEnabled = captureRequestBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) != null
                && captureRequestBuilder.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE) == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON;
        if (videoStabilizationEnabled
                && CameraUtils.containsValue(
                characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES),
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF)) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        }

        // config.height and config.width are the stored fps bounds.
        setFpsRange(config.height, config.width);

        // Stabilization is chosen in order: a vendor feature from capabilityCache, then system
        // video stabilization for Auto or EIS, then system OIS for Auto or OIS; the first that
        // applies sets stabilizationType and the later steps are skipped.
        stabilizationType = StabilizationType.kStabilizationTypeNone;
        ArrayList<Integer> features = capabilityCache.getSupportedFeatures(cameraId, previewSize);
        if (features != null) {
            // Vendor stabilization features: 2 is EIS, 1 is OIS.
            ArrayList<Integer> available = new ArrayList<>();
            if (config.stabilized) {
                switch (config.cameraType) {
                    case kStabilizationModeAuto:
                        if (features.contains(2)) {
                            // Vendor stabilization is paired with system OIS when the lens has it,
                            // for the EIS feature as well.
                            enableOpticalStabilization();
                            available.add(2);
                            stabilizationType = StabilizationType.kStabilizationTypeVendorEIS;
                        } else if (features.contains(1)) {
                            enableOpticalStabilization();
                            available.add(1);
                            stabilizationType = StabilizationType.kStabilizationTypeVendorOIS;
                        }
                        break;
                    case kStabilizationModeEIS:
                        if (features.contains(2)) {
                            enableOpticalStabilization();
                            available.add(2);
                            stabilizationType = StabilizationType.kStabilizationTypeVendorEIS;
                        }
                        break;
                    case kStabilizationModeOIS:
                        if (features.contains(1)) {
                            enableOpticalStabilization();
                            available.add(1);
                            stabilizationType = StabilizationType.kStabilizationTypeVendorOIS;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Only the chosen vendor feature is switched on through featureSupport.
            if (!available.isEmpty()) {
                ExtendFeatureSupport support = (ExtendFeatureSupport) capabilityCache.featureSupport;
                if (support != null) {
                    support.enableFeatures(available, true);
                }
            }
        }
        if (config.stabilized && stabilizationType == StabilizationType.kStabilizationTypeNone &&
                (config.cameraType == StabilizationMode.kStabilizationModeAuto
                        || config.cameraType == StabilizationMode.kStabilizationModeEIS)) {
            boolean success = false;
            if (hasVideoStabilization()) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                success = true;
            } else {
                Log.w(TAG, "SystemVideoStabilization is not supported for camera " + cameraId);
            }

            if (success) {
                stabilizationType = StabilizationType.kStabilizationTypeSystemEIS;
            }
        }
        if (config.stabilized && stabilizationType == StabilizationType.kStabilizationTypeNone &&
                (config.cameraType == StabilizationMode.kStabilizationModeAuto
                        || config.cameraType == StabilizationMode.kStabilizationModeOIS)) {
            if (enableOpticalStabilization()) {
                stabilizationType = StabilizationType.kStabilizationTypeSystemOIS;
            }
        }
        Log.i(TAG, "videoStabilizationEnabledIfSupport = " + config.stabilized + " mode = " + config.cameraType
                + " type = " + stabilizationType);

        int edgeMode = 0;
        boolean edgeModeKnown = true;
        // config.previewSize carries the edge mode here; it is written only when the camera lists
        // it and the template already holds an EDGE_MODE value that differs.
        switch (config.previewSize) {
            case kEdgeModeOff:
                edgeMode = CaptureRequest.EDGE_MODE_OFF;
                break;
            case kEdgeModeFast:
                edgeMode = CaptureRequest.EDGE_MODE_FAST;
                break;
            case kEdgeModeHighQuality:
                edgeMode = CaptureRequest.EDGE_MODE_HIGH_QUALITY;
                break;
            case kEdgeModeZeroShutterLag:
                edgeMode = CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG;
                break;
            default:
                edgeModeKnown = false;
                break;
        }
        if (edgeModeKnown && CameraUtils.containsValue(
                characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES),
                edgeMode)) {
            if (captureRequestBuilder.get(CaptureRequest.EDGE_MODE) != null) {
                if (captureRequestBuilder.get(CaptureRequest.EDGE_MODE) != edgeMode) {
                    Log.i(TAG, "set edge mode : " + edgeMode);
                    captureRequestBuilder.set(CaptureRequest.EDGE_MODE, edgeMode);
                }
            }
        }

        try {
            createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@c.a_2 CameraCaptureSession session) {
                    // A device closed in the meantime leaves the new session unused. Otherwise the
                    // session is stored, frames are let through and the repeating request sent,
                    // and a restart asked for during configuration runs right after success.
                    checkCameraThread();
                    Log.i(TAG, "capture session is configured.");
                    if (cameraDevice == null) {
                        Log.e(TAG, "onConfigured: cameraDevice == null");
                        return;
                    }
                    captureSession = session;
                    getSurfaceHelper().capturing = true;
                    previewStarted = true;
                    if (startPreview()) {
                        Log.d(TAG, "Capture device started successfully.");
                        eventListener.onSessionCreated(Camera2Session.this);
                        if (restartPending) {
                            restartPending = false;
                            restartCaptureSession();
                        }
                    } else {
                        // A failed repeating request tears the whole session down; startPreview
                        // has already reported the failure.
                        stop();
                    }
                }

                @Override
                public void onConfigureFailed(@c.a_2 CameraCaptureSession session) {
                    // The failed session is closed and the failure reported; previewStarted stays
                    // false, so later restarts wait as pending.
                    session.close();
                    eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED,
                            new KSCameraSDKException.CreateCaptureRequestFailedException("onConfigureFailed"));
                }
            }, handler);
        } catch (KSCameraSDKException.CreateCaptureRequestFailedException e) {
            eventListener.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_2_CREATE_CAPTURE_SESSION_FAILED, e);
        }
    }

    /**
     * Does nothing until a bracket exists and Clock.now() has reached its deadline. With
     * bracketCount 0 only the next frame is marked captured. Otherwise frames get bracket info in
     * turn; with count 3, indices 0, 1 and 2 go on three frames and the fourth frame only clears
     * the bracket, untagged.
     */
    public final VideoFrame applyBracketMetadata(VideoFrame videoFrame) {
        if (bracketCapture != null && Clock.now() - bracketCapture.deadlineNs >= 0) {
            if (bracketCount == 0) {
                videoFrame.attributes.setIsCaptured(true);
                if (videoFrame.originalFrame != null) {
                    videoFrame.originalFrame.attributes.setIsCaptured(true);
                }
                bracketCapture = null;
            } else if (bracketIndex < bracketCount) {
                final ReservedMessage.Builder builder = ReservedMessage.newBuilder();
                builder.setFieldTwo(bracketIndex++);
                builder.setFieldOne(bracketCount);
                videoFrame.attributes.setBracketInfo(builder.build());
                videoFrame.attributes.setIsCaptured(true);
                if (videoFrame.originalFrame != null) {
                    // The original frame gets its own built copy of the same bracket info.
                    videoFrame.originalFrame.attributes.setBracketInfo(builder.build());
                    videoFrame.originalFrame.attributes.setIsCaptured(true);
                }
            } else {
                bracketCapture = null;
            }
        }
        return videoFrame;
    }

    /**
     * Builds the delivered frame: chooses its presentation time, rejects non-increasing times for
     * main frames, and stamps rotation, mirroring, exposure, view angle, session, crop and frame
     * number.
     */
    public final VideoFrame convertFrame(VideoFrame frame, boolean original) {
        final long t = System.nanoTime();
        long ptsNs = t;
        // Only the first frame after openCamera sees openStartTimeMs non-zero; it is flagged as
        // first frame and reports first-frame timing.
        boolean first = openStartTimeMs != 0;
        if (openStartTimeMs != 0) {
            if (useSensorTimestamp) {
                long currentTime = SystemClock.elapsedRealtimeNanos();
                // Sensor time is checked once: a first frame more than 1000 ms from elapsed
                // realtime switches to System.nanoTime for good and reports the gap; otherwise the
                // offset between the two clocks is stored.
                if (Math.abs(TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos()) - frame.timestamp)
                        > 1000) {
                    useSensorTimestamp = false;
                    dataListener.onReportCameraFunctionFailed(CameraErrorCode.CAMERA_2_SENSOR_TIME_STAMP_ERROR,
                            (int) (TimeUnit.NANOSECONDS.toMillis(currentTime) - frame.timestamp));
                    Log.e(TAG, "CAMERA_2_SENSOR_TIME_STAMP_ERROR : time stamp diff = "
                            + (TimeUnit.NANOSECONDS.toMillis(currentTime) - frame.timestamp));
                } else {
                    this.sensorTimestampOffsetNs = System.nanoTime() - SystemClock.elapsedRealtimeNanos();
                }

            }
            eventListener.onFirstFrameReceived(openStartTimeMs, SystemClock.uptimeMillis());
            openStartTimeMs = 0;
        }

        if (this.useSensorTimestamp) {
            // Sensor frame time in milliseconds, moved into the System.nanoTime base. Example:
            // timestamp 5000 ms with an offset of 2,000,000 ns gives 5,002,000,000 ns.
            ptsNs = TimeUnit.MILLISECONDS.toNanos(frame.timestamp) + this.sensorTimestampOffsetNs;
        }
        // A main frame at or before the last time is reported with the gap and dropped; original
        // frames skip this check.
        if (lastPtsNs >= ptsNs && !original) {
            Log.e(TAG, "error lastPtsNs(" + lastPtsNs + ") >= ptsNs(" + ptsNs + ")");
            dataListener.onReportCameraFunctionFailed(CameraErrorCode.CAMERA_2_PTS_ERROR, (int) (lastPtsNs - ptsNs));
            return null;
        }

        final FrameMonitor monitor = frameMonitorRef.get();
        if (monitor != null) {
            // Only synchronizes with the monitor; no frame timing is recorded here.
            synchronized (monitor) {
            }
        }
        lastPtsNs = ptsNs;
        ImageTuning.Builder imageTuning = ImageTuning.newBuilder();
        // computeDisplayRotation may also notify the orientation listener; mirroring applies only
        // to a mirrored front camera.
        imageTuning.setRotation(computeDisplayRotation());
        VideoFrame newFrame = frame.withTransform(imageTuning.setReservedFlag(config.frontFacing && config.mirrored).build());

        // The frame's timestamp becomes the chosen presentation time in milliseconds.
        newFrame.timestamp = TimeUnit.NANOSECONDS.toMillis(ptsNs);
        newFrame.attributes.setExposureInfo(attributesBuilder.build());
        newFrame.attributes.setHorizontalViewAngle(getHorizontalViewAngle());
        newFrame.attributes.setSessionId(sessionId);
        // The crop uses the scale and crop size from applyResolution and the width difference
        // between the incoming frame and previewSize.
        CameraSizeUtils.applyFrameTransform(newFrame, previewScaleRatio, previewCropSize, frame.width - previewSize.width);
        newFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        newFrame.attributes.setFromFrontCamera(config.frontFacing);
        newFrame.attributes.setIsFirstFrame(first);
        newFrame.attributes.setFrameSource(ProcessingMode.kFrameSourcePreview);
        // Main and original frames each take a number, so a preview frame that carries an original
        // uses two.
        newFrame.attributes.setFrameNumber(frameCount++);
        return newFrame;
    }

    @Override
    public boolean isSystemTakePictureEnabled() {
        // True only when picture control exists and has a usable capture size.
        return pictureControl != null && pictureControl.autoFocusEnabled;
    }

    @Override
    public boolean isZslSupported() {
        return false;
    }

    /**
     * Holds the Clock.now()-based time after which the bracket from markNextFramesToCapture starts
     * tagging frames.
     */
    public class CaptureBracket {
        public long deadlineNs = 0L;
    }


}
