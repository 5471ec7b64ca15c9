/*
 * Opens and runs one device camera for a native capture pipeline. It picks a camera API from the
 * config and from what the device reports, opens a matching session, and forwards that session's
 * frames, errors and statistics. Most public calls post their work to a private camera
 * HandlerThread, and getters read the latest session through plain field reads. A
 * CameraStateHolder tracks Idle, Opening, Preview, Recording and Closing: SessionCallback moves it
 * forward when a session is created or fails, and closeCameraSession moves it back. A close or
 * dispose that arrives while the camera is opening is held in waitForCloseSession and disposed,
 * and is finished when the session callback fires.
 */
package com.kwai.camerasdk.videoCapture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import androidx.annotation.Keep;

import annotation.NonNull2;

import camera1.Camera1RecordingSession;
import camera1.Camera1Session;
import camera1.PreviewFrameCallback;

import camera2.Camera2RecordSession;
import camera2.Camera2Session;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiType;
import com.kwai.camerasdk.models.CameraConfig;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.EdgeMode;
import com.kwai.camerasdk.models.ResolutionMode;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.models.StringListMessage;
import com.kwai.camerasdk.models.TimestampMessage;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.utils.OpenCameraFailedTask;
import com.kwai.camerasdk.utils.RetryStartPreviewHelper;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSession;
import com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitVideoMode;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitVideoMode;
import com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoSession;
import com.kwai.camerasdk.videoCapture.cameras.cameravivo.CameraVivoVideoMode;

import compat.ContextPermissions;

import device.DeviceInfo;

import appcontext.NoDeviceModels;

import session.CameraSessionExtend;
import session.SessionConfig;

import size.Size2;

import app.util2.ValidationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@Keep
public class CameraControllerImpl extends CameraController implements RecordingStatesListener {
  private static final String TAG = "CameraControllerImpl";
  /**
   * Process-wide camera count filled in by getNumberOfCameras. Once it is positive it is returned
   * as is. initWithDaenerysCaptureConfig reads it to force the rear camera when exactly one camera
   * was counted.
   */
  private static int sCameraNumbers = 0;
  private static final String[] VIDEO_PERMISSIONS = {
      Manifest.permission.CAMERA,
      Manifest.permission.RECORD_AUDIO,
  };
  /**
   * Handle from nativeCreateCameraController. It is passed to nativeUpdateTargetFps and
   * nativeDestroyCameraController, and disposeInternal sets it to 0 after destroying it.
   */
  private long nativeCameraController;
  private final Context context;
  /**
   * Current capture config. It is replaced by builder copies, never edited in place. Several
   * setters store values here so that the next SessionConfig built in openCameraSession picks them
   * up.
   */
  private CameraConfig config;
  /**
   * Camera facing used by the next opened session. openCameraSession clears it when fewer than two
   * cameras are counted.
   */
  private boolean useFrontCamera;

  /**
   * State machine shared by all posted actions. Most of them touch the session only while it
   * reports an active state.
   */
  private CameraStateHolder stateHolder;
  private DataListener dataListener;
  /**
   * Chosen by initCameraApiVersion. onSessionCreateFailed may switch it from Camera2 to Camera1
   * once.
   */
  private CameraApiType cameraApiVersion;

  /**
   * Size constraints built from config fields in initWithDaenerysCaptureConfig. They are handed
   * unchanged to every new session and read by updatePreviewScale.
   */
  private ResolutionParams resolutionRequest;
  private int targetFps;
  private int targetMinFps;
  /**
   * Upper fps bound last sent by setAdaptedCameraFps. It is reset to targetFps whenever the
   * targets change or a session is opened, so the first adaptive request is compared against the
   * full rate.
   */
  private int adaptedFrameRate = 30;
  /**
   * Live session. onSessionCreated sets it, and close or a failed open clears it. Most readers
   * copy it to a local first because another thread may clear the field between the null check and
   * the use.
   */
  private CameraSession currentSession = null;
  private final Handler cameraThreadHandler;
  /**
   * Cached by resetSize from the live session. These stay null until the first session is created
   * and keep their last values after a close.
   */
  private Size2 previewCropSize;
  private Size2 cameraCaptureSize;
  private Size2 pictureCropSize;
  private Size2[] previewSizes;
  private Size2[] recordingSizes;
  private Size2[] pictureSizes;
  /**
   * Both hints are set only when the API is Camera1. isRecordingHintEnabled picks one by the
   * current facing.
   */
  private boolean recordingHintEnabledForFrontCamera;
  private boolean recordingHintEnabledForBackCamera;
  private boolean zeroShutterLagIfSupportEnabled;
  private boolean enableHdr = false;

  private boolean mirrorFrontCamera;

  private EdgeMode edgeMode;
  /**
   * Drives start requests and retries. Its listener calls startPreviewImpl to open the camera and
   * reports final open failures.
   */
  private RetryStartPreviewHelper mRetryStartPreviewHelper;

  /**
   * Together with the next four fields, cached by reset() after each session opens, so these
   * getters need no live session and return 0 or false before the first one.
   */
  private float horizontalViewAngle = 0.0f;
  private float focalLength = 0.0f;
  private int maxPreviewFps;
  private boolean isPictureHdrSupported;
  private boolean isPreviewHdrSupported;

  private EglBase.Context eglContext;

  private boolean disableStabilization = false;

  private int cameraOrientation = 0;

  /**
   * Held weakly so the controller does not keep a monitor alive. setFrameMonitor and
   * onSessionCreated hand it to the session.
   */
  private WeakReference<FrameMonitor> frameMonitorWeakReference = new WeakReference<>(null);
  /**
   * Set on the camera thread by dispose and read from frame callbacks and session callbacks on
   * other threads, hence volatile.
   */
  private volatile boolean disposed;
  private boolean enableFaceDetectAutoExposure = false;
  private Activity currentActivity = null;
  /**
   * Window brightness of the first activity seen by setLowLightStrategyEnabled. It is restored
   * when the strategy is turned off.
   */
  private float defaultScreenBrightness;

  private boolean enableSimulateMultiCamera = false;
  private boolean enableDumpDepth = false;

  /**
   * Set when closeCameraSession runs during Opening. onSessionCreated closes the new session as
   * soon as it arrives, and startPreviewImpl clears the flag to keep that session instead.
   */
  private volatile boolean waitForCloseSession;
  /**
   * Written from the caller thread by openSubCamera and closeSubCamera and read on the camera
   * thread, hence volatile. While true, switchCamera changes flash mode on the extend session
   * instead of reopening.
   */
  private volatile boolean openSubCamera = false;

  private boolean enableLowlightBoost = false;

  private CameraPositionChangeCallback cameraPositionChangeCallback = null;
  /**
   * Limits the Camera2 to Camera1 fallback in onSessionCreateFailed to one use per controller.
   */
  private boolean reOpenedCamera2v1 = false;

  private OnCameraInitTimeCallback onCameraInitTimeCallback;

  /**
   * Receives frames and failure reports from every session this controller creates, including
   * sessions that have since been replaced.
   */
  private CameraSession.CameraDataListener cameraDataListener = new CameraSession.CameraDataListener() {

    @Override
    public void onReportCameraFunctionFailed(CameraErrorCode errorCode, int param) {
      // The stats reference is assigned later in the constructor body than this initializer runs,
      // so the check covers calls made before that.
      if (stats == null) {
        return;
      }
      StatsHolder statsHolder = stats.get();
      if (statsHolder != null) {
        statsHolder.reportCameraFunctionFailed(errorCode, param);
      }
    }

    @Override
    public void onVideoFrameCaptured(@NonNull2 CameraSession session, @NonNull2 VideoFrame videoFrame) {
      // After dispose, frames are dropped without running their texture release runnable.
      if (CameraControllerImpl.this.disposed) {
        return;
      }

      // A session being replaced may still deliver frames. Those frames release their texture at
      // once and are never forwarded, so only currentSession feeds the pipeline.
      if (session != currentSession) {
        Runnable textureNotUsedRunnable = videoFrame.textureNotUsedRunnable;
        if (textureNotUsedRunnable != null) {
          textureNotUsedRunnable.run();
        }
        Log.d(TAG, "on byte buffer frame from another session.");
        return;
      }

      // The frame is still forwarded below; only the texture is marked unused.
      if (!hasSinks()) {
        // No sink is attached, so the texture is reported as unused.
        Runnable textureNotUsedRunnable = videoFrame.textureNotUsedRunnable;
        if (textureNotUsedRunnable != null) {
          textureNotUsedRunnable.run();
        }
      }
      FrameMonitor monitor = frameMonitorWeakReference.get();
      if (monitor != null) {
        synchronized (monitor) {
        }
      }
      // An external DataListener takes over delivery completely. Without one, frames go to this
      // controller's own sinks through publishMediaFrame.
      if (dataListener != null) {
        dataListener.onVideoFrameCaptured(CameraControllerImpl.this, videoFrame);
      } else {
        publishMediaFrame(videoFrame);
        // The same frame object is published a second time after its camera index is set to 1, so
        // any sink that keeps the frame sees index 1 on both deliveries.
        if (enableSimulateMultiCamera && cameraApiVersion != CameraApiType.kAndroidCameraUnit) {
          videoFrame.attributes.setCameraIndex(1);
          publishMediaFrame(videoFrame);
        }
      }
    }
  };

  /**
   * Floor for adaptive fps. setAdaptedCameraFps never asks for less than 20, and does nothing when
   * targetFps is below 20.
   */
  private final static int FPS_MIN_THRESHOLD = 20;

  public CameraControllerImpl(Context context,
                              CameraConfig captureConfig,
                              StateListener listener) {
    // No data listener, EGL context or position callback; retries stay enabled because ignoreRetry
    // is false.
    this(context, captureConfig, listener, null, null, false, null);
  }

  /**
   * Static, so one failed fps update turns adaptive fps off for every controller in the process.
   */
  private static volatile boolean disableSetAdaptedCameraFps = false;
  private static final boolean SYNC_OPEN_CLOSE_CAMERA = false;

  public CameraControllerImpl(
      Context context,
      CameraConfig captureConfig,
      StateListener listener,
      DataListener dataListener,
      EglBase.Context eglContext,
      boolean ignoreRetry,
      CameraPositionChangeCallback callback) {
    CameraConfig checkedConfig = CameraUtils.checkConfig(captureConfig);
    this.dataListener = dataListener;
    this.context = context;
    // Taken from recordAudio of the checked config; initWithDaenerysCaptureConfig sets it again
    // from the same field.
    this.disableStabilization = checkedConfig.recordAudio;
    this.eglContext = eglContext;
    this.mirrorFrontCamera = captureConfig.useHardwareEncoder;
    this.cameraPositionChangeCallback = callback;

    // preferFront decides whether the sub camera starts in the open state; onSessionCreated
    // reconciles the session with this flag.
    this.openSubCamera = checkedConfig.preferFront;

    Log.i(TAG, "CameraControllerImpl disableStabilization: " + disableStabilization);

    // Every posted camera action runs in order on this thread's looper, which is why state changes
    // need no further locking between them. disposeInternal quits the looper.
    HandlerThread thread = new HandlerThread("CameraThread");
    thread.start();
    cameraThreadHandler = new Handler(thread.getLooper());
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        // Posted first, so the priority is set before any camera work runs on the thread.
        android.os.Process.setThreadPriority(1);
      }
    });

    // The helper shares cameraThreadHandler, so its retries and start requests are ordered with
    // the rest of the camera work.
    mRetryStartPreviewHelper = new RetryStartPreviewHelper(
        new RetryStartPreviewHelper.RetryStartPreviewHelperListener() {
          @Override
          public void execOpenCameraFailed(CameraErrorCode errorCode, Exception e) {
            // A final open failure is counted in stats and then reported to the caller's listener.
            StatsHolder statsHolder = stats.get();
            if (statsHolder != null) {
              statsHolder.onOpenCameraFailed(errorCode.getNumber());
            }
            if (listener != null) {
              listener.onError(errorCode, e);
            }
          }

          @Override
          public void execStartPreview() {
            // startPreviewImpl posts again to the camera thread, so a start runs after any work
            // already queued.
            startPreviewImpl();
          }
        }, cameraThreadHandler, ignoreRetry);

    // Assigned before any session can exist, so the later stats.get() calls have a reference to
    // read even if setStats is never called.
    this.stats = new WeakReference<>(null);
    // Created before initWithDaenerysCaptureConfig, which passes this handle to
    // nativeUpdateTargetFps.
    this.nativeCameraController = nativeCreateCameraController();

    // Session errors do not reach the caller directly. They mark the camera unused, then either
    // schedule a retry or, when no retry is scheduled, run OpenCameraFailedTask on the helper's
    // handler.
    this.stateHolder = new CameraStateHolder(new StateListener() {
      @Override
      public void onError(CameraErrorCode errorCode, Exception e) {
        RetryStartPreviewHelper helper = mRetryStartPreviewHelper;
        RetryStartPreviewHelper.isCameraUsing = false;
        if (!helper.scheduleRetry()) {
          helper.runOnHandler(new OpenCameraFailedTask(helper, errorCode, e));
        }
      }

      @Override
      public void onStateChanged(CameraController controller, CameraState oldState, CameraState newState) {
        // State changes are passed through with this controller as the source.
        if (listener != null) {
          listener.onStateChanged(CameraControllerImpl.this, oldState, newState);
        }
      }
    });
    // Sets config, the API version, the facing, fps targets and resolution limits before anything
    // can open the camera.
    initWithDaenerysCaptureConfig(checkedConfig);

    // currentSession is still null here, so getAECompensation returns 0.0f and the value restored
    // by resetAECompensationFromNative is 0.
    defaultAECompensation = getAECompensation();
  }

  /**
   * Pushes the current facing, API, recording hint and HDR state to stats. It is called when stats
   * are attached, when the facing changes and before an open starts.
   */
  private void updateStatsCameraStatus() {
    final StatsHolder statsHolder = stats.get();
    if (statsHolder != null) {
      statsHolder.switchCamera(useFrontCamera);
      statsHolder.setCameraApiVersion(cameraApiVersion.getNumber());
      statsHolder.setRecordingHint(isRecordingHintEnabled());
      statsHolder.setEnableHdr(getEnableHdr());
      // Reset for every new session
      statsHolder.setZoom(1.0f);
      // A preview start is reported only when a session is opening, previewing or recording, so
      // attaching stats while idle records no preview.
      if (!stateHolder.isIdle() && !stateHolder.isClosing()) {
        statsHolder.startPreview();
      }

      CameraSession currentSession = this.currentSession;
      // Focal lengths are reported only for Camera2 sessions.
      if (currentSession != null && currentSession instanceof Camera2Session) {
        statsHolder.setCameraFocalLengths(((Camera2Session) currentSession).dumpFocalLengths());
      }
    }
  }

  /**
   * Returns the requested API, or a fallback when the device cannot serve it. The flag is passed
   * to the CameraUnit readiness check; the auth-failure path calls this with false.
   */
  private CameraApiType initCameraApiVersion(boolean retryOnCameraUnitException) {
    // The requested API is read from the focusMode field; numbers unknown to the enum become
    // UNRECOGNIZED and pass through as is.
    CameraApiType apiVersion = CameraApiType.forNumber(config.focusMode);
    if (apiVersion == null) {
      apiVersion = CameraApiType.UNRECOGNIZED;
    }

    // If kAndroidCameraKit/kAndroidCameraUnit/kAndroidCameraVivo is not available,
    // we fall back to auto mode.
    if (apiVersion == CameraApiType.kAndroidCameraKit
            && !CameraKitVideoMode.isCameraKitAvailable(context)) {
      apiVersion = CameraApiType.kAndroidCameraAuto;
    }

    // CameraUnit, CameraKit and the kAndroidCameraVivo type each fall back to auto detection when
    // their readiness check fails, so auto detection below also covers them.
    if (apiVersion == CameraApiType.kAndroidCameraUnit
            && !CameraUnitVideoMode.isClientReady(context, retryOnCameraUnitException)) {
      apiVersion = CameraApiType.kAndroidCameraAuto;
    }

    if (apiVersion == CameraApiType.kAndroidCameraVivo
            && !CameraVivoVideoMode.initCameraManager(context)) {
      apiVersion = CameraApiType.kAndroidCameraAuto;
    }

    // Labeled so that the catch can leave with Camera1 and skip the summary below.
    autoDetect:
    {
      if (apiVersion == CameraApiType.kAndroidCameraAuto) {
        boolean supportCamera2 = true;
        boolean hasFullLevel;
        boolean allAtLeastLimited;
        boolean allSupportYuv420;
        boolean hasCameraDevice;
        boolean sdkAtLeastNMr1;
        // Camera2 is considered only from API level 25; lower levels fall through with every flag
        // false and end up on Camera1.
        if (Build.VERSION.SDK_INT >= 25) {
          CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
          try {
            String[] cameraIdList = manager.getCameraIdList();
            // The flags are reset once per scan. Each matching camera then overwrites them, so
            // without a break the result describes the last front or back camera checked.
            hasFullLevel = false;
            allAtLeastLimited = false;
            allSupportYuv420 = false;
            for (String cameraId : cameraIdList) {
              CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
              // Only cameras whose LENS_FACING is 0 or 1 are checked; others are skipped.
              if (characteristics != null
                      && (characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == 0
                      || characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == 1)) {
                int hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                        .intValue();
                // A hardware level other than 0, 1 or 3 clears allAtLeastLimited and stops the
                // scan, which rules out Camera2.
                if (hardwareLevel != 0 && hardwareLevel != 1 && hardwareLevel != 3) {
                  allAtLeastLimited = false;
                  break;
                }
                // Level 1 or 3 on any checked camera sets hasFullLevel, and later cameras do not
                // clear it.
                if (hardwareLevel == 1 || hardwareLevel == 3) {
                  hasFullLevel = true;
                }
                // 35 is ImageFormat.YUV_420_888
                if (Size2.fromSizes(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        .getOutputSizes(35)).length <= 0) {
                  // A camera with no sizes in format 35 stops the scan with allSupportYuv420
                  // false, which rules out Camera2.
                  allAtLeastLimited = true;
                  allSupportYuv420 = false;
                  break;
                }
                // Example: two cameras, both level 1 with format-35 sizes, leave all three flags
                // true, and with API 25 or higher the result is Camera2.
                allAtLeastLimited = true;
                allSupportYuv420 = true;
              }
            }
            // An empty id list leaves hasCameraDevice false, which selects Camera1.
            hasCameraDevice = cameraIdList.length > 0;
            sdkAtLeastNMr1 = true;
          } catch (Throwable e) {
            Log.d("CameraUtils", "getCameraApiVersionByAuto error: " + e.toString());
            apiVersion = CameraApiType.kAndroidCamera1;
            break autoDetect;
          }
        } else {
          hasCameraDevice = false;
          sdkAtLeastNMr1 = false;
          hasFullLevel = false;
          allAtLeastLimited = false;
          allSupportYuv420 = false;
        }
        // Camera2 needs every condition; one false flag gives Camera1.
        if (!sdkAtLeastNMr1 || !hasCameraDevice || !hasFullLevel || !allAtLeastLimited || !allSupportYuv420) {
          supportCamera2 = false;
        }
        Log.d("CameraUtils",
                "getCameraApiVersionByAuto supportCamera2 : " + supportCamera2
                + " androidSDKGreaterThanOrEqualToN_MR1 = " + sdkAtLeastNMr1
                + " hasCameraDevice = " + hasCameraDevice
                + " hasGreaterThanOrEqualToFull = " + hasFullLevel
                + " allGreaterThanOrEqualToLimited = " + allAtLeastLimited
                + " allSupportYUV420 = " + allSupportYuv420);
        if (supportCamera2) {
          apiVersion = CameraApiType.kAndroidCamera2;
        } else {
          apiVersion = CameraApiType.kAndroidCamera1;
        }
      }
    }
    Log.i(TAG, "initCameraApiVersion apiVersion = " + apiVersion);
    return apiVersion;
  }

  /**
   * Exposure compensation read at construction; see the constructor for its value.
   */
  private float defaultAECompensation;

  public void resetAECompensationFromNative() {
    setAECompensation(defaultAECompensation);
  }

  public void setAECompensationFromNative(float value) {
    setAECompensation(value);
  }

  /**
   * Applies settings that belong to the controller rather than the session. It runs after each
   * open and again from onSessionReady while previewing.
   */
  private void initCameraParametersAfterCameraOpened() {
    // The stored face-detect flag is re-sent; setAFAEAutoMode applies it only for the front
    // camera.
    setAFAEAutoMode(enableFaceDetectAutoExposure);
    setMirrorFrontCamera(mirrorFrontCamera());
    Log.i(TAG, "initCameraParametersAfterCameraOpened getVideoStabilizationType = "
            + currentSession.getStabilizationType());
    StatsHolder statsHolder = stats.get();
    if (statsHolder != null) {
      statsHolder.setVideoStabilizationType(currentSession.getStabilizationType());
      statsHolder.setEnableLowlightBoost(getLowLightBoostEnabled());
      statsHolder.setZoom(1.0f);
    }
  }

  private void openCameraSession() {
    Log.i(TAG, "openCameraSession start");

    // The count is cached process-wide, so this queries the camera service only until a positive
    // count is found.
    int numberOfCameras = getNumberOfCameras(context, cameraApiVersion);
    if (numberOfCameras < 2) {
      // If only one camera, we force to use rear camera.
      useFrontCamera = false;
    }

    CameraStateHolder stateHolder = this.stateHolder;
    // Opening must be set before the session constructor runs, so that a close or dispose arriving
    // meanwhile is deferred instead of stopping a half-built session.
    stateHolder.setState(CameraState.OpeningState);

    // A new session starts at the full target rate, dropping any earlier adaptive reduction.
    adaptedFrameRate = targetFps;
    Log.i(TAG, "createCameraSession");
    StabilizationMode stabilizationMode = getStabilizationMode();
    Log.i(TAG, "videoStabilizationEnabledIfSupport: " + !disableStabilization);

    // The front camera takes its stream type from the whiteBalanceMode field and the back camera
    // from flashMode; setCameraStreamTypeAndVideoStabilizationMode stores each side the same way.
    SessionConfig cameraConfig = new SessionConfig(
                    useFrontCamera,
                    mirrorFrontCamera,
                    targetFps,
                    targetMinFps,
                    !disableStabilization,
                    isRecordingHintEnabled(),
                    zeroShutterLagIfSupportEnabled,
                    useFrontCamera ? config.getWhiteBalanceMode() : config.getFlashMode(),
                    stabilizationMode,
                    isAdaptedCameraFpsSupportCustomRange(),
                    enableHdr,
                    config.mirror,
                    config.lowLight,
                    false,
                    edgeMode,
                    config.lockAeAwb,
                    enableDumpDepth,
                    eglContext,
                    config.mute,
                    CameraOutputDataType.forNumber(config.hdrMode) == null ? CameraOutputDataType.UNRECOGNIZED : CameraOutputDataType.forNumber(config.hdrMode),
                    openSubCamera,
                    false,
                    enableLowlightBoost,
                    false,
                    false);


    // Each branch passes a previous session of the same family to the new one, and stops a
    // previous session of another family first. The new object is not kept here; it becomes
    // currentSession through SessionCallback.onSessionCreated.
    CameraSession currentSession = this.currentSession;
    switch (cameraApiVersion) {
      case kAndroidCameraUnit:
        CameraUnitSession cameraUnitSession = null;
        if (currentSession instanceof CameraUnitSession) {
          cameraUnitSession = (CameraUnitSession) currentSession;
        }
        if (cameraUnitSession == null && currentSession != null) {
          currentSession.stop();
        }
        new CameraUnitSession(cameraUnitSession,
                context.getApplicationContext(), new SessionCallback(), cameraDataListener,
                resolutionRequest, cameraConfig);
        break;
      case kAndroidCamera2:
        Camera2Session camera2Session = null;
        if (currentSession instanceof Camera2Session) {
          camera2Session = (Camera2Session) currentSession;
        }
        if (camera2Session == null && currentSession != null) {
          currentSession.stop();
        }
        new Camera2RecordSession(camera2Session, context.getApplicationContext(),
                new SessionCallback(), cameraDataListener, resolutionRequest, cameraConfig);
        break;
      case kAndroidCameraVivo:
        CameraVivoSession cameraVivoSession = null;
        if (currentSession instanceof CameraVivoSession) {
          cameraVivoSession = (CameraVivoSession) currentSession;
        }
        if (cameraVivoSession == null && currentSession != null) {
          currentSession.stop();
        }
        new CameraVivoVideoMode(cameraVivoSession,
                context.getApplicationContext(), new SessionCallback(), cameraDataListener, resolutionRequest, cameraConfig);
        break;
      case kAndroidCameraKit:
        CameraKitSession cameraKitSession = null;
        if (currentSession instanceof CameraKitSession) {
          cameraKitSession = (CameraKitSession) currentSession;
        }
        if (cameraKitSession == null && currentSession != null) {
          currentSession.stop();
        }
        new CameraKitVideoMode(cameraKitSession,
                context.getApplicationContext(), new SessionCallback(), cameraDataListener, resolutionRequest, cameraConfig);
        break;
      // Camera1, and any value not listed, such as UNRECOGNIZED, opens a Camera1 recording
      // session.
      case kAndroidCamera1:
      default:
        Camera1Session camera1Session = null;
        if (currentSession instanceof Camera1Session) {
          camera1Session = (Camera1Session) currentSession;
        }
        if (camera1Session == null && currentSession != null) {
          currentSession.stop();
        }
        new Camera1RecordingSession(camera1Session,
            context.getApplicationContext(), new SessionCallback(), cameraDataListener, resolutionRequest, cameraConfig);
    }

    Log.d(TAG, "openCameraSession end");
  }

  /**
   * Front uses previewStabilization and back uses videoStabilization; numbers unknown to the enum
   * become UNRECOGNIZED.
   */
  private StabilizationMode getStabilizationMode() {
    StabilizationMode videoStabilizationMode;
    if (useFrontCamera) {
      videoStabilizationMode = StabilizationMode.forNumber(config.previewStabilization);
      if (videoStabilizationMode == null) {
        videoStabilizationMode = StabilizationMode.UNRECOGNIZED;
      }
    } else {
      videoStabilizationMode = StabilizationMode.forNumber(config.videoStabilization);
      if (videoStabilizationMode == null) {
        videoStabilizationMode = StabilizationMode.UNRECOGNIZED;
      }
    }
    return videoStabilizationMode;
  }

  /**
   * Resets exposure, zoom and focus controllers on the live session, then caches its fixed
   * properties and sizes. It expects currentSession to be set, as it is when onSessionCreated
   * calls it.
   */
  @Override
  public void reset() {
    currentSession.getExposureController().reset();
    currentSession.getZoomController().reset();
    currentSession.getFocusController().reset();
    horizontalViewAngle = currentSession.getHorizontalViewAngle();
    focalLength = currentSession.getFocalLength();
    cameraOrientation = currentSession.getSensorOrientation();
    maxPreviewFps = currentSession.getMaxFps();
    isPictureHdrSupported = currentSession.isHdrSupported();
    isPreviewHdrSupported = currentSession.hasHdrCapability();
    resetSize();
  }

  /**
   * Refreshes the cached size getters; called after each open and after a preview size request
   * change.
   */
  private void resetSize() {
    previewCropSize = currentSession.getPreviewCropSize();
    cameraCaptureSize = currentSession.getPreviewSize();
    pictureCropSize = currentSession.getPictureCropSize();
    previewSizes = currentSession.getPreviewSizes();
    recordingSizes = currentSession.getRecordingSizes();
    pictureSizes = currentSession.getPictureSizes();
  }

  /**
   * Receives lifecycle events from the sessions created in openCameraSession and drives the state
   * holder from them.
   */
  public class SessionCallback implements CameraSession.SessionEventCallback {

    @Override
    public void onSessionCreated(@NonNull2 CameraSession session) {
      Log.i(TAG, "create session successfully. ");
      synchronized (CameraControllerImpl.class) {
        // Only now does the new session receive frames through cameraDataListener, because earlier
        // frames come from another session object.
        currentSession = session;

        currentSession.setOrientationListener(new CameraSession.OrientationListener() {
          @Override
          public void onOrientationChanged(int deviceOrientation, int cameraOrientation) {
            StatsHolder statsHolder = stats.get();
            if (statsHolder != null) {
              statsHolder.SetDeviceOrientation(deviceOrientation, cameraOrientation);
              Log.i(TAG, "[DeviceOrientationChanged] device = " + deviceOrientation + ", camera = " + cameraOrientation);
            }
          }
        });
      }
      if (currentSession != null) {
        currentSession.setFrameMonitor(frameMonitorWeakReference.get());
      }
      // Properties are cached before initCameraParametersAfterCameraOpened and
      // reportCameraCapability, which read them.
      reset();
      initCameraParametersAfterCameraOpened();
      // The shared in-use flag is set only while usage detection is on;
      // setIgnoreCameraUsageDetection turns it off.
      if (!mRetryStartPreviewHelper.noRetry) {
        RetryStartPreviewHelper.isCameraUsing = true;
      }
      // Preview is entered before a deferred close runs, because closeCameraSession only stops a
      // session whose state is active.
      stateHolder.setState(CameraState.PreviewState);

      if (currentSession != null && currentSession instanceof Camera2Session) {
        StatsHolder statsHolder = stats.get();
        if (statsHolder != null) {
          statsHolder.setCameraFocalLengths(((Camera2Session) currentSession).dumpFocalLengths());
        }
      }

      // A close requested during Opening is carried out here. reportCameraCapability then finds no
      // session and returns, and the sub-camera block below is skipped.
      if (waitForCloseSession) {
        Log.i(TAG, "waitForCloseSession execute closeCameraSession");
        waitForCloseSession = false;
        closeCameraSession();
      }

      reportCameraCapability();

      // Brings the new session in line with openSubCamera: a mirrored session is closed when the
      // flag is off and reopened when it is on.
      if (!waitForCloseSession && !disposed) {
        if (getCameraSessionExtend() != null) {
          if (getCameraSessionExtend().isMirrored() && !openSubCamera) {
            closeSubCamera();
          } else if (!getCameraSessionExtend().isMirrored() && openSubCamera) {
            openSubCamera();
          }
          if (getCameraSessionExtend().isPreviewing()) {
            getCameraSessionExtend().setFlashMode(useFrontCamera);
          }
        } else {
          Log.i(TAG, "getCameraSessionExtend() is null");
        }
      }

      // A dispose that arrived while opening finishes here, after the session was closed above.
      if (disposed) {
        disposeInternal();
      }
    }

    @Override
    public void onSessionCreateFailed(
            @NonNull2 CameraSession.SessionResult result,
            CameraErrorCode errorCode,
            Exception error) {
      // Handled on the camera thread so this cannot interleave with other camera actions.
      executeOnCameraThread(new Runnable() {
        @Override
        public void run() {
          Log.e(TAG, "Create session failure.");
          synchronized (CameraControllerImpl.this) {
            currentSession = null;
          }

          // The first Camera2 failure that is not a CameraUnit auth failure reopens with Camera1
          // and skips the idle transition and error report. A second failure reaches the listener.
          if (!reOpenedCamera2v1 &&
                  cameraApiVersion == CameraApiType.kAndroidCamera2 &&
                  errorCode != CameraErrorCode.CAMERA_UNIT_AUTHENTICATION_FAILED) {
            cameraApiVersion = CameraApiType.kAndroidCamera1;
            openCameraSession();
            reOpenedCamera2v1 = true;
            return;
          }
          // After an auth failure the API is chosen again without retrying the CameraUnit client,
          // and that client's shared state is cleared so a later attempt starts fresh.
          if (errorCode == CameraErrorCode.CAMERA_UNIT_AUTHENTICATION_FAILED) {
            cameraApiVersion = initCameraApiVersion(false);
            synchronized (CameraUnitVideoMode.lock) {
              CameraUnitVideoMode.state = CameraUnitVideoMode.CameraUnitStatus.IDLE;
              CameraUnitVideoMode.cameraClient = null;
            }
          }
          CameraStateHolder holder = stateHolder;
          holder.setState(CameraState.IdleState);
          // Only an ERROR result reaches the state listener, which starts the retry or failure
          // path set up in the constructor; other results just return to Idle.
          if (result == CameraSession.SessionResult.ERROR) {
            StateListener stateListener = holder.stateListener;
            if (stateListener != null) {
              stateListener.onError(errorCode, error);
            }
          }
          // Completes a dispose that was deferred while the open was pending.
          if (disposed) {
            disposeInternal();
          }
        }
      });
    }

    @Override
    public void onPrepareOpen(long clickTime) {
      Log.i(TAG, "onPrepareOpen");
      if (CameraControllerImpl.this.stateHolder != null)
        CameraControllerImpl.this.stateHolder.setState(CameraState.OpeningState);
      if (CameraControllerImpl.this.onCameraInitTimeCallback != null) {
        CameraControllerImpl.this.onCameraInitTimeCallback.onCameraOpenTime(clickTime);
      }
    }

    @Override
    public void onFirstFrameReceived(long clickTime, long firstFrameTime) {
      Log.i(TAG, "onReceivedFirstFrame");
      if (CameraControllerImpl.this.onCameraInitTimeCallback != null) {
        CameraControllerImpl.this.onCameraInitTimeCallback.onFirstFrameTime(clickTime, firstFrameTime);
      }
    }

    @Override
    public void onSessionReady() {
      if (currentSession != null && stateHolder.isPreviewing()) {
        initCameraParametersAfterCameraOpened();
      }
    }
  }

  /**
   * Stops the live session and returns to Idle. It runs on the camera thread, and during Opening
   * it only sets waitForCloseSession, so the stop happens in onSessionCreated.
   */
  private void closeCameraSession() {
    Log.i(TAG, "closeCameraSession start");
    // A second close during Closing is ignored.
    if (stateHolder.isClosing()) {
      Log.i(TAG, "closeCameraSession end isClosing");
      return;
    }

    if (stateHolder.isOpening()) {
      waitForCloseSession = true;
      Log.i(TAG, "waitForCloseSession = true");
    } else {
      // Closing is set before stop so that state listeners see the transition; without an active
      // session it only resets to Idle.
      if (currentSession != null && stateHolder.isActive()) {
        stateHolder.setState(CameraState.ClosingState);
        currentSession.stop();
        synchronized (CameraControllerImpl.this) {
          currentSession = null;
        }
        // Hands the camera back to a waiter registered with the retry helper. The callback is
        // cleared before it runs, so each registration fires at most once.
        if (!mRetryStartPreviewHelper.noRetry) {
          Log.d("RetryStartPreviewHelper", "notifyCameraUnuse");
          synchronized (RetryStartPreviewHelper.cameraLock) {
            RetryStartPreviewHelper.isCameraUsing = false;
            WeakReference<RetryStartPreviewHelper.CameraUnuseCallback> callbackReference =
                RetryStartPreviewHelper.cameraUnuseCallback;
            if (callbackReference != null) {
              RetryStartPreviewHelper.CameraUnuseCallback unuseCallback = callbackReference.get();
              RetryStartPreviewHelper.cameraUnuseCallback = null;
              if (unuseCallback != null) {
                unuseCallback.onCameraUnuse();
              }
            }
          }
        }
        stateHolder.setState(CameraState.IdleState);
        Log.i(TAG, "stop preview done.");
      } else {
        Log.i(TAG, "no session open.");
        stateHolder.setState(CameraState.IdleState);
      }
    }
    Log.i(TAG, "closeCameraSession end");
  }

  @Override
  public boolean onStartCapturePreview() {
    return stateHolder.isPreviewing() || stateHolder.isRecording();
  }

  @Override
  public void onStopCapturePreview() {
    // Do nothing
  }

  @Override
  public boolean onStartRecordingVideo() {
    boolean validState;
    CameraStateHolder stateHolder = this.stateHolder;
    // The state is read under the holder's lock, but setState is called after the lock is
    // released.
    synchronized (stateHolder) {
      validState = (stateHolder.currentState == CameraState.PreviewState);
    }

    // Only Preview may move to Recording; from any other state, including Recording, the call
    // returns false.
    if (validState) {
      this.stateHolder.setState(CameraState.RecordingState);
      return true;
    }

    Log.w(TAG, "Invalid state change.");
    return false;
  }

  @Override
  public void onStopRecordingVideo() {
    // Only Recording returns to Preview; other states are left unchanged.
    if (stateHolder.isRecording()) {
      stateHolder.setState(CameraState.PreviewState);
    } else {
      Log.w(TAG, "Invalid state change.");
    }
  }

  @Override
  public void setStats(StatsHolder newStats) {
    stats = new WeakReference<>(newStats);
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        updateStatsCameraStatus();
      }
    });
  }

  @Override
  public void switchCamera(boolean enabled) {
    Log.i(TAG, "switchCamera start");
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getNumberOfCameras(context, cameraApiVersion) <= 1) {
          Log.w(TAG, "This device only has one camera!");
          return;
        }

        if (stateHolder.isIdle() || stateHolder.isClosing() || stateHolder.isOpening()) {
          Log.w(TAG, "Invalid state to call switch camera. state: " + stateHolder.getCurrentState());
          return;
        }

        boolean newValue = enabled;
        if (useFrontCamera == newValue) {
          return;
        }

        useFrontCamera = newValue;
        // Stats are updated before the reopen, so their facing matches the session being opened.
        updateStatsCameraStatus();

        // While the sub camera is open, the facing is sent to the extend session as its flash-mode
        // argument and the position callback fires, without reopening. If the extend session is
        // not previewing, only the field changes.
        if (openSubCamera) {
          if (getCameraSessionExtend() != null && getCameraSessionExtend().isPreviewing()) {
            getCameraSessionExtend().setFlashMode(enabled);
            if (cameraPositionChangeCallback != null) {
              cameraPositionChangeCallback.onCameraPositionChanged(enabled);
            }
          }
        } else {
          // Reopens with the new facing; openCameraSession passes the old session of the same
          // family to the new one.
          openCameraSession();
        }
        Log.i(TAG, "switchCamera end");
      }
    });
  }

  @Override
  public void setOnCameraInitTimeCallback(OnCameraInitTimeCallback onCameraInitTimeCallback) {
    this.onCameraInitTimeCallback = onCameraInitTimeCallback;
  }

  @Override
  public void setFrameMonitor(FrameMonitor monitor) {
    frameMonitorWeakReference = new WeakReference<>(monitor);
    CameraSession currentSession = this.currentSession;
    if (currentSession != null) {
      currentSession.setFrameMonitor(frameMonitorWeakReference.get());
    }
  }

  @Override
  public boolean supportTakePicture() {
    CameraSession currentSession = this.currentSession;
    return currentSession != null && currentSession.hasValidPictureSize();
  }

  /**
   * Returns the live session only when it implements CameraSessionExtend, otherwise null.
   */
  private CameraSessionExtend getCameraSessionExtend() {
    synchronized (this) {
      CameraSession currentSession = this.currentSession;
      return currentSession != null && currentSession instanceof CameraSessionExtend
          ? (CameraSessionExtend) currentSession : null;
    }
  }

  /**
   * Returns false at the first permission whose check result is non-zero, and true for an empty
   * array.
   */
  private boolean hasPermissionsGranted(String[] permissions) {
    for (String permission : permissions) {
      if (ContextPermissions.checkPermission(context, permission) != 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads the window's current brightness, or 1.0 when no activity is held.
   */
  private float getDefaultScreenBrightness() {
    if (currentActivity != null) {
      return currentActivity.getWindow().getAttributes().screenBrightness;
    }
    return 1.0f;
  }

  /**
   * Returns false and changes nothing when no activity is held.
   */
  private boolean setScreenBrightness(float value) {
    if (currentActivity != null) {
      WindowManager.LayoutParams lp = currentActivity.getWindow().getAttributes();
      lp.screenBrightness = (float) value;
      currentActivity.getWindow().setAttributes(lp);
      return true;
    }
    return false;
  }

  @Override
  public boolean setLowLightStrategyEnabled(Activity activity, boolean enabled) {
    if (currentActivity == null) {
      currentActivity = activity;
      defaultScreenBrightness = getDefaultScreenBrightness();
    }
    if (enabled) {
      return setScreenBrightness(1.0f);
    } else {
      return setScreenBrightness((float) defaultScreenBrightness);
    }
  }

  @Override
  public void setAECompensation(final float value) {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.getExposureController().setAECompensation(value);
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public float getAECompensation() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getExposureController().getAECompensation() : 0.0f;
  }

  @Override
  public int getMaxAECompensation() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getExposureController().getMaxAECompensation() : 0;
  }

  @Override
  public int getMinAECompensation() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getExposureController().getMinAECompensation() : 0;
  }

  @Override
  public float getExposureValueStep() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getExposureController().getExposureValueStep() : 0.0f;
  }

  @Override
  public ExposureController.AFAEMode getAFAEMode() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getExposureController().getAFAEMode() : ExposureController.AFAEMode.Auto;
  }

  @Override
  public void setAFAEAutoMode(boolean enableFaceDetectAutoExposure) {
    this.enableFaceDetectAutoExposure = enableFaceDetectAutoExposure;
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.getExposureController()
              .setAFAEAutoMode(CameraControllerImpl.this.enableFaceDetectAutoExposure && isFrontCamera());
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void setAFAETapMode() {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.getExposureController().setAFAETapMode();
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void setAWBMode(AwbMode mode) {
    Log.w(TAG, "setAWBMode API is not implemented yet");
  }

  /**
   * Lowers or raises the fps ceiling within the targets. Example with targets 15 to 30: 10 is
   * ignored as below the minimum, 18 becomes 20 because of the floor, and 24 is sent as 24. A
   * request equal to the current adapted rate is skipped.
   */
  public void setAdaptedCameraFps(final int fps) {
    if (disableSetAdaptedCameraFps) {
      return;
    }
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        // Requests outside the target range are ignored, and so is every request when targetFps is
        // below the floor.
        if (fps < targetMinFps || fps > targetFps || FPS_MIN_THRESHOLD > targetFps) {
          return;
        }

        if (adaptedFrameRate == Math.max(fps, FPS_MIN_THRESHOLD)) {
          // We'd better not drop beyond least 20FPS.
          return;
        }
        // The rate is stored even when no session is active, so the next comparison uses it.
        adaptedFrameRate = Math.max(fps, FPS_MIN_THRESHOLD);

        if (currentSession != null && stateHolder.isActive()) {
          // One failed update disables adaptive fps for the whole process, since the flag is
          // static.
          if (!currentSession.updateFpsRange(targetMinFps, adaptedFrameRate)) {
            disableSetAdaptedCameraFps = true;
            Log.e(TAG, "setAdaptedCameraFps error");
            StatsHolder statsHolder = stats.get();
            if (statsHolder != null) {
              statsHolder.reportCameraFunctionFailed(CameraErrorCode.CAMERA_SET_ADAPTED_CAMERA_FPS_FAILED, fps);
            }
          }
        }
      }
    });
  }

  @Override
  public void closeSubCamera() {
    Log.i(TAG, "Close sub camera");
    openSubCamera = false;
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraSessionExtend() != null) {
          getCameraSessionExtend().stopCapture();
        }
      }
    });
  }

  @Override
  public void openSubCamera() {
    Log.i(TAG, "Open sub camera");
    openSubCamera = true;

    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraSessionExtend() != null) {
          getCameraSessionExtend().resumeCapture();
        } else {
          if (stateHolder.isIdle()) {
            mRetryStartPreviewHelper.requestStartPreview();
          }
        }
      }
    });
  }

  @Override
  public void setEnableHdr(boolean value) {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        enableHdr = value;
        CameraSession currentSession = CameraControllerImpl.this.currentSession;
        if (currentSession != null) {
          currentSession.setHdrEnabled(getEnableHdr());
        }

        StatsHolder holder = stats.get();
        if (holder != null) {
          holder.setEnableHdr(getEnableHdr());
        }
      }
    });
  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(boolean enabled) {
    zeroShutterLagIfSupportEnabled = enabled;
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.setZslRequested(zeroShutterLagIfSupportEnabled);
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void takePicture(final CameraStateListener callback, final boolean mute) {
    Log.i(TAG, "takePicture, mute : " + mute);
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.takePicture(callback, mute);
          if (!stateHolder.isRecording()) {
            stateHolder.setState(CameraState.PreviewState);
          }
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void setDisableStabilization(boolean disableStabilization) {
    Log.i(TAG, "setDisableStabilization: " + disableStabilization);
    // A repeated value returns early without touching the session.
    if (this.disableStabilization == disableStabilization) {
      return;
    }
    this.disableStabilization = disableStabilization;
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.enableVideoStabilization(!disableStabilization);
          if (currentSession == null) {
            Log.e(TAG, "enableVideoStabilizationIfSupport error, currentSession == null");
            return;
          }
          Log.i(TAG, "setCaptureStabilizationMode getVideoStabilizationType = "
                  + currentSession.getStabilizationType());
          StatsHolder holder = stats.get();
          if (holder != null) {
            holder.setVideoStabilizationType(currentSession.getStabilizationType());
          }
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void takePicture(CameraStateListener callback) {
    takePicture(callback, false);
  }

  @Override
  public boolean mirrorFrontCamera() {
    synchronized (this) {
      return mirrorFrontCamera;
    }
  }

  @Override
  public void setMirrorFrontCamera(boolean mirrorFrontCamera) {
    synchronized (this) {
      this.mirrorFrontCamera = mirrorFrontCamera;
    }
    // On the camera thread this runs inline; from any other thread it is queued behind earlier
    // camera work.
    executeOnCameraThread(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.setMirrorFrontCamera(mirrorFrontCamera());
        }
      }
    });
  }


  @Override
  public float getHorizontalViewAngle() {
    return horizontalViewAngle;
  }

  @Override
  public float getFocalLength() {
    return focalLength;
  }

  @Override
  public int getCameraOrientation() {
    return cameraOrientation;
  }

  @Override
  public void setPreviewCallback() {
    CameraSession currentSession = this.currentSession;
    if (currentSession != null && currentSession instanceof Camera1Session) {
      Camera1Session vc = (Camera1Session) currentSession;
      vc.camera.setPreviewCallbackWithBuffer(new PreviewFrameCallback(vc));
    }
  }

  @Override
  public Camera getCamera() {
    CameraSession currentSession = this.currentSession;
    if (currentSession != null && currentSession instanceof Camera1Session) {
      Camera1Session vc = (Camera1Session) currentSession;
      return vc.camera;
    }
    return null;
  }

  @Override
  public void dispose() {
    Log.i(TAG, "disposing");
    executeOnCameraThread(new Runnable() {
      public void run() {
        disposed = true;
        if (stateHolder.isOpening()) {
          Log.i(TAG, "Current stateHolder state: " + stateHolder.getCurrentState());
          closeCameraSession();
        } else {
          disposeInternal();
        }
      }
    });
  }

  /**
   * Closes any open session, destroys the native controller, then quits the camera looper. Both
   * steps are ordered on the camera thread, so the quit comes after the close.
   */
  private void disposeInternal() {
    Log.i(TAG, "DisposeInternal");

    executeOnCameraThread(new Runnable() {
      public void run() {
        // Preview stats are stopped only when the state is Preview, not Recording or Opening.
        if (!stateHolder.isIdle()) {
          if (stateHolder.isPreviewing()) {
            StatsHolder holder = stats.get();
            if (holder != null) {
              holder.stopPreview();
            }
          }
          closeCameraSession();
        }
        nativeDestroyCameraController(nativeCameraController);
        nativeCameraController = 0;
      }
    });

    // After the looper quits, runnables posted to cameraThreadHandler no longer run, so later
    // public calls that post work have no effect.
    executeOnCameraThread(new Runnable() {
      public void run() {
        cameraThreadHandler.getLooper().quit();
      }
    });

    Log.i(TAG, "dispose end");
  }

  private WeakReference<StatsHolder> stats;

  /**
   * Counts through the Camera1 API unless a positive count is already cached.
   */
  @Deprecated
  public static int getNumberOfCameras(Context context) {
    return getNumberOfCameras(context, CameraApiType.kAndroidCamera1);
  }

  /**
   * A positive cached count is returned whatever API is passed, so the first successful query
   * decides it for the process. A count of 0 is not cached and is queried again on the next call.
   */
  public static int getNumberOfCameras(Context context, CameraApiType cameraApiVersion) {
    if (sCameraNumbers > 0) {
      return sCameraNumbers;
    }
    // For Camera2 the camera service id list is counted; any failure there falls back to the
    // Camera1 count.
    if (cameraApiVersion == CameraApiType.kAndroidCamera2) {
      try {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIdList;
        try {
          cameraIdList = manager.getCameraIdList();
          sCameraNumbers = cameraIdList.length;
        } catch (Throwable e) {
          e.printStackTrace();
          throw new KSCameraSDKException.IllegalStateException(e.getMessage());
        }
      } catch (KSCameraSDKException.IllegalStateException e) {
        e.printStackTrace();
        sCameraNumbers = Camera.getNumberOfCameras();
      }
    }
    else
    {
      sCameraNumbers = Camera.getNumberOfCameras();
    }
    return sCameraNumbers;
  }

  /**
   * Runs inline when already on the camera thread, which keeps nested calls from queueing behind
   * themselves; otherwise posts, so the work runs after everything already queued.
   */
  private void executeOnCameraThread(Runnable runnable) {
    if (Thread.currentThread() == cameraThreadHandler.getLooper().getThread()) {
      runnable.run();
    } else {
      cameraThreadHandler.post(runnable);
    }
  }

  @Override
  public StabilizationMode getVideoStabilizationMode() {
    CameraSession session = this.currentSession;
    if (session == null || !stateHolder.isActive()) {
      return StabilizationMode.kStabilizationModeOff;
    }

    StabilizationMode stabilizationMode = StabilizationMode.kStabilizationModeOff;
    switch (session.getStabilizationType()) {
      case kStabilizationTypeSystemEIS:
      case kStabilizationTypeVendorEIS:
        stabilizationMode = StabilizationMode.kStabilizationModeEIS;
        break;
      case kStabilizationTypeSystemOIS:
      case kStabilizationTypeVendorOIS:
        stabilizationMode = StabilizationMode.kStabilizationModeOIS;
        break;
      // Vendor super EIS becomes ProSuperEIS on the ultra-wide device and SuperEIS on other
      // devices.
      case kStabilizationTypeVendorSuperEIS:
        stabilizationMode = (session.getCaptureDeviceType() == CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera) ?
            StabilizationMode.kStabilizationModeProSuperEIS :
            StabilizationMode.kStabilizationModeSuperEIS;
        break;
      default:
        break;
    }
    return stabilizationMode;
  }

  @Override
  public boolean getLowLightBoostEnabled() {
    return getCameraSessionExtend() != null && getCameraSessionExtend().isRecording();
  }

  /**
   * Read in the frame callback for every frame; see onVideoFrameCaptured for the second publish.
   */
  public void setEnableSimulateMultiCamera(boolean enableSimulateMultiCamera) {
    this.enableSimulateMultiCamera = enableSimulateMultiCamera;
  }

  @Override
  public CameraApiType getCameraApiVersion() {
    return this.cameraApiVersion;
  }

  @Override
  public void setFlashMode(@NonNull2 FlashControl.FlashMode flashMode) {
    cameraThreadHandler.post(new Runnable() {
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.getFocusController().setFlashMode(flashMode);
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  @NonNull2
  public FlashControl.FlashMode getFlashMode() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getFocusController().getFlashMode() : FlashControl.FlashMode.FLASH_MODE_OFF;
  }

  @Override
  @NonNull2
  public FlashControl.FlashMode[] getSupportedFlashModes() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getFocusController().getSupportedFlashModes() :
        new FlashControl.FlashMode[0];
  }

  @Override
  @NonNull2
  public boolean hasFlash() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ?
        currentSession.getFocusController().hasFlash() : false;
  }

  @Override
  public void updateResolutionCaptureConfig(int bitRate, int width, int height) {
    CameraConfig.Builder builder = config.toBuilder();
    builder.setBitrate(bitRate);
    builder.setWidth(width);
    builder.setHeight(height);
    config = builder.build();

    executeOnCameraThread(new Runnable() {
      @Override
      public void run() {
        // The live session is resized only in Preview; Recording and other states keep their
        // current size.
        if (stateHolder.isPreviewing()) {
          currentSession.resetRequestPreviewSize(config.bitrate, config.width, config.height);
          if (currentSession != null) {
            resetSize();
          }
        }
      }
    });
  }

  public void enableDumpDepth() {
    this.enableDumpDepth = true;
  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(boolean useYuv) {
    executeOnCameraThread(new Runnable() {
      @Override
      public void run() {
        if (config.lowLight != useYuv) {
          CameraConfig.Builder builder = config.toBuilder();
          builder.setLowLight(useYuv);
          config = builder.build();
          if (currentSession != null) {
            currentSession.setYuvOutputEnabled(useYuv);
          }
        }
      }
    });
  }

  @Override
  public void fallbackPictureCaptureConfig(TimestampMessage timestampMessage) {
    boolean reset = false;
    boolean sendToReport = true;
    if (config.autoExposureLock) {
      sendToReport = false;
    } else if (cameraApiVersion == CameraApiType.kAndroidCamera2 && config.lowLight) {
      CameraConfig.Builder builder = config.toBuilder();
      builder.setLowLight(false);
      config = builder.build();
      // Only the first two steps push a new picture size to the session; setting mirror changes
      // just the stored config.
      reset = true;
    } else if (config.keyFrameInterval > 1080) {
      CameraConfig.Builder builder = config.toBuilder();
      builder.setKeyFrameInterval(1080);
      builder.setGopSize(1920);
      config = builder.build();
      reset = true;
    } else {
      CameraConfig.Builder builder = config.toBuilder();
      builder.setMirror(true);
      config = builder.build();
    }
    final boolean reportTakePictureStats = sendToReport;
    if (reset) {
      executeOnCameraThread(new Runnable() {
        @Override
        public void run() {
          if (currentSession != null) {
            currentSession
                .updatePictureSize(config.keyFrameInterval, config.gopSize, config.lowLight);
          }
        }
      });
    }
    // Runs after any size update above, because both use the same camera thread order.
    if (sendToReport) {
      executeOnCameraThread(new Runnable() {
        @Override
        public void run() {
          StatsHolder statsHolder = stats.get();
          if (reportTakePictureStats && statsHolder != null && timestampMessage != null) {
            statsHolder.reportTakePictureStats(timestampMessage);
          }
        }
      });
    }
  }

  @Override
  public void updateCaptureImageStats(CaptureImageStats captureImageStats) {
    StatsHolder statsHolder = stats.get();
    if (statsHolder != null) {
      statsHolder.captureImageFinish(captureImageStats);
    }
  }

  @Override
  public boolean setAutoExposureLock(boolean locked) {
    if (currentSession == null) {
      return false;
    }
    executeOnCameraThread(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.getExposureController().setAutoExposureLock(locked);
        }
      }
    });
    return true;
  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode(CameraStreamType cameraStreamType, StabilizationMode stabilizationMode, boolean isFront) {
    Log.i(TAG, "setCameraStreamTypeAndVideoStabilizationMode cameraStreamType: " + cameraStreamType + ", stabilizationMode: " + stabilizationMode + ", isFront: " + isFront);
    boolean isChanged = false;
    if (isFront) {
      // Front values live in whiteBalanceMode and previewStabilization, back values in flashMode
      // and videoStabilization, the same fields openCameraSession reads.
      StabilizationMode currentMode = StabilizationMode.forNumber(config.previewStabilization);
      if (config.getWhiteBalanceMode() != cameraStreamType
          || (currentMode == null ? StabilizationMode.UNRECOGNIZED : currentMode) != stabilizationMode) {
        isChanged = true;
        CameraConfig.Builder builder = config.toBuilder();
        builder.setWhiteBalanceMode(cameraStreamType);
        builder.setPreviewStabilization(stabilizationMode);
        config = builder.build();
      }
    } else {
      StabilizationMode currentMode = StabilizationMode.forNumber(config.videoStabilization);
      if (config.getFlashMode() != cameraStreamType
          || (currentMode == null ? StabilizationMode.UNRECOGNIZED : currentMode) != stabilizationMode) {
        isChanged = true;
        CameraConfig.Builder builder = config.toBuilder();
        builder.setFlashMode(cameraStreamType);
        builder.setVideoStabilization(stabilizationMode);
        config = builder.build();
      }
    }
    if (!isChanged) {
      return;
    }
    // Values for the other facing are only stored; openCameraSession applies them when that camera
    // is next opened.
    if (isFront != isFrontCamera()) {
      return;
    }
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        // With disableStabilization set, the session is updated even when the state is not active.
        if (currentSession != null && (disableStabilization || stateHolder.isActive())) {
          currentSession.setVideoStabilizationMode(cameraStreamType, stabilizationMode, isFront);
          if (currentSession == null) {
            Log.e(TAG, "setVideoStabilizationMode error, currentSession == null");
            return;
          }
          StatsHolder holder = stats.get();
          if (holder != null) {
            holder.setVideoStabilizationType(currentSession.getStabilizationType());
          }
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void setVideoStabilizationMode(StabilizationMode stabilizationMode, boolean isFront) {
    Log.e(TAG, "Set video stabilization mode: " + stabilizationMode + ", isFront: " + isFront);
    CameraStreamType cameraStreamType = isFront ? config.getWhiteBalanceMode() : config.getFlashMode();
    setCameraStreamTypeAndVideoStabilizationMode(cameraStreamType, stabilizationMode, isFront);
  }

  @Override
  public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
    Log.i(TAG, "setCaptureDeviceType: " + captureDeviceType);
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          if (CameraController.supportCaptureDeviceType(captureDeviceType, useFrontCamera, cameraApiVersion, context)) {
            currentSession.setCaptureDeviceType(captureDeviceType);
          }
          StatsHolder holder = stats.get();
          if (holder != null) {
            holder.setZoom(getZoom());
          }
        }
      }
    });
  }

  @Override
  public boolean getEnableHdr() {
    return enableHdr && useFrontCamera && cameraApiVersion == CameraApiType.kAndroidCameraKit;
  }

  @Override
  public boolean isFrontCamera() {
    return useFrontCamera;
  }

  @Override
  public void updatePreviewScale(Size2 scale) {
    ResolutionParams resolution = resolutionRequest;
    if (scale.width > 0 && scale.height > 0 && resolution != null &&
        resolution.targetSize != null && resolution.targetSize.width > 0 &&
        resolution.targetSize.height > 0) {
      double preheight = 1.0 * resolution.targetSize.height / resolution.targetSize.width;
      double curheight = 1.0 * scale.height / scale.width;
      int h = resolution.targetSize.width;
      int w = resolution.targetSize.height;
      // When the target is at least as tall as the scale, the first output side is derived from
      // the target height; otherwise the second side is derived from the target width.
      if (preheight >= curheight) {
        h = (int) (w / curheight);
      } else {
        w = (int) (h * curheight);
      }
      scale = new Size2(h, w);
    }
    updatePreviewResolution(scale);
  }

  @Override
  public void updatePreviewResolution(Size2 resolution) {
    final Size2 size = resolution;
    executeOnCameraThread(new Runnable() {
      @Override
      public void run() {
        // Applied only in Preview, and runs inline when already on the camera thread.
        if (stateHolder.isPreviewing()) {
          CameraSession currentSession = CameraControllerImpl.this.currentSession;
          currentSession.updatePreviewResolution(size);
        }
      }
    });
  }

  @Override
  public void commitConfiguration() {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraSessionExtend() != null && stateHolder.isActive()) {
          getCameraSessionExtend().pauseCapture();
        }
      }
    });
  }

  @Override
  public void beginConfiguration() {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraSessionExtend() != null && stateHolder.isActive()) {
          getCameraSessionExtend().startCapture();
        }
      }
    });
  }

  @Override
  public boolean supportLowLightBoost() {
    synchronized (this) {
      return  (getCameraSessionExtend() != null && getCameraSessionExtend().isBusy());
    }
  }

  @Override
  public long getNativeCameraController() {
    return nativeCameraController;
  }

  /**
   * Turns off the shared in-use flag updates made in onSessionCreated and closeCameraSession.
   */
  public void setIgnoreCameraUsageDetection(boolean value) {
    mRetryStartPreviewHelper.noRetry = value;
  }

  @Override
  public void setEnableLowLightBoost(boolean enabled) {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        enableLowlightBoost = enabled;
        if (getCameraSessionExtend() != null && stateHolder.isActive()) {
          getCameraSessionExtend().setMuted(enableLowlightBoost);
        }
      }
    });
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] rect, int[] ms, int displayWidth, int displayHeight, DisplayLayout layout) {
    Log.d(TAG, "setAFAEMeteringRegions rect: " + (rect != null && rect.length > 0 ? rect[0] : new Rect(0, 0,0,0)));
    cameraThreadHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (currentSession != null && stateHolder.isActive()) {
            currentSession.getExposureController().setAFAEMeteringRegions(rect, ms, displayWidth, displayHeight, layout);
            stateHolder.notifyStateChanged();
          }
        }
      }
    );
  }

  @Override
  public void updateDaenerysCaptureConfig(CameraConfig captureConfig) {
    Log.i(TAG, "updateDaenerysCaptureConfig");
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (!stateHolder.isIdle()) {
          Log.e(TAG, "updateDaenerysCaptureConfig stateHolder is not Idle");
          return;
        }
        initWithDaenerysCaptureConfig(captureConfig);
      }
    });
  }

  /**
   * Copies the config into controller fields and chooses the API and facing. It runs from the
   * constructor and from updateDaenerysCaptureConfig while Idle.
   */
  public void initWithDaenerysCaptureConfig(CameraConfig captureConfig) {
    CameraConfig.Builder builder = CameraConfig.newBuilderFrom(captureConfig);
    config = builder.build();
    // If either bitrate or width is 0, both are taken from the default config.
    if (config.bitrate == 0 || config.width == 0) {
      CameraConfig defaultConfig = DaenerysConfigBuilder.defaultCaptureConfigBuilder().build();
      CameraConfig.Builder builderChanged = config.toBuilder();
      builderChanged.setBitrate(defaultConfig.bitrate);
      builderChanged.setWidth(defaultConfig.width);
      config = builderChanged.build();
    }
    // Passing true allows the CameraUnit readiness check to retry.
    cameraApiVersion = initCameraApiVersion(true);

    // The facing comes from the enabled field, and getConfig writes the current facing back into
    // the same field.
    useFrontCamera = (sCameraNumbers == 1) ? false : config.enabled;

    resolutionRequest = new ResolutionParams();
    // The resolution request is built field by field from the config; these field names are reused
    // for size limits.
    resolutionRequest.requestedSize = new Size2((int) config.bufferCount, (int) config.queueDepth);
    resolutionRequest.targetSize = new Size2((int) config.bitrate, (int) config.width);
    resolutionRequest.maxSide = (int) config.height;
    resolutionRequest.minSide = (int) config.frameRate;
    resolutionRequest.strictRatio = true;
    resolutionRequest.minSize = new Size2((int) config.keyFrameInterval, (int) config.gopSize);
    // The aspect ratio is fixed to the enum value numbered 0, or UNRECOGNIZED if the enum has no
    // such value.
    resolutionRequest.aspectRatio =
        ResolutionMode.forNumber(0) ==
            null ? ResolutionMode.UNRECOGNIZED : ResolutionMode.forNumber(0);
    resolutionRequest.cropToAspect = config.lockFocus;
    resolutionRequest.allowUpscale = config.fastCapture;

    // zoomLevel is sent to native as the target fps and also becomes targetFps below.
    nativeUpdateTargetFps(nativeCameraController, (int) config.zoomLevel);

    enableFaceDetectAutoExposure = config.flipHorizontal;
    recordingHintEnabledForFrontCamera = config.denoise && cameraApiVersion == CameraApiType.kAndroidCamera1;
    recordingHintEnabledForBackCamera = config.torch && cameraApiVersion == CameraApiType.kAndroidCamera1;

    targetMinFps = (int) config.exposureMode;
    targetFps = (int) config.zoomLevel;
    // Resets any adaptive reduction to the new maximum.
    adaptedFrameRate = targetFps;

    enableHdr = config.sharpen;
    edgeMode =
        EdgeMode.forNumber((int) config.noiseReduction) == null ?
            EdgeMode.UNRECOGNIZED :
            EdgeMode.forNumber((int) config.noiseReduction);

    disableStabilization = config.recordAudio;
    Log.i(TAG, "initWithDaenerysCaptureConfig disableStabilization: " + disableStabilization);

    zeroShutterLagIfSupportEnabled = config.hdrEnabled;
    // Once set, the static flag stays set; this line can only turn adaptive fps off, never back
    // on.
    if (!disableSetAdaptedCameraFps) {
      disableSetAdaptedCameraFps = (config.autoFocus
              || ValidationUtils.matchesDeviceModel(NoDeviceModels.noModels));
    }

    Log.i(TAG, "videoStabilizationMode = " + getStabilizationMode());
  }

  private native long nativeCreateCameraController();

  private native void nativeDestroyCameraController(long cameraController);

  private native void nativeUpdateTargetFps(long cameraController, int fps);

  @Override
  public CameraConfig getConfig() {
    CameraConfig.Builder builder = config.toBuilder();
    builder.setEnabled(useFrontCamera);
    return builder.build();
  }

  @Override
  public CameraState getState() {
    return stateHolder.getCurrentState();
  }

  @Override
  public boolean isZoomSupported() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) && currentSession.getZoomController().isZoomSupported();
  }

  @Override
  public float getZoom() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ? currentSession.getZoomController().getZoom() : 1.0f;
  }

  @Override
  public void setOnZoomListener(@NonNull2 ZoomController.OnZoomListener listener) {
    CameraSession currentSession = this.currentSession;
    if (currentSession != null) {
      currentSession.getZoomController().setOnZoomListener(listener);
    }
  }

  @Override
  public float getMaxZoom() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ? currentSession.getZoomController().getMaxZoom() : 1.0f;
  }

  @Override
  public int getMaxZoomSteps() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ? currentSession.getZoomController().getMaxZoomSteps() : 0;
  }

  @Override
  public float getMinZoom() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ? currentSession.getZoomController().getMinZoom() : 1.0f;
  }

  @Override
  public void setZoom(float desiredZoom) {
    Log.d(TAG, "Set zoom: " + desiredZoom);
    final float newZoom = desiredZoom;
    cameraThreadHandler.post(new Runnable() {
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          if (Math.abs(getZoom() - newZoom) > Float.MIN_NORMAL) {
            currentSession.getZoomController().setZoom(newZoom);
          }
          stateHolder.notifyStateChanged();
          StatsHolder holder = stats.get();
          if (holder != null) {
            holder.setZoom(getZoom());
          }
        }
      }
    });
  }

  @Override
  public void setZoom(int index) {
    final int newIndex = index;
    cameraThreadHandler.post(new Runnable() {
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          currentSession.getZoomController().setZoom(newIndex);
          stateHolder.notifyStateChanged();
        }
      }
    });
  }

  @Override
  public void markNextFramesToCapture(long captureTime, int frameCount) {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null) {
          currentSession.markNextFramesToCapture(captureTime, frameCount);
        }
      }
    });
  }

  @Override
  public Size2 getPreviewSize() {
    return previewCropSize;
  }

  @Override
  public Size2 getCameraCaptureSize() {
    return cameraCaptureSize;
  }

  @Override
  public Size2 getPictureSize() {
    return pictureCropSize;
  }

  @Override
  public Size2[] getPreviewSizes() {
    return previewSizes;
  }

  @Override
  public Size2[] getRecordingSizes() {
    return recordingSizes;
  }

  @Override
  public Size2[] getPictureSizes() {
    return pictureSizes;
  }

  @Override
  public void updateFps(final int minTargetFps, final int maxTargetFps) {
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        targetMinFps = minTargetFps;
        targetFps = maxTargetFps;
        adaptedFrameRate = maxTargetFps;

        nativeUpdateTargetFps(nativeCameraController, maxTargetFps);

        if (currentSession != null && stateHolder.isActive()) {
          if (!currentSession.setFrameRateRange(minTargetFps, maxTargetFps)) {
            Log.e(TAG, "updateFps error");
            StatsHolder holder = stats.get();
            if (holder != null) {
              holder.reportCameraFunctionFailed(CameraErrorCode.CAMERA_SET_ADAPTED_CAMERA_FPS_FAILED, maxTargetFps);
            }
          }
        }
      }
    });
  }

  @Override
  public void resumePreview() {
    Log.i(TAG, "resumePreview");
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (disposed) {
          return;
        }
        if (currentSession != null && stateHolder.isActive()) {
          return;
        }
        mRetryStartPreviewHelper.requestStartPreview();
      }
    });
  }

  @Override
  public void resumePreview(boolean useFrontCamera) {
    Log.i(TAG, "resumePreview useFrontCamera = " + useFrontCamera);
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        if (currentSession != null && stateHolder.isActive()) {
          return;
        }
        CameraControllerImpl.this.useFrontCamera = useFrontCamera;
        mRetryStartPreviewHelper.requestStartPreview();
      }
    });
  }

  /**
   * Opens the camera from Idle. From Opening it cancels a pending close, so a stop followed
   * quickly by a start keeps the session being opened. Other states are logged and ignored.
   */
  public void startPreviewImpl() {
    Log.i(TAG, "startPreviewImpl");

    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        Log.i(TAG, "startPreviewImpl in cameraThreadHandler");
        if (stateHolder.isIdle()) {
          updateStatsCameraStatus();
          StatsHolder holder = stats.get();
          if (holder != null) {
            holder.startPreview();
          }
          openCameraSession();
        } else if (stateHolder.isOpening()) {
          waitForCloseSession = false;
          Log.d(TAG, "waitForCloseSession = false");
        } else {
          Log.w(TAG, "Invalid camera state change.");
        }
      }
    });
  }

  private void reportCameraCapability() {
    // Nothing is reported without cached preview sizes, a session or stats.
    if (previewSizes == null || previewSizes.length == 0 || currentSession == null) {
      return;
    }
    StatsHolder statsHolder = stats.get();
    if (statsHolder == null) {
      return;
    }
    ArrayList<String> stringArray = new ArrayList<>();
    for (int i = 0; i < previewSizes.length; ++i) {
      stringArray.add(previewSizes[i].toString());
    }
    // The capability fields are packed into generic message fields: API number, enabled, preview
    // size strings, max preview fps, picture HDR in active and preview HDR in visible.
    StringListMessage.StringListMessageBuilder stringListMessageBuilder = StringListMessage.newBuilder();
    stringListMessageBuilder.setFieldOne(cameraApiVersion.getNumber());
    stringListMessageBuilder.setEnabled(currentSession.isEnabled());
    stringListMessageBuilder.addAllItems(stringArray);
    stringListMessageBuilder.setCount(maxPreviewFps);
    stringListMessageBuilder.setActive(isPictureHdrSupported);
    stringListMessageBuilder.setVisible(isPreviewHdrSupported);
    statsHolder.reportCameraCapability(stringListMessageBuilder.build());
  }

  @Override
  public void stopPreview() {
    Log.i(TAG, "stopPreview");
    cameraThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        RetryStartPreviewHelper helper = mRetryStartPreviewHelper;
        helper.isRetrying = false;
        synchronized (RetryStartPreviewHelper.cameraLock) {
          RetryStartPreviewHelper.cameraUnuseCallback = null;
        }
        helper.handler.removeCallbacks(helper.retryRunnable);
        helper.handler.removeCallbacks(helper.checkRunnable);
        Log.i(TAG, "stop preview. in cameraThreadHandler");
        if (stateHolder.isIdle()) {
          return;
        }

        StatsHolder holder = stats.get();
        if (holder != null) {
          holder.stopPreview();
        }
        closeCameraSession();
      }
    });
  }

  /**
   * True only in Preview when more than duration milliseconds have passed since the last state
   * change. Example: state set at time 1000 and duration 500 gives true from time 1501.
   */
  public boolean isPreview(long duration) {
    boolean ret = false;
    if (stateHolder.isPreviewing()) {
      long currentTimeMillis = System.currentTimeMillis();
      long stateTimestamp;
      CameraStateHolder holder = stateHolder;
      synchronized (holder) {
        stateTimestamp = holder.stateTimestamp;
      }
      if (currentTimeMillis - stateTimestamp > duration) {
        ret = true;
      }
    }
    return ret;
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    CameraSession currentSession = this.currentSession;
    return (currentSession != null) ? currentSession.getCaptureDeviceType() :
                                      CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
  }

  /**
   * Decides whether adaptive fps may use a custom range. It is false for blocked vendors, for a
   * manufacturer or brand name matched case-insensitively, and for the device matched by
   * isOppoBlackList.
   */
  private boolean isAdaptedCameraFpsSupportCustomRange() {
    if (DeviceInfo.isBlockedVendor() ||
        (DeviceInfo.manufacturer != null && DeviceInfo.brand != null
            && DeviceInfo.manufacturer.compareToIgnoreCase("sony") == 0)
        || DeviceInfo.brand.compareToIgnoreCase("sony") == 0 ||
        isOppoBlackList()) {
      return false;
    }
    return true;
  }

  /**
   * The front and back hints are kept separately and chosen by the current facing.
   */
  private boolean isRecordingHintEnabled() {
    return isFrontCamera() ? recordingHintEnabledForFrontCamera : recordingHintEnabledForBackCamera;
  }

  // The result is cached in DeviceInfo after the first check.
  private boolean isOppoBlackList() {
    // Manufacturer, brand and model must all match case-insensitively; any null field gives false.
    if (DeviceInfo.isOppoPdvm00 == null) {
      DeviceInfo.isOppoPdvm00 = DeviceInfo.manufacturer != null && DeviceInfo.brand != null
          && DeviceInfo.model != null
          && DeviceInfo.manufacturer.compareToIgnoreCase("oppo") == 0
          && DeviceInfo.brand.compareToIgnoreCase("oppo") == 0
          && DeviceInfo.model.compareToIgnoreCase("PDVM00") == 0;
    }
    return DeviceInfo.isOppoPdvm00;
  }

}
