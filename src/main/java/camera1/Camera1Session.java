/*
 * Runs one Android Camera1 device session: it opens or reuses a camera, picks preview and picture
 * sizes, writes Parameters, and delivers NV21 preview frames and decoded JPEG stills to
 * dataListener as VideoFrames. The constructor either opens a fresh camera or, when facing and the
 * resolution request object are unchanged, takes over the previous session's camera, buffer pool
 * and SurfaceTexture; in both cases it then calls startPreview and reports onSessionCreated.
 * startPreview builds the Parameters, lets subclasses adjust them through configureParameters and
 * configureCamera, and installs a buffered preview callback that smooths timestamps, tags each
 * frame and re-queues its byte array. Frame rates are chosen from the device ranges cached in
 * fpsRanges, which are in fps times 1000. Camera work is tied to the looper thread the session was
 * built on, and checkCameraThread enforces this in stop, restartPreview and the preview callback.
 */
package camera1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import app.util5.Clock;
import app.util2.ValidationUtils;
import appcontext.VivoDeviceModels;
import camera.capture.CameraConfig;
import camera.capture.FrameBufferFactory;
import camera3.CameraZsdHelper;
import media.BufferPool;
import media.Size2;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CameraThreadType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.ImageTuning;
import com.kwai.camerasdk.models.ProcessingMode;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.models.StabilizationType;
import com.kwai.camerasdk.models.StreamParams;
import com.kwai.camerasdk.models.TimestampMessage;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ExposureControl;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must supply configureParameters and may override configureCamera; both are called
 * from startPreview on every preview start.
 */
public abstract class Camera1Session implements CameraSession {

  private static final String TAG = "Camera1Session";

  /**
   * Static, so it is shared by every session in the process; startPreview sets it to JPEG when the
   * device lists JPEG and otherwise leaves whatever value it already held.
   */
  public static int transformPictureFormat;

  public final Context context;
  public final Handler handler;
  /**
   * False on devices matching the model list in the constructor; getRotation then reads the
   * display rotation once and reuses cachedRotation.
   */
  public final boolean updateOrientationEveryTime;
  public final SessionEventCallback sessionCallback;
  public final CameraDataListener dataListener;
  public final CameraConfig cameraOptions;
  public ResolutionParams resolutionRequest;
  /**
   * Each controller receives this session at construction, so they act on whatever camera the
   * session holds at call time.
   */
  public final Camera1ZoomController zoomController;
  public final FlashController focusController;
  public final ExposureController exposureController;
  /**
   * Stays -1 until the constructor picks an index.
   */
  public int cameraId = -1;
  public Camera camera = null;
  public CameraInfo cameraInfo = null;
  public List<Integer> supportedPictureFormats = null;
  public Size2 previewSize;
  public Size2 previewCropSize;
  /**
   * Both area limits are refreshed from Parameters on every startPreview.
   */
  public int maxMeteringAreas = 0;
  public int maxFocusAreas = 0;
  /**
   * Comes from ResolutionSelector.zoomScale and is applied to every preview frame together with
   * previewCropSize.
   */
  public float previewScaleRatio = 1.f;
  /**
   * Holds FrameBuffers sized for frameSize; it is replaced whenever frameSize is recomputed.
   */
  public BufferPool<FrameBuffer> frameBufferPool;
  /**
   * lastRotation and lastOrientation remember the pair last sent to rotationListener, so the
   * listener fires only when either value changes.
   */
  public int lastRotation = -1;
  public int lastOrientation = -1;
  /**
   * Byte size of one NV21 preview frame, width times height times 12 bits over 8; for 1280x720
   * that is 1,382,400 bytes. Preview callbacks longer than this are dropped.
   */
  public int frameSize = 0;
  public SurfaceTexture surfaceTexture = null;
  public ShutterCallback shutterCallback = null;
  public PictureCallback pictureCallback = null;
  /**
   * Device ranges plus the currently applied range, each as {min, max} in fps times 1000;
   * loadFpsRanges rebuilds it.
   */
  public List<int[]> fpsRanges = new ArrayList<>();
  /**
   * Set when the camera is opened and cleared by the first preview frame, so a nonzero value marks
   * that frame as the first one.
   */
  public long startTimeMillis = 0;
  /**
   * Cached lazily by getHorizontalViewAngle; any value of 0 or less makes the next call query the
   * camera again.
   */
  public float horizontalViewAngle = 0;
  /**
   * Recomputed on every startPreview; when true, the picture callback does not restart preview.
   */
  public boolean zslEnabled = false;
  /**
   * Set by setZslRequested; the next startPreview first turns ZSD/ZSL off, clears this flag, and
   * may turn it on again further down.
   */
  public boolean needReapplyParams = false;
  public StabilizationType stabilizationType = StabilizationType.kStabilizationTypeNone;
  /**
   * takePictureStartMillis is stamped in takePicture, and captureDurationMillis is how long the
   * JPEG took to arrive after it.
   */
  public long takePictureStartMillis = 0;
  public long captureDurationMillis = 0;
  public Size2 pictureSize;
  public Size2 pictureCropSize;
  public float pictureScaleRatio = 1.f;
  public boolean shutterSoundEnabled = true;
  public CameraSession.OrientationListener rotationListener;
  /**
   * Created only when faceBeauty is set at preview start; while null, preview frames keep their
   * raw capture time.
   */
  public TimingInfo fpsSmoother;
  /**
   * Once its time has passed, the next preview frame gets its enabled attribute set and the field
   * is cleared.
   */
  public Deadline frameDeadline;
  /**
   * Cleared after one success or error report, so each takePicture call reaches its listener at
   * most once.
   */
  public CameraController.CameraStateListener pendingPictureCallback;
  public int frameIndex = 0;
  /**
   * Held weakly so this session does not keep the monitor alive.
   */
  public WeakReference<FrameMonitor> frameMonitorRef = new WeakReference<>(null);
  /**
   * Preview size the current callback buffers were allocated for; restartPreview compares it with
   * previewSize to decide whether to reallocate.
   */
  public Size2 lastPreviewSize;
  /**
   * Stamped on every preview frame; resetRequestPreviewSize draws a new id when it reopens the
   * camera.
   */
  public int sessionId = CameraUtils.randomId();

  /**
   * A value of -1 means the display rotation has not been read yet.
   */
  public int cachedRotation = -1;

  /**
   * lastSession may be null. On any failure the constructor reports onSessionCreateFailed and
   * returns early, leaving camera possibly null and the picture and shutter callbacks unset.
   */
  public Camera1Session(Camera1Session lastSession, Context context, SessionEventCallback sessionCallback,
      CameraDataListener dataListener, ResolutionParams resolutionRequest, CameraConfig cameraOptions) {

    this.context = context;
    this.sessionCallback = sessionCallback;
    this.dataListener = dataListener;
    this.resolutionRequest = resolutionRequest;
    this.cameraOptions = cameraOptions;
    this.handler = new Handler();
    this.zoomController = new Camera1ZoomController(this);
    this.focusController = new FlashController(this);
    this.exposureController = new ExposureController(this);
    // The result is inverted: devices in the list get false, which turns on rotation caching.
    updateOrientationEveryTime = !ValidationUtils.matchesDeviceModel(VivoDeviceModels.vivoModels);
    Log.i(TAG, "needUpdateDeviceOrientationEveryTime = " + updateOrientationEveryTime);

    // The != test on resolutionRequest compares object references, so an equal but distinct
    // request object still forces a relaunch.
    boolean needRelaunchCamera = lastSession == null
        || (lastSession.cameraOptions.frontFacing != cameraOptions.frontFacing
        || lastSession.resolutionRequest != this.resolutionRequest);

    if(needRelaunchCamera){
      if (lastSession != null) {
        // The previous session is stopped first, which releases its camera before another one is
        // opened.
        lastSession.stop();
      }
      try{
        boolean preferFrontFacing = cameraOptions.frontFacing;
        boolean hasCamera = false ;
        // Takes the first index whose facing matches the request; exactly one of the two blocks
        // below runs, according to preferFrontFacing.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
          if (preferFrontFacing) {
            CameraInfo info = getCameraInfo(i);
            if ((info != null && info.facing == CameraInfo.CAMERA_FACING_FRONT)) {
              this.cameraId = i;
              hasCamera = true;
              break;
            }
          }

          if (!preferFrontFacing) {
            CameraInfo info = getCameraInfo(i);
            if ((info != null && info.facing == CameraInfo.CAMERA_FACING_BACK)) {
              this.cameraId = i;
              hasCamera = true;
              break;
            }
          }
        }
        // With no facing match but at least one camera present, index 0 is used; with no cameras
        // at all, the exception is caught below and reported as an open failure.
        if (!hasCamera) {
          if (Camera.getNumberOfCameras() > 0) {
            this.cameraId = 0;
          } else {
            throw new IllegalArgumentException("Cannot find camera.");
          }
        }
        openCamera();
      } catch (Exception e) {
        e.printStackTrace();
        sessionCallback.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_OPEN_FAILED, e);
        return;
      }
    } else {
      // Reuse path: the camera, buffer pool and SurfaceTexture become shared with lastSession,
      // which is not stopped, so a later stop on either session releases them for both.
      this.cameraId = lastSession.cameraId;
      this.camera = lastSession.camera;
      try {
        // Sizes are recomputed from the request, since its fields may have been changed on the
        // same object; on failure the shared camera is released.
        initResolution();
      } catch (KSCameraSDKException.IllegalStateException exception) {
        if (this.camera != null) {
          this.camera.release();
          this.camera = null;
        }
        this.sessionCallback.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_OPEN_FAILED, exception);
        return;
      }
      loadFpsRanges();
      this.lastPreviewSize = lastSession.lastPreviewSize;
      this.frameBufferPool = lastSession.frameBufferPool;
      this.surfaceTexture = lastSession.surfaceTexture;
    }

    // Read after the camera id is final; getRotation and takePicture rely on it.
    this.cameraInfo = getCameraInfo(this.cameraId);
    try {
      // startPreview stops the session itself if installing the callback or starting fails, then
      // rethrows; this reports the failure.
      startPreview();
    } catch (Exception e) {
      e.printStackTrace();
      sessionCallback.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_START_PREVIEW_FAILED, e);
      return;
    }

    // pictureCallback and shutterCallback are assigned only after this notification returns.
    sessionCallback.onSessionCreated(this);

    // Invoked with the JPEG bytes: it decodes the still, reconciles the crop, sends timing and
    // EXIF to the pending listener, emits the frame, and restarts preview unless ZSL was on.
    this.pictureCallback = new PictureCallback() {
      @Override
      public void onPictureTaken(byte[] bytes, Camera callbackCamera) {
        final StreamParams.Builder outputAttributes;
        // Measured from the takePicture call to JPEG arrival.
        captureDurationMillis = SystemClock.uptimeMillis() - takePictureStartMillis;
        final long timestampMs = Clock.now();
        TimestampMessage timestamp = null;
        ExifInterface exif = null;
        JpegDecoder jpegDecoder = null;
        try {
          jpegDecoder = new JpegDecoder(bytes);
          int imageRotation = getRotation();
          // The frame is mirrored only when the camera is front-facing and mirroring is on, the
          // same rule the preview path uses.
          VideoFrame outputFrame = jpegDecoder.decodeFrame(timestampMs, imageRotation, cameraOptions.frontFacing && cameraOptions.mirrored);
          // When CameraSizeUtils.limitSize returns a size different from pictureCropSize, that
          // size replaces the crop and pictureScaleRatio drops to 1, so the transform below uses
          // the new crop unscaled.
          Size2 finalCropSize = CameraSizeUtils.limitSize(jpegDecoder.width, jpegDecoder.height, pictureCropSize);
          if (finalCropSize.width != pictureCropSize.width || finalCropSize.height != pictureCropSize.height) {
            pictureCropSize = finalCropSize;
            pictureScaleRatio = 1.f;
          }
          exif = CameraUtils.readExif(context, bytes);
          if (exif != null) {
            // EXIF orientation and dimensions are overwritten to describe pictureCropSize with
            // normal orientation, because the rotation value was passed to decodeFrame instead.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(pictureCropSize.width));
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(pictureCropSize.height));
          }
          // Fields are filled with these values as they stand: count gets the picture width, index
          // the picture height, stable the ZSL state, durationMs the capture time, and timestampMs
          // the decode time.
          TimestampMessage.TimestampMessageBuilder timestampMessageBuilder = TimestampMessage.newBuilder();
          timestampMessageBuilder.setMuted(false);
          timestampMessageBuilder.setCount(pictureSize.width);
          timestampMessageBuilder.setIndex(pictureSize.height);
          timestampMessageBuilder.setLooping(false);
          timestampMessageBuilder.setStable(zslEnabled);
          timestampMessageBuilder.setDurationMs(captureDurationMillis);
          // Elapsed time since timestampMs was taken at the top of this callback, which is what
          // the log line below prints as the cost.
          timestampMessageBuilder.setTimestampMs(Clock.now() - timestampMs);
          timestampMessageBuilder.setEnabled(true);
          timestamp = (TimestampMessage) timestampMessageBuilder.build();
          // Timing and EXIF are sent before the frame is emitted, and the listener is cleared so
          // the error handlers below cannot report this picture a second time.
          if (pendingPictureCallback != null) {
            pendingPictureCallback.onTimestamp(timestamp);
            pendingPictureCallback.onExif(exif);
            pendingPictureCallback = null;
          }
          // Applies pictureScaleRatio and pictureCropSize, possibly just updated above, to the
          // decoded frame.
          CameraSizeUtils.applyFrameTransform(outputFrame, pictureScaleRatio, pictureCropSize, 0);
          outputAttributes = outputFrame.attributes;
          outputAttributes.setReservedFlag(cameraOptions.frontFacing);
          outputAttributes.setReservedFloat(getHorizontalViewAngle());
          outputAttributes.setEnabled(true);
          outputAttributes.setReservedLong(0);
          // Marks the frame as a still, as opposed to kFrameSourcePreview in the preview callback.
          outputAttributes.setReservedMode(ProcessingMode.kFrameSourceTakePicture);
          dataListener.onVideoFrameCaptured(Camera1Session.this, outputFrame);
          Log.i(TAG, "Process Jpeg image buffer cost " + timestamp.timestampMs);
        } catch (OutOfMemoryError e) {
          if (pendingPictureCallback != null) {
            pendingPictureCallback.onError(CameraErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED);
            pendingPictureCallback = null;
          }
          Log.e(TAG, "take picture out of memroy");
        } catch (Exception e) {
          if (pendingPictureCallback != null) {
            pendingPictureCallback.onError(CameraErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
            pendingPictureCallback = null;
          }
          Log.e(TAG, "take picture out of exception : " + e);
        } finally {
          // The native decoder is released on every path, including after an error.
          if (jpegDecoder != null) {
            jpegDecoder.release();
          }
        }

        // Camera1 stops preview once takePicture completes, so preview is restarted here and
        // readiness reported; this is skipped when ZSL was enabled at the last preview start, and
        // a restart failure is only logged.
        if (!zslEnabled) {
          try {
            startPreview();
            sessionCallback.onSessionReady();
          } catch (Exception exception) {
            Log.e(TAG, "startPreview exception after take picture!");
          }
        }
      }
    };

    // Only logs; takePicture passes it only when the shutter sound is not muted.
    this.shutterCallback = new ShutterCallback() {
      @Override
      public void onShutter() {
        Log.e(TAG, "onShutter.");
      }
    };
  }

  @Override
  public Size2 getPictureCropSize() {
    return pictureCropSize;
  }

  /**
   * Called in startPreview after all base settings and before they are applied, so edits made to
   * parameters here are included in that setParameters call.
   */
  public abstract void configureParameters(Camera camera, Parameters parameters);

  /**
   * Called after the parameters are applied and before the preview callback is installed; the
   * default does nothing.
   */
  public void configureCamera(Camera camera) {
  }

  /**
   * Returns false whenever autoFocus is set or the camera is unavailable; otherwise returns true
   * if any of the three ZSL/ZSD helper checks accepts the parameters. setZslRequested and
   * startPreview use it to decide whether ZSL can be turned on.
   */
  public final boolean isHdrSupported() {
    if (cameraOptions.autoFocus) {
      return false;
    }
    Parameters cameraParameters = getCameraParameters();
    if (cameraParameters == null) {
      return false;
    }
    if (CameraZsdHelper.supportsZslMode(cameraParameters) || CameraZsdHelper.supportsZsdMode(cameraParameters)
        || CameraZsdHelper.hasZsdModeValues(cameraParameters)) {
      return true;
    }
    return false;
  }

  @Override
  public void resetPictureConfig(int minPictureWidth, int minPictureHeight, boolean apply) {
    final Size2 newPictureSize = new Size2(minPictureWidth, minPictureHeight);
    // A size equal to the stored minimum returns at once; otherwise the new minimum is kept even
    // if the camera is unavailable below, so it applies to the next size selection.
    if (newPictureSize.equals(resolutionRequest.minSize)) {
      Log.e(TAG, "the same picture config");
      return;
    }
    resolutionRequest.minSize = newPictureSize;
    Parameters cameraParameters = getCameraParameters();
    if (cameraParameters == null) {
      Log.e(TAG, "resetRequestPreviewSize error : cameraParameters == null");
      return;
    }

    // Picture and preview candidates are re-ranked for the stored request, with width and height
    // treated as swapped when the sensor orientation is 90 or 270.
    final boolean isRotated90 = CameraSizeUtils.isRotated90(getOrientation());
    final Size2[] supportPreviewSizes = Size2.fromSizes(cameraParameters.getSupportedPreviewSizes());
    final Size2[] supportPictureSizes = Size2.fromSizes(cameraParameters.getSupportedPictureSizes());
    final ResolutionSelector selectedResolution = new ResolutionSelector(this.resolutionRequest, isRotated90,
        supportPreviewSizes, supportPictureSizes);

    // Nothing is applied when no picture size is known yet or the selection gives the same size.
    final boolean mayResetPictureSize = pictureSize != null && selectedResolution.captureSize != null
        && !pictureSize.equals(selectedResolution.captureSize);
    if (mayResetPictureSize) {
      try {
        // applyResolution also overwrites the preview fields; only the picture size is written to
        // the camera here, using the pictureSize it just set.
        applyResolution(selectedResolution);
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        applyParameters(cameraParameters);
      } catch (Exception e) {
        // A failure releases the camera, so later calls see getCameraParameters return null.
        if (camera != null) {
          camera.release();
          camera = null;
        }
      }
    }
  }

  @Override
  public float getFocalLength() {
    // Returns 0 when there is no camera, and 4.6 when the driver throws while reporting the focal
    // length.
    Parameters cameraParameters = getCameraParameters();
    if (cameraParameters == null) {
      Log.e(TAG, "getFocalLength: camera is null");
      return 0.0f;
    }
    try {
      return cameraParameters.getFocalLength();
    } catch (Exception e) {
      return 4.6f;
    }
  }

  @Override
  public void setEisEnabled(boolean enabled) {
    if (enabled != cameraOptions.stabilized) {
      cameraOptions.stabilized = enabled;
      if (cameraOptions.cameraType == StabilizationMode.kStabilizationModeEIS) {
      } else {
      }
    }
  }

  @Override
  public boolean isHardwareStabilized() {
    return false;
  }

  @Override
  public Size2 getPreviewSize() {
    return previewSize;
  }

  @Override
  public void setFlash(boolean enabled) {
  }

  @Override
  public boolean isHdrSceneSupported() {
    // True only when the scene-mode list exists and contains HDR; no camera or a null list gives
    // false.
    Parameters parameters = getCameraParameters();
    if (parameters != null) {
      List<String> sceneModes = parameters.getSupportedSceneModes();
      if (sceneModes != null && sceneModes.contains(Parameters.SCENE_MODE_HDR)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void setVideoStabilization(boolean videoStabilization) {
  }

  @Override
  public void setRotationListener(OrientationListener listener) {
    rotationListener = listener;
  }

  /**
   * Must run on the camera thread. A failing stopPreview is only logged so the restart still
   * proceeds.
   */
  public final void restartPreview() {
    checkCameraThread();
    if (camera != null) {
      try {
        camera.stopPreview();
      } catch (RuntimeException e) {
        Log.e(TAG, "stopPreview error.");
      }
    }
    // Buffers are reallocated only when a previous size exists and differs from the current one;
    // with equal sizes the already queued arrays are reused.
    if (lastPreviewSize != null && !lastPreviewSize.equals(this.previewSize)) {
      lastPreviewSize = this.previewSize;
      // For example, a new previewSize of 1920x1080 gives 1920 * 1080 * 12 / 8 = 3,110,400 bytes.
      frameSize = lastPreviewSize.width * lastPreviewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
      // Three arrays are queued because the buffered callback only fills queued arrays;
      // onPreviewFrame re-queues each one after use.
      for (int i = 0; i < 3; ++i) {
        ByteBuffer buffer = ByteBuffer.allocate(frameSize);
        camera.addCallbackBuffer(buffer.array());
      }
      this.frameBufferPool = new BufferPool<>(new FrameBufferFactory(frameSize), false, false);
    }
    // startPreview re-reads every parameter, so size, fps and ZSL changes made before this call
    // take effect here.
    startPreview();
    if (this.sessionCallback != null) {
      this.sessionCallback.onSessionReady();
    }
  }

  @Override
  public boolean updateFpsRange(int minFps, int maxFps) {
    // The request is clamped into the configured bounds: with cameraOptions.width 30 and height
    // 20, a request of 15 to 60 becomes 20 to 30.
    maxFps = Math.min(maxFps, cameraOptions.width);
    minFps = Math.max(minFps, cameraOptions.height);
    Parameters params = getCameraParameters();
    if (params == null) {
      // With no camera there is nothing to apply, and true is returned.
      return true;
    }
    setFpsRange(minFps, maxFps, params);

    // The result reflects whether setParameters accepted the range.
    return applyParameters(params);
  }

  @Override
  public float getHorizontalViewAngle() {
    // The angle is queried lazily; a driver exception leaves it at 0, so the query is repeated on
    // the next call.
    if (horizontalViewAngle <= 0) {
      Parameters cameraParameters = getCameraParameters();
      if (cameraParameters == null) {
        Log.e(TAG, "getHorizontalViewAngle: camera is null");
        horizontalViewAngle = 0;
      } else {
        try {
          horizontalViewAngle = cameraParameters.getHorizontalViewAngle();
        } catch (Exception ex) {
          horizontalViewAngle = 0.f;
        }
      }
    }
    // Values above 100 degrees are replaced by 65, so a reported 120 becomes 65.
    if (horizontalViewAngle > 100.f) {
      Log.e(TAG, "getHorizontalViewAngle error value : " + horizontalViewAngle);
      horizontalViewAngle = 65.f;
    }

    return horizontalViewAngle;
  }

  @NonNull
  @Override
  public ExposureControl getExposureController() {
    return exposureController;
  }

  @Override
  public void setZslRequested(boolean zslRequested) {
    // The ZSL request is stored in cameraOptions.torchEnabled, which startPreview reads; an
    // unchanged value does nothing.
    if (zslRequested == cameraOptions.torchEnabled) {
      return;
    }
    cameraOptions.torchEnabled = zslRequested;
    // When ZSL cannot be supported only the flag changes, and it is read at the next preview
    // start.
    if (!isHdrSupported()) {
      return;
    }
    // Forces startPreview to turn ZSD/ZSL off before it decides again; restartPreview requires the
    // camera thread.
    this.needReapplyParams = true;
    this.restartPreview();
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
  }

  @Override
  public void setCaptureMode(CaptureDeviceType deviceType) {
  }

  @Override
  public boolean isFrontFacing() {
    return cameraOptions.frontFacing;
  }

  @Override
  public void setFlipEnabled(boolean flipEnabled) {
    // Read per frame by both capture paths, so it takes effect on the next frame without a
    // restart.
    cameraOptions.mirrored = flipEnabled;
  }

  /**
   * Returns false when there is no camera or the driver rejects the parameters; the exception is
   * logged, not rethrown.
   */
  public boolean applyParameters(Parameters parameters) {
    if (this.camera != null) {
      try {
        camera.setParameters(parameters);
        return true;
      } catch (Exception ex) {
        Log.e(TAG, "setParameters error : " + ex.toString());
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Among ranges that contain maxFps, takes the one with the lowest lower bound and applies that
   * lower bound with maxFps as the upper bound. For maxFps 30 with [15000,30000], [7000,30000] and
   * [30000,30000], the result is 7000 to 30000; with no containing range it returns false and
   * params stay unchanged.
   */
  public final boolean setMaxFpsRange(int maxFps, Parameters params) {
    int[] selectFpsRange = null;
    for (int[] fpsRange : fpsRanges) {
      if (fpsRange == null || fpsRange.length != 2) {
        continue;
      }
      final int maxFpsMax = maxFps * 1000;
      if (fpsRange[1] >= maxFpsMax && fpsRange[0] <= maxFpsMax) {
        // On a tie in the lower bound, the range found first is kept.
        if (selectFpsRange == null || fpsRange[0] < selectFpsRange[0]) {
          selectFpsRange = fpsRange;
        }
      }
    }

    if (selectFpsRange != null) {
      setPreviewFpsRange(selectFpsRange[0], maxFps * 1000, params);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Among ranges that contain minFps, takes the lowest lower bound and, on ties, the smaller upper
   * bound, then applies that device range unchanged. For minFps 30 with [15000,30000],
   * [15000,60000] and [30000,30000], it picks 15000 to 30000.
   */
  public final boolean setMinFpsRange(int minFps, Parameters params) {
    int selectMinFps = Integer.MAX_VALUE;
    int selectMaxFps = Integer.MIN_VALUE;
    for (int[] fpsRange : fpsRanges) {
      if (fpsRange == null || fpsRange.length != 2) {
        continue;
      }
      final int maxFpsMin = minFps * 1000;
      if (fpsRange[1] >= maxFpsMin && fpsRange[0] <= maxFpsMin) {
        if (fpsRange[0] < selectMinFps) {
          selectMinFps = fpsRange[0];
          selectMaxFps = fpsRange[1];
        } else if (fpsRange[0] == selectMinFps) {
          selectMaxFps = Math.min(selectMaxFps, fpsRange[1]);
        }
      }
    }

    if (selectMinFps != Integer.MAX_VALUE && selectMaxFps != Integer.MIN_VALUE) {
      setPreviewFpsRange(selectMinFps, selectMaxFps, params);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Only edits params, and only when the range differs from the one already in them; the caller
   * must still apply params. It always returns true.
   */
  public final boolean setPreviewFpsRange(int selectMinFps, int selectMaxFps, Parameters params) {
    Log.d(TAG, "setPreviewFpsRange : selectFpsRange : " + selectMinFps + " ~ " + selectMaxFps);

    final int[] fpsRange = new int[2];
    params.getPreviewFpsRange(fpsRange);
    Log.d(TAG, "setPreviewFpsRange : getPreviewFpsRange = " + fpsRange[0] + "~" + fpsRange[1]);

    if (fpsRange[0] != selectMinFps || fpsRange[1] != selectMaxFps) {
      params.setPreviewFpsRange(selectMinFps, selectMaxFps);
      Log.d(TAG, "setPreviewFpsRange : setPreviewFpsRange : " + selectMinFps + " ~ " + selectMaxFps);
    }

    return true;
  }

  /**
   * When cameraOptions.hdrEnabled is false, ranges are matched to device entries by the fallback.
   * Otherwise an exact custom range is used when some device range covers it.
   */
  public final void setFpsRange(int minFps, int maxFps, Parameters params) {
    if (!cameraOptions.hdrEnabled) {
      setFpsRangeFallback(minFps, maxFps, params);
      return;
    }

    // An inverted request is only logged and params are left as they were.
    if (minFps > maxFps) {
      Log.e(TAG, "setRangeFpsSupportCustomRange error : minFps = " + minFps + " maxFps = " + maxFps);
    } else {
      if (minFps > 0) {
        int[] selectFpsRange = null;
        for (int[] fpsRange : fpsRanges) {
          if (fpsRange == null || fpsRange.length != 2) {
            continue;
          }
          final int maxFpsMin = maxFps * 1000;
          // A device range covering both ends lets the exact request be used, not the device
          // range: with [7000,30000] available, a request of 15 to 30 sets 15000 to 30000.
          if (fpsRange[1] >= maxFpsMin && fpsRange[0] <= minFps * 1000) {
            selectFpsRange = new int[]{minFps * 1000, maxFps * 1000};
            break;
          }
        }
        if (selectFpsRange != null) {
          setPreviewFpsRange(selectFpsRange[0], selectFpsRange[1], params);
        } else {
          // Without a covering range, or with a minimum of zero or less, only the upper bound is
          // honoured via setMaxFpsRange.
          setMaxFpsRange(maxFps, params);
        }
      } else {
        setMaxFpsRange(maxFps, params);
      }
    }
  }

  /**
   * A minimum of zero or less falls back to finding a device range that contains maxFps.
   */
  public final boolean setFpsRangeFallback(int minFps, int maxFps, Parameters params) {
    if (minFps <= 0) {
      return setMinFpsRange(maxFps, params);
    }

    int selectMinFps = Integer.MIN_VALUE;
    int selectMaxFps = Integer.MAX_VALUE;
    for (int[] fpsRange : fpsRanges) {
      if (fpsRange == null || fpsRange.length != 2) {
        continue;
      }
      final int maxFpsMin = maxFps * 1000;
      // Among ranges covering both ends, the smallest upper bound wins and ties take the larger
      // lower bound. For 15 to 30 with [7000,30000], [15000,30000] and [15000,60000], the result
      // is 15000 to 30000.
      if (fpsRange[1] >= maxFpsMin && fpsRange[0] <= minFps * 1000) {
        if (fpsRange[1] < selectMaxFps) {
          selectMinFps = fpsRange[0];
          selectMaxFps = fpsRange[1];
        } else if (fpsRange[1] == selectMaxFps) {
          selectMinFps = Math.max(selectMinFps, fpsRange[0]);
        }
      }
    }

    if (selectMinFps != Integer.MIN_VALUE && selectMaxFps != Integer.MAX_VALUE) {
      setPreviewFpsRange(selectMinFps, selectMaxFps, params);
      return true;
    } else {
      // When no range covers both ends, it falls back to a range containing maxFps, which may also
      // return false.
      return setMinFpsRange(maxFps, params);
    }
  }

  /**
   * Throws when the camera is unavailable. Parameters are applied twice: first to test the
   * frame-rate choice, then, after focus, ZSL and subclass changes, as the final set.
   */
  public void startPreview() throws RuntimeException {
    Parameters cameraParameters = getCameraParameters();
    if (cameraParameters == null) {
      throw new KSCameraSDKException.IllegalStateException("error startPreview getCameraParameters");
    }

    // Only the values on and still of the ois key are replaced with off; any other value is left
    // alone.
    if ("on".equals(cameraParameters.get("ois")) || "still".equals(cameraParameters.get("ois"))) {
      cameraParameters.set("ois", "off");
    }

    // Runs once per request from setZslRequested; ZSL may be turned back on further down in this
    // method.
    if (this.needReapplyParams) {
      CameraZsdHelper.setZsdZslEnabled(cameraParameters, false);
      this.needReapplyParams = false;
    }

    this.supportedPictureFormats = cameraParameters.getSupportedPictureFormats();
    this.maxMeteringAreas = cameraParameters.getMaxNumMeteringAreas();
    this.maxFocusAreas = cameraParameters.getMaxNumFocusAreas();
    Log.d(TAG, "meter " + maxMeteringAreas + ", focus " + maxFocusAreas);
    int maxFps = 0;
    for (int fps : cameraParameters.getSupportedPreviewFrameRates()) {
      Log.d(TAG, "supported frame rate: " + fps);
      if (maxFps < fps) {
        maxFps = fps;
      }
    }
    // JPEG is chosen when listed; otherwise the static value from an earlier call or session stays
    // in place.
    for (int pictureFormat : this.supportedPictureFormats) {
      Log.i(TAG, String.format("Picture format: %x", pictureFormat));
      if (pictureFormat == android.graphics.ImageFormat.JPEG) {
        transformPictureFormat = android.graphics.ImageFormat.JPEG;
      }
    }

    Camera camera = this.camera;
    Log.i(TAG, "enableSystemTakePicture : " + cameraOptions.recordAudio);
    cameraParameters.setPreviewSize(previewSize.width, previewSize.height);

    // cameraOptions.recordAudio selects the system still-capture path (the log calls it
    // enableSystemTakePicture). When it is off, 1280x720 is set only if the device lists it, and
    // otherwise the device's picture size is left as it was.
    boolean useSystemTakePhoto = cameraOptions.recordAudio;
    if (!useSystemTakePhoto) {
      Size2[] supportPictureSizes = getPictureSizes();
      boolean hasDefaultPictureSize = false;
      for (Size2 pictureSize : supportPictureSizes) {
        if (pictureSize.width == 1280 && pictureSize.height == 720) {
          hasDefaultPictureSize = true;
          break;
        }
      }

      if (hasDefaultPictureSize) {
        Log.i(TAG, "Set pictureSize to 1280x720");
        cameraParameters.setPictureSize(1280, 720);
      }
    } else {
      Log.i(TAG, "previewSize : " + previewSize.width + "x" + previewSize.height);
      Log.i(TAG, "pictureSize : " + pictureSize.width + "x" + pictureSize.height);
      // On the still-capture path, the picture size chosen by the resolution selector is used, so
      // pictureSize must be non-null here.
      cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
    }

    // NV21 matches the frameSize calculation used for the callback buffers, and a JPEG rotation of
    // 0 leaves rotation to the decode step in the picture callback.
    cameraParameters.setJpegQuality(100);
    cameraParameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
    cameraParameters.setRotation(0);

    // cameraOptions.height is used as the minimum fps and width as the maximum, the same pairing
    // as in updateFpsRange and setFpsRangeConfig.
    setFpsRange(cameraOptions.height, cameraOptions.width, cameraParameters);

    String antiBanding = cameraParameters.getAntibanding();
    // Any reported antibanding mode other than auto is replaced with auto.
    if (antiBanding != null && !Parameters.ANTIBANDING_AUTO.equals(antiBanding)) {
      Log.d(TAG, "getAntibanding = " + antiBanding);
      cameraParameters.setAntibanding(Parameters.ANTIBANDING_AUTO);
    }

    if (camera != null) {
      try {
        // This first apply checks the fps choice. If it throws, the fallback rewrites only the
        // range in the same params, and everything is applied again further down.
        camera.setParameters(cameraParameters);
      } catch (Exception ex) {
        Log.e(TAG, "setParameters error : " + ex.toString());
        Log.e(TAG, "try fallback fps");
        setFpsRangeFallback(cameraOptions.height, cameraOptions.width, cameraParameters);
      }
    }

    // Continuous video focus is set only when the device lists it.
    if (cameraParameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }

    cameraParameters.setPictureFormat(transformPictureFormat);
    this.zslEnabled = false;
    // ZSL is reset to off on each start and turns on only when it was requested, isHdrSupported
    // agrees, and the helper reports success.
    if (cameraOptions.torchEnabled && isHdrSupported() && CameraZsdHelper.setZsdZslEnabled(cameraParameters, true)) {
      this.zslEnabled = true;
    }
    Log.i(TAG, "request ZSL : " + cameraOptions.torchEnabled + " ZSLEnabled : " + this.zslEnabled);

    boolean autoFocus = cameraOptions.autoFocus;
    boolean recordingHint = autoFocus;
    Log.i(TAG, "recordingHint : " + recordingHint);
    // Reset on each start; only a subclass can change it.
    this.stabilizationType = StabilizationType.kStabilizationTypeNone;

    // The subclass hook sees all base settings, and its edits are applied together with them in
    // the next call.
    configureParameters(camera, cameraParameters);
    applyParameters(cameraParameters);

    this.configureCamera(camera);

    try {
      // Each frame is stamped, checked, wrapped, tagged and handed to the listener, after which
      // its array is re-queued.
      this.camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera callbackCamera) {
          final long captureTimeMs = Clock.now();
          long timestampMs = captureTimeMs;
          if (fpsSmoother != null) {
            // Smoothing state: the first three counts only record arrival time; the next ten add
            // their intervals to a list and a running sum; after that the oldest interval in the
            // 10-slot ring at index (count - 4) % 10 is replaced, so the sum always covers the
            // last ten intervals.
            fpsSmoother.lastIndex = fpsSmoother.lastIndex + 1;
            if (fpsSmoother.lastIndex < 4) {
              fpsSmoother.lastFrameMs = captureTimeMs;
            } else {
              final long intervalMs = captureTimeMs - fpsSmoother.lastFrameMs;
              if (fpsSmoother.lastIndex >= 10 + 4) {
                fpsSmoother.captureStartMs -= fpsSmoother.frameTimes.get((fpsSmoother.lastIndex - 4) % 10);
                fpsSmoother.captureStartMs += intervalMs;
                fpsSmoother.frameTimes.set((fpsSmoother.lastIndex - 4) % 10, intervalMs);
                // Average of the last ten intervals, at least 1 ms, used to pace timestamps after
                // the last emitted one.
                long averageMs = fpsSmoother.captureStartMs / 10;
                averageMs = Math.max(1L, averageMs);

                fpsSmoother.lastFrameMs = captureTimeMs;
                // Timestamps always move forward: if capture time does not pass the last emitted
                // value, the frame gets that value plus 1. Early arrivals are spaced by the
                // average, capped at 15 or 33 ms according to the gap. With an average of 33 and a
                // last stamp of 1000, arrivals at 1020 or 1040 both get 1033, while one at 1050
                // keeps 1050.
                if (captureTimeMs <= fpsSmoother.lastCallbackMs) {
                  timestampMs = fpsSmoother.lastCallbackMs + 1;
                } else if (captureTimeMs < fpsSmoother.lastCallbackMs + 15) {
                  averageMs = Math.min(15, averageMs);
                  timestampMs = averageMs + fpsSmoother.lastCallbackMs;
                } else if (captureTimeMs < fpsSmoother.lastCallbackMs + 33) {
                  averageMs = Math.min(33, averageMs);
                  timestampMs = averageMs + fpsSmoother.lastCallbackMs;
                } else if (captureTimeMs < fpsSmoother.lastCallbackMs + averageMs * 1.3f) {
                  timestampMs = averageMs + fpsSmoother.lastCallbackMs;
                } else {
                  timestampMs = captureTimeMs;
                }
                fpsSmoother.lastCallbackMs = timestampMs;
              } else {
                // While the window is still filling, intervals are recorded and the raw capture
                // time is emitted unchanged.
                fpsSmoother.captureStartMs += intervalMs;
                fpsSmoother.frameTimes.add(intervalMs);
                fpsSmoother.lastFrameMs = captureTimeMs;
                fpsSmoother.lastCallbackMs = timestampMs;
              }
            }
            final long timeDiff = timestampMs - captureTimeMs;
            // A large gap between smoothed and raw time is only logged.
            if (Math.abs(timeDiff) > 60) {
              Log.e(TAG, "getCorrectTimeStamp diff = " + timeDiff);
            }
          }

          final long requestTimeMs = startTimeMillis;
          final boolean firstPreviewFrame = startTimeMillis != 0;
          // Reports the time from open to first frame once and flags this frame through
          // reservedFlag2. This runs before the thread and camera checks below.
          if (startTimeMillis != 0) {
            sessionCallback.onFirstFrameReceived(requestTimeMs, SystemClock.uptimeMillis());
            startTimeMillis = 0;
          }
          // A callback on any thread other than the handler's throws IllegalStateException.
          checkCameraThread();
          // Frames from a camera that is no longer this session's are ignored, and their array is
          // not re-queued.
          if (callbackCamera != Camera1Session.this.camera) {
            Log.e(TAG, "callback from a different camera.");
            return;
          }

          // Camera1 passes null when a queued array was too small for the frame; recovery
          // reallocates buffers only if the driver's preview size differs from previewSize.
          if (bytes == null) {
            Log.e(TAG, "onPreviewFrame provide null bytes");

            boolean dealSuccess = tryRecoveryPreviewCallBack(callbackCamera);

            Log.i(TAG, "tryRecoveryPreviewCallBack return : " + dealSuccess);
            return;
          }

          // Oversized frames are dropped without re-queuing their array; smaller ones are
          // accepted.
          if (bytes.length > frameSize) {
            Log.i(TAG, "error : bytes.length = " + bytes.length + " > frameSize = " + frameSize);
            return;
          }

          final FrameMonitor frameMonitor = frameMonitorRef.get();
          if (frameMonitor != null) {
            CameraThreadType threadType = CameraThreadType.kCameraFrameProcessThread;
            // Only takes the monitor's lock; no frame event is reported here.
            synchronized (frameMonitor) {
            }
          }

          // Each frame takes a pooled buffer, is described at previewSize, and carries the
          // possibly smoothed timestamp.
          FrameBuffer frameBuffer = frameBufferPool.acquire().put(bytes);
          VideoFrame cpuFrame = VideoFrame.fromCpuFrame(frameBuffer, previewSize.width, previewSize.height, 2, timestampMs);
          ImageTuning.Builder tuningBuilder = ImageTuning.newBuilder();
          // Rotation comes from getRotation, which may notify rotationListener during this
          // callback.
          tuningBuilder.setRotation(getRotation());
          tuningBuilder.setReservedFlag(cameraOptions.frontFacing && cameraOptions.mirrored);
          VideoFrame frame = cpuFrame.withTransform((ImageTuning) tuningBuilder.build());

          // Crops and scales the frame to previewCropSize using previewScaleRatio.
          CameraSizeUtils.applyFrameTransform(frame, previewScaleRatio, previewCropSize, 0);
          frame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
          frame.attributes.setReservedFlag(cameraOptions.frontFacing);
          frame.attributes.setReservedFloat(getHorizontalViewAngle());
          frame.attributes.setReservedFlag2(firstPreviewFrame);
          frame.attributes.setReservedLong(sessionId);
          frame.attributes.setReservedMode(ProcessingMode.kFrameSourcePreview);

          // Only the first frame at or after the deadline is enabled, because the deadline is
          // cleared right after.
          if (frameDeadline != null && (Clock.now() - frameDeadline.deadlineMillis) >= 0) {
            frame.attributes.setEnabled(true);
            frameDeadline = null;
          }
          // Counts delivered frames; resetRequestPreviewSize sets it back to 0 after reopening.
          frame.attributes.setReservedInt(frameIndex++);

          dataListener.onVideoFrameCaptured(Camera1Session.this, frame);
          // The array returns to the camera's queue only after the listener returns.
          Camera1Session.this.camera.addCallbackBuffer(bytes);
        }

        // Returns false when parameters or the driver preview size are unavailable, or when that
        // size already equals previewSize. Otherwise it adopts the driver size and reallocates the
        // buffers and pool; for example, a driver size of 1920x1080 gives a frameSize of
        // 3,110,400.
        private boolean tryRecoveryPreviewCallBack(Camera callbackCamera) {

          Log.e(TAG, "tryRecoveryPreviewCallBack");

          Parameters parameters = getCameraParameters();

          if (parameters == null) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters == null");
            return false;
          }
          Camera.Size size = parameters.getPreviewSize();
          if (size == null) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == null");
            return false;
          }
          if (size.width == previewSize.width && size.height == previewSize.height) {
            Log.e(TAG, "tryRecoveryPreviewCallBack parameters.getPreviewSize == previewSize");
            return false;
          }

          previewSize = new Size2(size.width, size.height);
          lastPreviewSize = previewSize;

          frameSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
          for (int i = 0; i < 3; ++i) {
            ByteBuffer buffer = ByteBuffer.allocate(frameSize);
            Camera1Session.this.camera.addCallbackBuffer(buffer.array());
          }
          frameBufferPool = new BufferPool<>(new FrameBufferFactory(frameSize), false, false);

          Log.e(TAG, "tryRecoveryPreviewCallBack end");

          return true;
        }
      });
      // A new smoother is created on each start when faceBeauty is set, which restarts its window;
      // when faceBeauty is off, the existing field is left as it was.
      this.camera.startPreview();
      if (cameraOptions.faceBeauty) {
        fpsSmoother = new TimingInfo();
      }
    } catch (Exception e) {
      // Any failure here releases the camera, texture and pool through stop before rethrowing.
      Log.e(TAG, "start capture error.");
      stop();
      throw e;
    }
  }

  @Override
  public boolean hasValidPictureSize() {
    // True only on the still-capture path with a positive selected picture size.
    return cameraOptions.recordAudio && pictureSize != null && pictureSize.width > 0 && pictureSize.height > 0;
  }

  public final void checkCameraThread() {
    // The handler is built in the constructor on the constructing thread's looper, so the session
    // must be created on that thread and used from it.
    if (Thread.currentThread() != this.handler.getLooper().getThread()) {
      throw new IllegalStateException("Wrong thread");
    }
  }

  public final void loadFpsRanges() {
    // The list is cleared first; without a camera it stays empty, and all fps selectors then
    // return false.
    Parameters parameters = getCameraParameters();
    fpsRanges.clear();
    if (parameters != null) {
      List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
      if (ranges != null) {
        fpsRanges.addAll(ranges);
      }

      int[] lastRange = new int[2];
      parameters.getPreviewFpsRange(lastRange);
      // The currently applied range is appended as a candidate even when the supported list
      // already includes it.
      fpsRanges.add(lastRange);
    }
  }

  public final void openCamera() throws IOException, RuntimeException {
    // This start time doubles as the marker the preview callback uses to report the first frame.
    long openStartMillis = startTimeMillis = SystemClock.uptimeMillis();
    sessionCallback.onCameraOpenStart(openStartMillis);
    try {
      // Order: open, choose sizes, load fps ranges, attach the texture, allocate buffers, install
      // the error callback. Every failing step releases the camera before rethrowing.
      camera = Camera.open(cameraId);
    } catch (RuntimeException e) {
      if (camera != null) {
        camera.release();
        camera = null;
      }
      throw e;
    }
    try {
      initResolution();
    } catch (KSCameraSDKException.IllegalStateException e) {
      camera.release();
      camera = null;
      throw e;
    }
    loadFpsRanges();
    // Camera1 needs a preview target before startPreview; this texture is that target, while frame
    // data arrives through the buffer callback.
    surfaceTexture = new SurfaceTexture(0);
    try {
      camera.setPreviewTexture(surfaceTexture);
    } catch (IOException e) {
      camera.release();
      camera = null;
      surfaceTexture.release();
      surfaceTexture = null;
      throw e;
    } catch (RuntimeException e) {
      e.printStackTrace();
      camera.release();
      camera = null;
      surfaceTexture.release();
      surfaceTexture = null;
      throw e;
    }
    // Buffers and pool are sized for the chosen preview size; restartPreview compares
    // lastPreviewSize with previewSize to detect later changes.
    lastPreviewSize = previewSize;
    frameSize = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
    for (int i = 0; i < 3; ++i) {
      ByteBuffer buffer = ByteBuffer.allocate(frameSize);
      camera.addCallbackBuffer(buffer.array());
    }
    frameBufferPool = new BufferPool<>(new FrameBufferFactory(frameSize), false, false);
    camera.setErrorCallback(new Camera.ErrorCallback() {
      @Override
      public void onError(int error, Camera errorCamera) {
        Log.e(TAG, "Camera error :" + error);
        // Only unknown, server-died and evicted errors stop the session and report failure; other
        // codes are only logged.
        if (error == Camera.CAMERA_ERROR_UNKNOWN || error == Camera.CAMERA_ERROR_SERVER_DIED
            || error == Camera.CAMERA_ERROR_EVICTED) {
          stop();
          sessionCallback.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_START_PREVIEW_FAILED,
              new Exception("Camera Error " + error));
        }
      }
    });
  }

  /**
   * Returns null when the index cannot be queried; callers treat null as a missing camera.
   */
  public final CameraInfo getCameraInfo(int cameraId) {
    final CameraInfo cameraInfo = new CameraInfo();
    try {
      Camera.getCameraInfo(cameraId, cameraInfo);
    } catch (Exception e) {
      Log.d(TAG, "getCamerainfo failed on index " + cameraId, e);
      return null;
    }
    return cameraInfo;
  }

  @Override
  public Size2[] getPreviewSizes() {
    // Without a camera an empty array is returned, and the picture and recording size queries
    // below do the same.
    final Parameters parameters = getCameraParameters();
    if (parameters != null) {
      return CameraSizeUtils.getSupportedSizes(parameters.getSupportedPreviewSizes(), true);
    } else {
      Log.e(TAG, "getPreviewSizes in wrong state");
      return new Size2[0];
    }
  }

  @Override
  public Size2[] getPictureSizes() {
    final Parameters parameters = getCameraParameters();
    if (parameters != null) {
      return CameraSizeUtils.getSupportedSizes(parameters.getSupportedPictureSizes(), true);
    } else {
      Log.e(TAG, "getPictureSizes in wrong state");
      return new Size2[0];
    }
  }

  @Override
  public Size2[] getRecordingSizes() {
    final Parameters parameters = getCameraParameters();
    if (parameters != null) {
      return CameraSizeUtils.getSupportedSizes(parameters.getSupportedVideoSizes(), true);
    } else {
      Log.e(TAG, "getRecordingSizes in wrong state");
      return new Size2[0];
    }
  }

  @Override
  public void takePicture(CameraController.CameraStateListener pictureCallback, boolean muteShutterSound) {
    // Off the still-capture path the call returns without ever notifying the listener.
    if (!cameraOptions.recordAudio) {
      Log.e(TAG, "takePicture called when enableSystemTakePicture is false");
      return;
    }
    takePictureStartMillis = SystemClock.uptimeMillis();
    pendingPictureCallback = pictureCallback;
    try {
      // The shutter sound is changed only when the device allows it and the current state differs:
      // with sound on and mute requested, shutterSoundEnabled equals muteShutterSound, so sound is
      // turned off and the flag becomes false.
      if (cameraInfo.canDisableShutterSound && shutterSoundEnabled == muteShutterSound) {
        camera.enableShutterSound(!muteShutterSound);
        shutterSoundEnabled = !muteShutterSound;
      }

      if (muteShutterSound) {
        // A muted capture passes no shutter callback.
        camera.takePicture(null, null, this.pictureCallback);
      } else {
        camera.takePicture(shutterCallback, null, this.pictureCallback);
      }
    } catch (RuntimeException exception) {
      Log.e(TAG, "Take picture failed!");
      if (pendingPictureCallback != null) {
        pendingPictureCallback.onError(CameraErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
        pendingPictureCallback = null;
      }
    }
  }

  /**
   * Returns null when there is no camera or the driver throws. Camera1 returns a new Parameters
   * object on each call, so edits take effect only through applyParameters or setParameters.
   */
  public Parameters getCameraParameters() {
    if (this.camera == null) {
      return null;
    }

    Parameters parameters = null;

    try {
      parameters = this.camera.getParameters();
    } catch (Exception e) {
      Log.e(TAG, "getParameters error : " + e.toString());
    }

    return parameters;
  }

  @Override
  public void resetRequestPreviewSize(int requestPreviewWidth, int requestPreviewHeight, int requestMaxPreviewSize) {
    // The new target and maximum side are stored before the camera check, so they also take effect
    // at the next size selection.
    this.resolutionRequest.targetSize = new Size2(requestPreviewWidth, requestPreviewHeight);
    this.resolutionRequest.maxSide = requestMaxPreviewSize;

    Parameters parameters = getCameraParameters();
    if (parameters == null) {
      Log.e(TAG, "resetRequestPreviewSize error : cameraParameters == null");
      return;
    }

    boolean isRotated90 = CameraSizeUtils.isRotated90(getOrientation());
    Size2[] supportPreviewSizes = Size2.fromSizes(parameters.getSupportedPreviewSizes());
    Size2[] supportPictureSizes = Size2.fromSizes(parameters.getSupportedPictureSizes());
    ResolutionSelector selectedResolution = new ResolutionSelector(this.resolutionRequest, isRotated90, supportPreviewSizes,
        supportPictureSizes);

    // The camera is reopened only when both sizes are known and the new preview size differs.
    boolean mayResetPreviewSize = previewSize != null && selectedResolution.previewSize != null
        && !previewSize.equals(selectedResolution.previewSize);

    try {
      // The selection is applied even when the preview size is unchanged, which updates the
      // picture fields as well.
      applyResolution(selectedResolution);
    } catch (KSCameraSDKException.IllegalStateException exception) {
      if (this.camera != null) {
        this.camera.release();
        this.camera = null;
      }
    }

    if (mayResetPreviewSize) {
      // A full relaunch: stop requires the camera thread, openCamera redoes size selection and
      // buffers, and the session gets a new id and a restarted frame count.
      stop();
      try {
        openCamera();
        sessionId = CameraUtils.randomId();
        startPreview();
        this.sessionCallback.onSessionCreated(this);
        frameIndex = 0;
      } catch (Exception e) {
        e.printStackTrace();
        sessionCallback.onSessionCreateFailed(SessionResult.ERROR, CameraErrorCode.CAMERA_OPEN_FAILED, e);
      }
    }
  }

  @NonNull
  @Override
  public ZoomController getZoomController() {
    return zoomController;
  }

  @Override
  public void setFrameDeadline(long timeoutMills, int level) {
    // Replaces any earlier deadline; the first preview frame at or after now plus the timeout gets
    // its enabled attribute set.
    this.frameDeadline = new Deadline();
    frameDeadline.deadlineMillis = Clock.now() + timeoutMills;
  }

  @Override
  public Size2 getPreviewCropSize() {
    return previewCropSize;
  }

  @Override
  public void setChangePreviewSize(Size2 requestChangePreviewSize) {
    // The override is stored and sizes are recomputed, but preview keeps running until the next
    // startPreview or restartPreview uses the new previewSize.
    this.resolutionRequest.overrideSize = requestChangePreviewSize;
    try {
      initResolution();
    } catch (KSCameraSDKException.IllegalStateException exception) {
      if (this.camera != null) {
        this.camera.release();
        this.camera = null;
      }
    }
  }

  @Override
  public void applyAeMode(CameraStreamType cameraStreamType, StabilizationMode aeMode, boolean enableAfterRelaunch) {
    if (enableAfterRelaunch != cameraOptions.frontFacing) {
      return;
    }
    StabilizationMode stabilizationMode = cameraOptions.cameraType;
  }

  public int getRotation() {
    // When caching is on, the display rotation is read on the first call and reused after that.
    if (updateOrientationEveryTime || this.cachedRotation < 0) {
      this.cachedRotation = CameraSizeUtils.getDisplayRotation(context);
    }
    int displayRotation = this.cachedRotation;
    if (!cameraOptions.frontFacing) {
      // For back-facing cameras the display rotation is negated, so 90 becomes 270.
      displayRotation = 360 - displayRotation;
    }
    int cameraRotation;
    if (this.cameraInfo == null) {
      // Without camera info, the sensor orientation defaults to 270 for front-facing and 90 for
      // back-facing.
      cameraRotation = cameraOptions.frontFacing ? 270 : 90;
    } else {
      cameraRotation = this.cameraInfo.orientation;
    }
    if (lastRotation != displayRotation || lastOrientation != cameraRotation) {
      lastRotation = displayRotation;
      lastOrientation = cameraRotation;
      // rotationListener must be set before the first call, because it is invoked without a null
      // check.
      this.rotationListener.onOrientationChanged(displayRotation, cameraRotation);
    }
    // Examples: back camera at 90 with display 90 gives (90 + 270) % 360 = 0; back camera with
    // display 0 gives (90 + 360) % 360 = 90; front camera at 270 with display 90 gives 0.
    return (cameraRotation + displayRotation) % 360;
  }

  @Override
  public int getOrientation() {
    // Queried fresh each call, returning 0 when the info is unavailable; size selection uses it to
    // decide whether width and height are swapped.
    final CameraInfo info = getCameraInfo(this.cameraId);
    return info != null ? info.orientation : 0;
  }

  @Override
  public StabilizationType getStabilizationType() {
    return this.stabilizationType;
  }

  @Override
  public int getMaxFps() {
    if (fpsRanges == null) {
      return 0;
    }
    int maxFps = 0;
    // Scans both bounds of every range, so for [15000,30000] and [30000,60000] the result is 60;
    // an empty list gives 0, and integer division truncates partial fps.
    for (int[] fpsRange : fpsRanges) {
      if (fpsRange == null) {
        continue;
      }
      for (int fps : fpsRange) {
        if (fps > maxFps) {
          maxFps = fps;
        }
      }
    }
    return maxFps / 1000;
  }

  @NonNull
  @Override
  public FlashControl getFocusController() {
    return focusController;
  }

  @Override
  public void setFrameMonitor(FrameMonitor listener) {
    // Replaces any earlier monitor; it is held weakly and read on each preview frame.
    this.frameMonitorRef = new WeakReference<>(listener);
  }

  @Override
  public boolean setFpsRangeConfig(int minFps, int maxFps) {
    // The values are stored as the bounds startPreview uses later, so the clamping in
    // updateFpsRange leaves them unchanged.
    cameraOptions.height = minFps;
    cameraOptions.width = maxFps;
    return updateFpsRange(minFps, maxFps);
  }

  /**
   * Copies the six selected values into the session. The log lines dereference every size and the
   * request's targetSize, so the selector must provide non-null values for all of them.
   */
  public final void applyResolution(ResolutionSelector resolutionSelector) {
    previewSize = resolutionSelector.previewSize;
    previewCropSize = resolutionSelector.previewOutputSize;
    previewScaleRatio = resolutionSelector.zoomScale;
    pictureSize = resolutionSelector.captureSize;
    pictureCropSize = resolutionSelector.finalSize;
    pictureScaleRatio = resolutionSelector.cropScale;
    Log.i(TAG, "initResolution resolutionRequest previewSize = " + this.resolutionRequest.targetSize.width + "x"
        + this.resolutionRequest.targetSize.height + " MaxPreviewSize = " + this.resolutionRequest.maxSide + " CanCrop = "
        + this.resolutionRequest.strictRatio);
    if (this.resolutionRequest.overrideSize != null) {
      Log.i(TAG, "initResolution requestChangePreviewSize = " + this.resolutionRequest.overrideSize.width + "x"
          + this.resolutionRequest.overrideSize.height);
    }
    Log.i(TAG, "initResolution previewSize = " + previewSize.width + "x" + previewSize.height);
    Log.i(TAG, "initResolution previewCropSize = " + previewCropSize.width + "x" + previewCropSize.height);
    Log.i(TAG, "initResolution previewScaleRatio = " + previewScaleRatio);
    Log.i(TAG, "initResolution pictureSize = " + pictureSize.width + "x" + pictureSize.height);
    Log.i(TAG, "initResolution pictureCropSize = " + pictureCropSize.width + "x" + pictureCropSize.height);
    Log.i(TAG, "initResolution pictureScaleRatio = " + pictureScaleRatio);
  }

  /**
   * Throws when the camera is unavailable or lists no preview sizes; an empty picture size list is
   * not checked here.
   */
  public final void initResolution() throws KSCameraSDKException.IllegalStateException {
    Parameters parameters = getCameraParameters();
    if (parameters == null) {
      throw new KSCameraSDKException.IllegalStateException("error initResolution getCameraParameters");
    }

    boolean isRotated90 = CameraSizeUtils.isRotated90(getOrientation());
    Size2[] supportPreviewSizes = Size2.fromSizes(parameters.getSupportedPreviewSizes());
    Size2[] supportPictureSizes = Size2.fromSizes(parameters.getSupportedPictureSizes());
    if (supportPreviewSizes.length <= 0) {
      Log.e(TAG, "error initResolution supportPreviewSizes empty");
      throw new KSCameraSDKException.IllegalStateException("error initResolution supportPreviewSizes empty");
    }
    ResolutionSelector selectedResolution = new ResolutionSelector(this.resolutionRequest, isRotated90, supportPreviewSizes,
        supportPictureSizes);
    applyResolution(selectedResolution);
  }

  @Override
  public void stop() {
    Log.d(TAG, "camera 1 stopping.");
    // Must run on the camera thread. Errors from stopping and releasing are printed and ignored,
    // so camera always ends up null.
    checkCameraThread();
    if (camera != null) {
      try {
        camera.stopPreview();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      try {
        camera.release();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      camera = null;
    }
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
    if (frameBufferPool !=null){
      // The pool is released but the field still refers to it; a session that shared it through
      // the reuse path holds the same released pool.
      frameBufferPool.release();
    }
    Log.d(TAG, "camera 1 stop done.");
  }

  /**
   * Mutable holder for the absolute time, from Clock.now, at which the next preview frame is
   * enabled.
   */
  public class Deadline {

    public long deadlineMillis = 0;
  }

}
