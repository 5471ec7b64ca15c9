/*
 * Presents a main camera controller and an optional second controller facing the other side as one
 * CameraController. Frames from both pass through one shared DataListener, which tags each frame
 * with a camera index and publishes it. State changes from both controllers are moved to the main
 * thread, where a main camera reaching preview can trigger opening the second one. Nearly every
 * public call first checks validity and then forwards to whichever controller faces the current
 * side. The call order matters: openSubCamera may rebuild the main controller and then wait for it
 * to open, closeSubCamera rebuilds it from the stored config, and after dispose every call returns
 * early.
 */
package com.kwai.camerasdk.videoCapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import annotations.NeverNull;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiType;
import com.kwai.camerasdk.models.CameraConfig;
import com.kwai.camerasdk.models.CameraErrorCode;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.CaptureImageStats;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.models.TimestampMessage;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.AFAEController.AfAeMode;
import com.kwai.camerasdk.videoCapture.cameras.FlashController.FlashMode;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import utils.NativeLoader;
import utils.Size2;

/**
 * Keep stops code shrinking from removing or renaming this class, so native code can still find it
 * and its methods by name.
 */
@Keep
public class MultiCameraControllerImpl extends CameraController implements RecordingStatesListener {
  public static final String TAG = "MultiCameraControllerImpl";
  /**
   * Handler on the main looper that runOnMainThread posts to when it is called from any other
   * thread.
   */
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  static {
    // Runs when the class is first initialised, so the native library is loaded before the
    // constructor calls nativeCreateCameraController.
    NativeLoader.load();
  }

  /**
   * Handle returned by nativeCreateCameraController and released in dispose; after dispose,
   * getNativeCameraController returns 0 instead of this value.
   */
  private long nativeCameraController;

  /**
   * Volatile because switchCamera, openSubCamera and closeSubCamera replace it, while the state
   * callback reads it on the main thread.
   */
  private volatile CameraControllerImpl mainController;
  /**
   * Set only by openSubCamera once the main camera has opened; closeSubCamera and dispose clear
   * it.
   */
  private CameraControllerImpl subController;
  /**
   * True from openSubCamera until closeSubCamera. While it is set, getState and getMainController
   * also consider the sub controller, and the two update*CaptureConfig calls are ignored.
   */
  private volatile boolean needSubController;
  /**
   * Set only when the main controller moves from OpeningState to PreviewState. It is cleared on
   * every rebuild of main and on stopPreview, and openSubCamera waits for it before creating the
   * sub controller.
   */
  private volatile boolean isMainCameraOpened = false;
  /**
   * Caller's listener. It receives every open failure, but only the state changes of the
   * controller facing the current side.
   */
  private StateListener stateCallback;
  /**
   * Stored so applyStoredListeners can attach it again to a rebuilt main controller.
   */
  private FrameMonitor frameMonitor;
  /**
   * Kept so each rebuilt main controller gets the same stats holder through setStats.
   */
  private StatsHolder statsHolder;
  private volatile boolean disposed = false;
  /**
   * Stored so applyStoredListeners can attach it again to a rebuilt main controller.
   */
  private ZoomController.OnZoomListener zoomListener;

  private Context context;

  /**
   * Notified by switchCamera only while the sub controller is wanted, because then both sides are
   * already running.
   */
  private final CameraController.CameraPositionChangeCallback cameraPositionChangeCallback;
  /**
   * Base for every rebuilt controller. setMirrorFrontCamera replaces it while holding this
   * object's lock.
   */
  private CameraConfig config;

  /**
   * Side currently presented to callers. It is compared with each controller's own facing to
   * decide which one is treated as main.
   */
  private volatile boolean isFrontCamera;
  private DataListener dataListener = new DataListener() {

    // Shared by every controller. A frame from a controller whose facing matches isFrontCamera
    // gets index 0 and any other gets 1; for example, after switchCamera(true) a frame from a
    // controller facing front is tagged 0.
    @Override
    public void onVideoFrameCaptured(
        @NeverNull CameraController cameraController,
        @NeverNull VideoFrame videoFrame) {
      // 0 for frames of the camera facing the current side, 1 for the other one
      videoFrame.attributes.setCameraIndex(cameraController.isFrontCamera() == isFrontCamera ? 0 : 1);
      // Here this is the anonymous listener, so publishing from the two controllers is serialised
      // on that listener object, not on the outer instance.
      synchronized (this) {
        MultiCameraControllerImpl.this.publishMediaFrame(videoFrame);
      }
    }
  };
  /**
   * Shared by every controller this class creates, so the callbacks must work out which controller
   * sent them.
   */
  private StateListener cameraStateCallBack = new StateListener() {
    @Override
    public void onOpenCameraFailed(CameraErrorCode errCode, Exception error) {
      // Open failures are forwarded from any controller, main or sub, without filtering.
      Log.e(TAG, "Controller open camera failed errorCode: " + errCode + ", e: " + error);
      if (stateCallback != null) {
        stateCallback.onOpenCameraFailed(errCode, error);
      }
    }

    @Override
    public void onStateChanged(CameraController cameraController,
        CameraState cameraControllerCameraStatecameraStateNew,
        CameraState CameraControllerCameraState) {
      // Runs on the main thread, so the field reads and any openSubCamera call happen there,
      // possibly after the controllers have already been swapped.
      runOnMainThread(new Runnable() {
        @Override
        public void run() {
          // Drops late callbacks from controllers that have been disposed and replaced, since
          // those are neither main nor sub any more.
          if (cameraController != mainController
              && cameraController != subController) {
            return;
          }
          if (cameraController.isFrontCamera() == isFrontCamera) {
            Log.d(TAG, "Main controller newState: " + cameraControllerCameraStatecameraStateNew
                + " oldState: " + CameraControllerCameraState);
          } else {
            Log.d(TAG, "Sub controller newState: " + cameraControllerCameraStatecameraStateNew
                + " oldState: " + CameraControllerCameraState);
          }
          // The stored mirror setting is pushed to both controllers on every state change of
          // either one.
          initCameraParametersAfterCameraOpened();
          // Example: a rebuilt main controller goes from OpeningState to PreviewState, so the
          // opened flag is set, and if a sub camera was requested, openSubCamera now gets past its
          // isMainCameraOpened check and creates the sub controller.
          if (cameraControllerCameraStatecameraStateNew == CameraState.PreviewState &&
              CameraControllerCameraState == CameraState.OpeningState &&
              cameraController == mainController) {
            isMainCameraOpened = true;
            if (needSubController) {
              openSubCamera();
            }
          }

          // State changes of the controller facing away from the current side are not reported to
          // the caller.
          if (cameraController.isFrontCamera() != isFrontCamera) {
            return;
          }
          if (stateCallback != null) {
            stateCallback.onStateChanged(cameraController, cameraControllerCameraStatecameraStateNew,
                CameraControllerCameraState);
          }
        }
      });
    }
  };

  public MultiCameraControllerImpl(Context context, CameraConfig config, StateListener stateCallback,
      CameraPositionChangeCallback callback) {
    this.stateCallback = stateCallback;
    this.context = context;
    cameraPositionChangeCallback = callback;
    // The stored config is built from a builder seeded with the argument, so later edits replace
    // this copy and leave the caller's object alone.
    this.config = (CameraConfig) ((CameraConfig.Builder) CameraConfig.newBuilderFrom(config)).build();
    this.isFrontCamera = config.enabled;
    nativeCameraController = nativeCreateCameraController();
    nativeUpdateTargetFps(nativeCameraController, this.config.zoomLevel);
    // The first main controller uses the argument config directly. Later rebuilds start from the
    // stored config.
    mainController = new CameraControllerImpl(context, config, cameraStateCallBack, dataListener, null, false, null);
    setStats(statsHolder);
  }

  /**
   * False once dispose has run. Public methods check it first and return a neutral default, such
   * as 0, false, an empty size or an empty array.
   */
  private boolean checkIsValid() {
    return !disposed && mainController != null;
  }

  /**
   * Chooses the target of forwarded calls. Without the sub camera this is always main. With it,
   * main is used if it faces the current side; otherwise the sub controller is used, or main again
   * if the sub controller does not exist yet. Example: isFrontCamera is true, main reports not
   * front and the sub controller exists, so the sub controller receives the call.
   */
  private CameraControllerImpl getMainController() {
    if (!needSubController) {
      return mainController;
    }
    if (mainController.isFrontCamera() == isFrontCamera) {
      return mainController;
    }
    return subController == null ? mainController : subController;
  }

  /**
   * Re-applies the mirror flag held in the stored config to both controllers through
   * setMirrorFrontCamera.
   */
  private void initCameraParametersAfterCameraOpened() {
    setMirrorFrontCamera(mirrorFrontCamera());
  }

  /**
   * Called after each rebuild of main. It only touches main; stats are handled separately through
   * setStats.
   */
  private void applyStoredListeners() {
    if (zoomListener != null) {
      mainController.setOnZoomListener(zoomListener);
    }
    if (frameMonitor != null) {
      mainController.setFrameMonitor(frameMonitor);
    }
  }

  /**
   * Runs inline when already on the main thread, otherwise posts the runnable to run later on the
   * main thread.
   */
  public static void runOnMainThread(Runnable runnable) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      MAIN_HANDLER.post(runnable);
    }
  }

  /**
   * Overwrites five builder fields with fixed values for use while the sub camera runs.
   * openSubCamera's checks against 720 and 1280 compare the main controller against these same
   * values.
   */
  private void updateCaptureBuilder(CameraConfig.Builder builder) {
    builder.setBitrate(720);
    builder.setWidth(1280);
    builder.setBufferCount(720);
    builder.setQueueDepth(1280);
    builder.setHeight(1280);
  }

  /**
   * Leaves sub mode. It disposes the sub controller, then rebuilds main if main still holds the
   * capture values or faces the wrong side.
   */
  @Override
  public void closeSubCamera() {
    Log.i(TAG, "close sub camera");
    if (!checkIsValid()) {
      return;
    }
    // Returns early when the sub camera was never requested, so a repeated close does nothing.
    if (!needSubController) {
      return;
    }
    needSubController = false;
    if (subController != null) {
      subController.dispose();
      subController = null;
    }
    // openSubCamera may have rebuilt the main controller with the capture values. If its bitrate
    // or width no longer match the stored config, or it does not face the current side, main is
    // rebuilt from the stored config with the current facing and auto exposure lock off.
    if (mainController.getConfig().bitrate != config.bitrate || mainController.getConfig().width != config.width
        || mainController.isFrontCamera() != isFrontCamera) {
      //如果录制主相机采用了不同的高或者宽就需要重新创建主相机
      mainController.dispose();
      // The new main controller must reach preview again before a later openSubCamera can create a
      // sub controller.
      isMainCameraOpened = false;
      CameraConfig.Builder configBuilder = (CameraConfig.Builder) CameraConfig.newBuilderFrom(config);
      configBuilder.setEnabled(isFrontCamera);
      configBuilder.setAutoExposureLock(false);
      mainController = new CameraControllerImpl(context, (CameraConfig) configBuilder.build(), cameraStateCallBack,
          dataListener, null, false, null);
      setStats(statsHolder);
      applyStoredListeners();
      // Starts the rebuilt controller opening; its state callbacks then flow through
      // cameraStateCallBack.
      mainController.resumePreview();
    }
  }

  /**
   * Releases main, then the native handle, then sub, and only then marks the object disposed. A
   * second call fails checkIsValid and returns.
   */
  @Override
  public void dispose() {
    if (!checkIsValid()) {
      return;
    }
    mainController.dispose();
    nativeDestroyCameraController(nativeCameraController);
    if (subController != null) {
      subController.dispose();
      subController = null;
    }
    disposed = true;
  }

  @Override
  public void fallbackPictureCaptureConfig(TimestampMessage timestampMessage) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().fallbackPictureCaptureConfig(timestampMessage);
  }

  @Override
  public float getAECompensation() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getAECompensation();
  }

  @Override
  public AfAeMode getAFAEMode() {
    if (!checkIsValid()) {
      return AfAeMode.Auto;
    }
    return getMainController().getAFAEMode();
  }

  @Override
  public Camera getCamera() {
    if (!checkIsValid()) {
      return null;
    }
    return getMainController().getCamera();
  }

  @Override
  public CameraApiType getCameraApiVersion() {
    if (!checkIsValid()) {
      return CameraApiType.kAndroidCameraAuto;
    }
    return getMainController().getCameraApiVersion();
  }

  @Override
  public Size2 getCameraCaptureSize() {
    if (!checkIsValid()) {
      return Size2.EMPTY;
    }
    return getMainController().getCameraCaptureSize();
  }

  @Override
  public int getCameraOrientation() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getCameraOrientation();
  }

  @Override
  public CaptureDeviceType getCaptureDeviceType() {
    if (!checkIsValid()) {
      return CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera;
    }
    return getMainController().getCaptureDeviceType();
  }

  /**
   * After dispose this returns a fresh default capture config. In sub mode it returns the routed
   * controller's config, which may hold the capture values instead of the stored config.
   */
  @Override
  public CameraConfig getConfig() {
    if (!checkIsValid()) {
      return (CameraConfig) DaenerysConfigBuilder.defaultCaptureConfigBuilder().build();
    }
    return getMainController().getConfig();
  }

  @Override
  public boolean getEnableHdr() {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().getEnableHdr();
  }

  @Override
  public float getExposureValueStep() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getExposureValueStep();
  }

  @Override
  @NeverNull
  public FlashMode getFlashMode() {
    if (!checkIsValid()) {
      return FlashMode.FLASH_MODE_OFF;
    }
    return getMainController().getFlashMode();
  }

  @Override
  public float getFocalLength() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getFocalLength();
  }

  @Override
  public float getHorizontalViewAngle() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getHorizontalViewAngle();
  }

  @Override
  public int getMaxAECompensation() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMaxAECompensation();
  }

  @Override
  public float getMaxZoom() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMaxZoom();
  }

  @Override
  public int getMaxZoomSteps() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMaxZoomSteps();
  }

  @Override
  public int getMinAECompensation() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMinAECompensation();
  }

  @Override
  public float getMinZoom() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getMinZoom();
  }

  /**
   * Returns the handle itself instead of asking a controller, so it is the same value for the
   * whole life of the object until dispose.
   */
  @Override
  public long getNativeCameraController() {
    if (!checkIsValid()) {
      return 0;
    }
    return nativeCameraController;
  }

  @Override
  public Size2 getPictureSize() {
    if (!checkIsValid()) {
      return Size2.EMPTY;
    }
    return getMainController().getPictureSize();
  }

  @Override
  public Size2[] getPictureSizes() {
    if (!checkIsValid()) {
      return new Size2[0];
    }
    return getMainController().getPictureSizes();
  }

  @Override
  public Size2 getPreviewSize() {
    if (!checkIsValid()) {
      return Size2.EMPTY;
    }
    return getMainController().getPreviewSize();
  }

  @Override
  public Size2[] getPreviewSizes() {
    if (!checkIsValid()) {
      return new Size2[0];
    }
    return getMainController().getPreviewSizes();
  }

  @Override
  public Size2[] getRecordingSizes() {
    if (!checkIsValid()) {
      return new Size2[0];
    }
    return getMainController().getRecordingSizes();
  }

  /**
   * Always false; low light boost is neither tracked nor forwarded.
   */
  @Override
  public boolean getLowLightBoostEnabled() {
    return false;
  }

  /**
   * Reports the sub controller's state while the sub camera is wanted. Example: right after
   * openSubCamera rebuilds main, the sub controller is null, so this reports OpeningState even if
   * main is already previewing.
   */
  @Override
  public CameraState getState() {
    if (!checkIsValid()) {
      return CameraState.IdleState;
    }
    if (!needSubController) {
      return mainController.getState();
    }
    if (subController == null) {
      return CameraState.OpeningState;
    }
    return subController.getState();
  }

  @Override
  @NeverNull
  public FlashMode[] getSupportedFlashModes() {
    if (!checkIsValid()) {
      return new FlashMode[0];
    }
    return getMainController().getSupportedFlashModes();
  }

  /**
   * Always off; the matching setters below are empty.
   */
  @Override
  public StabilizationMode getVideoStabilizationMode() {
    return StabilizationMode.kStabilizationModeOff;
  }

  @Override
  public float getZoom() {
    if (!checkIsValid()) {
      return 0;
    }
    return getMainController().getZoom();
  }

  @Override
  @NeverNull
  public boolean hasFlash() {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().hasFlash();
  }

  /**
   * Reports the requested side, not the facing of any controller, so it changes as soon as
   * switchCamera runs.
   */
  @Override
  public boolean isFrontCamera() {
    if (!checkIsValid()) {
      return false;
    }
    return isFrontCamera;
  }

  @Override
  public boolean isZoomSupported() {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().isZoomSupported();
  }

  @Override
  public void markNextFramesToCapture(long l, int i) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().markNextFramesToCapture(l, i);
  }

  /**
   * Reads the flag under this object's lock, paired with setMirrorFrontCamera, so it sees the
   * latest replaced config.
   */
  @Override
  public boolean mirrorFrontCamera() {
    synchronized (this) {
      return config.useHardwareEncoder;
    }
  }

  @Override
  public boolean onStartCapturePreview() {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().onStartCapturePreview();
  }

  @Override
  public boolean onStartRecordingVideo() {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().onStartRecordingVideo();
  }

  @Override
  public void onStopCapturePreview() {
    if (!checkIsValid()) {
      return;
    }
    getMainController().onStopCapturePreview();
  }

  @Override
  public void onStopRecordingVideo() {
    if (!checkIsValid()) {
      return;
    }
    getMainController().onStopRecordingVideo();
  }

  /**
   * Enters sub mode. If main's bitrate is above 720, its width is above 1280, or it faces front,
   * main is disposed and rebuilt from the stored config with enabled false and the capture values,
   * and the method returns; the sub controller is created later, when the state callback sees the
   * new main reach preview and calls this again.
   */
  @Override
  public void openSubCamera() {
    Log.i(TAG, "open sub camera");
    if (!checkIsValid()) {
      return;
    }
    needSubController = true;
    final CameraConfig.Builder configBuilder;
    //若主摄像头数据不满足录制 则重新开启主摄像头 或者前置摄像头录制
    if (mainController.getConfig().bitrate > 720
        || mainController.getConfig().width > 1280
        || mainController.isFrontCamera()) {
      mainController.dispose();
      configBuilder = (CameraConfig.Builder) CameraConfig.newBuilderFrom(
          config);
      configBuilder.setEnabled(false);
      updateCaptureBuilder(configBuilder);
      mainController = new CameraControllerImpl(context, (CameraConfig) configBuilder.build(), cameraStateCallBack,
          dataListener, null, false, null);
      setStats(statsHolder);
      applyStoredListeners();
      mainController.resumePreview();
      isMainCameraOpened = false;
      return;
    }
    //需要主摄像头成功开启了才能打开副摄像头
    if (!isMainCameraOpened) {
      return;
    }
    // A sub controller that already exists, for example after stopPreview, is only resumed, not
    // rebuilt.
    if (subController != null) {
      subController.resumePreview();
      return;
    }
    configBuilder = (CameraConfig.Builder) CameraConfig.newBuilderFrom(
        config);
    configBuilder.setEnabled(true);
    updateCaptureBuilder(configBuilder);
    // The second controller is built with enabled true, the capture values, and true for the sixth
    // constructor argument where main passes false.
    subController = new CameraControllerImpl(context, (CameraConfig) configBuilder.build(),
        cameraStateCallBack, dataListener, null, true, null);
    subController.resumePreview();
  }

  @Override
  public void reset() {
    if (!checkIsValid()) {
      return;
    }
    getMainController().reset();
  }

  /**
   * Resets exposure compensation to 0 by calling setAECompensation on the routed controller.
   */
  public void resetAECompensationFromNative() {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAECompensation(0);
  }

  /**
   * Resumes only main. The sub controller is resumed by openSubCamera once main reports preview
   * again.
   */
  @Override
  public void resumePreview() {
    Log.i(TAG, "resumePreview");
    if (!checkIsValid()) {
      return;
    }
    mainController.resumePreview();
  }

  @Override
  public void resumePreview(boolean z) {
    if (!checkIsValid()) {
      return;
    }
    mainController.resumePreview(z);
  }

  @Override
  public void setAECompensation(float aeCompensation) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAECompensation(aeCompensation);
  }

  public void setAECompensationFromNative(float aeCompensation) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAECompensationFromNative(aeCompensation);
  }

  @Override
  public void setAFAEAutoMode(boolean isOnce) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAFAEAutoMode(isOnce);
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] rects, int[] ints, int i, int i1, DisplayLayout displayLayout) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAFAEMeteringRegions(rects, ints, i, i1, displayLayout);
  }

  @Override
  public void setAFAETapMode() {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAFAETapMode();
  }

  @Override
  public void setAWBMode(AwbMode awbMode) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAWBMode(awbMode);
  }

  public void setAdaptedCameraFps(int i) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setAdaptedCameraFps(i);
  }

  @Override
  public boolean setAutoExposureLock(boolean enabled) {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().setAutoExposureLock(enabled);
  }

  /**
   * Batch configuration calls are accepted but do nothing here.
   */
  @Override
  public void beginConfiguration() {

  }

  @Override
  public void commitConfiguration() {

  }

  @Override
  public void setCameraStreamTypeAndVideoStabilizationMode
      (CameraStreamType cameraStreamType, StabilizationMode stabilizationMode, boolean b) {

  }

  /**
   * Compares against the routed controller's device type, so an unchanged type returns early. When
   * not on the front side, the sub controller's preview is stopped before the change is forwarded.
   */
  @Override
  public void setCaptureDeviceType(CaptureDeviceType captureDeviceType) {
    if (!checkIsValid()) {
      return;
    }
    if (getCaptureDeviceType() == captureDeviceType) {
      return;
    }
    if (!isFrontCamera) {
      if (subController != null) {
        subController.stopPreview();
      }
    }
    getMainController().setCaptureDeviceType(captureDeviceType);
  }

  @Override
  public void setDisableStabilization(boolean b) {

  }

  @Override
  public void setEnableHdr(boolean b) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setEnableHdr(b);
  }

  @Override
  public void setEnableLowLightBoost(boolean b) {

  }

  @Override
  public void setFlashMode(@NeverNull FlashMode flashMode) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setFlashMode(flashMode);
  }

  /**
   * The monitor is stored only while valid, and only for re-applying to main after a rebuild.
   */
  @Override
  public void setFrameMonitor(FrameMonitor frameMonitor) {
    if (!checkIsValid()) {
      return;
    }
    this.frameMonitor = frameMonitor;
    getMainController().setFrameMonitor(frameMonitor);
  }

  @Override
  public boolean setLowLightStrategyEnabled(Activity activity,
      boolean enable) {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().setLowLightStrategyEnabled(activity, enable);
  }

  /**
   * The stored config is updated even after dispose, before the validity check, so
   * mirrorFrontCamera always returns the last value set. Both live controllers then receive the
   * flag.
   */
  @Override
  public void setMirrorFrontCamera(boolean mirror) {
    synchronized (this) {
      CameraConfig.Builder builder = (CameraConfig.Builder) config.toBuilder();
      builder.setUseHardwareEncoder(mirror);
      config = (CameraConfig) builder.build();
      if (!checkIsValid()) {
        return;
      }
      if (mainController != null) {
        mainController.setMirrorFrontCamera(mirror);
      }
      if (subController != null) {
        subController.setMirrorFrontCamera(mirror);
      }
    }
  }

  @Override
  public void setOnCameraInitTimeCallback(OnCameraInitTimeCallback onCameraInitTimeCallback) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setOnCameraInitTimeCallback(onCameraInitTimeCallback);
  }

  @Override
  public void setOnZoomListener(@NeverNull ZoomController.OnZoomListener zoomListener) {
    if (!checkIsValid()) {
      return;
    }
    this.zoomListener = zoomListener;
    getMainController().setOnZoomListener(zoomListener);
  }

  @Override
  public void setPreviewCallback() {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setPreviewCallback();
  }

  /**
   * The holder is stored even when null, but only a non-null holder is passed on, and only to the
   * routed controller.
   */
  @Override
  public void setStats(StatsHolder statsHolder) {
    if (!checkIsValid()) {
      return;
    }
    this.statsHolder = statsHolder;
    if (statsHolder != null) {
      getMainController().setStats(statsHolder);
    }
  }

  @Override
  public void setUseYuvOutputForCamera2TakePicture(boolean b) {

  }

  @Override
  public void setVideoStabilizationMode
      (StabilizationMode stabilizationMode, boolean enable) {

  }

  @Override
  public void setZeroShutterLagIfSupportEnabled(boolean enable) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZeroShutterLagIfSupportEnabled(enable);
  }

  @Override
  public void setZoom(float i) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZoom(i);
  }

  @Override
  public void setZoom(int i) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().setZoom(i);
  }

  /**
   * Clears the opened flag, so after a later resumePreview main must report preview again before
   * openSubCamera creates or resumes the sub controller.
   */
  @Override
  public void stopPreview() {
    Log.i(TAG, "stopPreview");
    if (!checkIsValid()) {
      return;
    }
    mainController.stopPreview();
    if (subController != null) {
      subController.stopPreview();
    }
    isMainCameraOpened = false;
  }

  @Override
  public boolean supportLowLightBoost() {
    return false;
  }

  @Override
  public boolean supportTakePicture() {
    if (!checkIsValid()) {
      return false;
    }
    return getMainController().supportTakePicture();
  }

  /**
   * Records the new side first. In sub mode both cameras already run, so only flash and the
   * position callback change. Otherwise main is switched in place, or rebuilt facing the new side
   * if it has not opened yet.
   */
  @Override
  public void switchCamera(boolean isFrontCamera) {
    if (!checkIsValid()) {
      return;
    }
    if (this.isFrontCamera == isFrontCamera) {
      return;
    }
    this.isFrontCamera = isFrontCamera;
    if (needSubController) {
      if (mainController != null) {
        // Flash on main is turned off before the position callback runs.
        FlashMode flashMode = mainController.getFlashMode();
        if (flashMode != FlashMode.FLASH_MODE_OFF) {
          mainController.setFlashMode(FlashMode.FLASH_MODE_OFF);
        }
      }
      if (cameraPositionChangeCallback != null) {
        cameraPositionChangeCallback.onCameraPositionChanged(isFrontCamera);
      }
    }
    if (!needSubController) {
      if (mainController != null) {
        // A main controller that has not reached preview is rebuilt instead of switched, which
        // restarts opening on the requested side.
        if (!isMainCameraOpened) {
          mainController.dispose();
          CameraConfig.Builder configBuilder =
              (CameraConfig.Builder) CameraConfig.newBuilderFrom(config);
          configBuilder.setEnabled(this.isFrontCamera);
          mainController = new CameraControllerImpl(context,
              (CameraConfig) configBuilder.build(), cameraStateCallBack,
              dataListener, null, false, null);
          setStats(statsHolder);
          applyStoredListeners();
          mainController.resumePreview();
        } else {
          mainController.switchCamera(isFrontCamera);
        }
      }
    }
  }

  @Override
  public void takePicture(CameraStateListener cameraStateListener) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().takePicture(cameraStateListener);
  }

  @Override
  public void takePicture(CameraStateListener cameraStateListener, boolean z) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().takePicture(cameraStateListener, z);
  }

  @Override
  public void updateCaptureImageStats(CaptureImageStats imageStats) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().updateCaptureImageStats(imageStats);
  }

  /**
   * Ignored while the sub camera is wanted, so the capture values set by openSubCamera stay in
   * place.
   */
  @Override
  public void updateDaenerysCaptureConfig(CameraConfig cameraConfig) {
    if (!checkIsValid()) {
      return;
    }
    if (needSubController) {
      return;
    }
    getMainController().updateDaenerysCaptureConfig(cameraConfig);
  }

  @Override
  public void updateFps(int fpsMin, int fpsMax) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().updateFps(fpsMin, fpsMax);
  }

  @Override
  public void updatePreviewResolution(Size2 previewResolution) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewResolution(previewResolution);
  }

  @Override
  public void updatePreviewScale(Size2 displayResolution) {
    if (!checkIsValid()) {
      return;
    }
    getMainController().updatePreviewScale(displayResolution);
  }

  /**
   * Ignored in sub mode for the same reason as updateDaenerysCaptureConfig.
   */
  @Override
  public void updateResolutionCaptureConfig(int width, int height, int fps) {
    if (!checkIsValid()) {
      return;
    }
    if (needSubController) {
      return;
    }
    getMainController().updateResolutionCaptureConfig(width, height, fps);
  }

  /**
   * Returns the handle kept in nativeCameraController; it is called once, from the constructor.
   */
  private native long nativeCreateCameraController();

  /**
   * Called once, from dispose, with the handle from nativeCreateCameraController.
   */
  private native void nativeDestroyCameraController(long cameraController);

  /**
   * Called once, from the constructor, right after the handle is created.
   */
  private native void nativeUpdateTargetFps(long cameraController, int targetFps);
}
