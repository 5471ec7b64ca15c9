/*
 * Focus, metering, exposure-compensation and face-detection control for one Camera2Session,
 * exposed through the ExposureController interface. Most public setters first check
 * isSessionReady, then edit session.captureRequestBuilder and call session.startPreview so the
 * changed repeating request takes effect. The camera's compensation range and step are read lazily
 * from session.characteristics and cached in fields. afAeMode and faceDetectEnabled record what
 * was last applied, so setters can skip redundant restarts. Tap focus goes through setAFAETapMode
 * and then setAFAEMeteringRegions; setAFAEAutoMode undoes it by clearing the regions and restoring
 * continuous focus.
 */
package camera2;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Range;

import annotations.NonNull;
import camera.compat.DeviceBrandChecks;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import util.Size2;

/**
 * 这里集中 AF,AE
 *
 * Camera2Session 对外只暴露一个 ExposureController 接口
 * 会先检查当前 Session 是否合法
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2AfAeController implements ExposureController {
  public final Camera2Session session;
  /**
   * Changes only after setFaceDetectEnabled has actually written the builder; early returns leave
   * it as it was.
   */
  public boolean faceDetectEnabled = false;
  /**
   * Cached upper bound of the compensation range; 0 means not read yet, so a camera whose upper
   * bound really is 0 is queried again on each call.
   */
  public int maxAeCompensation = 0;
  public int minAeCompensation = 0;
  public float exposureValueStep = 0;
  /**
   * Last index written by setAECompensation; starting at Integer.MIN_VALUE keeps the first call
   * from being skipped as a repeat.
   */
  public int lastAeCompensation = Integer.MIN_VALUE;
  public AfAeMode afAeMode = AfAeMode.Auto;

  public Camera2AfAeController(@NonNull Camera2Session session) {
    this.session = session;
  }

  public final boolean isSessionReady() {
    // Setters need both a builder to edit and a running preview that startPreview can restart;
    // before preview starts they do nothing.
    return session != null && session.captureRequestBuilder != null && session.previewStarted;
  }

  /**
   * Does not check isSessionReady itself; setAFAEAutoMode and setAFAETapMode check it before
   * calling. Enabling needs the camera to list SIMPLE face detection and not to report a max face
   * count of 0 or less; otherwise it returns with faceDetectEnabled unchanged.
   */
  public final void setFaceDetectEnabled(boolean enable) {
    if (faceDetectEnabled == enable) {
      return;
    }

    final int[] availableFaceDetectModes = session.characteristics.get(
        CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
    final Integer maxFaceNum = session.characteristics.get(
        CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);

    if (enable) {
      if (!CameraUtils.containsValue(availableFaceDetectModes,
          CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE)) {
        return;
      } else {
        // some device 的 MaxFaceCount 可能是0, 如果  MaxFaceCount 是0,不能使用人脸相关功能
        if (maxFaceNum != null && maxFaceNum <= 0) {
          return;
        }
        session.captureRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
            CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE);
        // Face-priority scene mode is requested only when the camera lists it; disabling sets the
        // scene mode key back to null.
        final int[] availableSceneModes = session.characteristics
            .get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        if (CameraUtils
            .containsValue(availableSceneModes, CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY)) {
          session.captureRequestBuilder
              .set(CaptureRequest.CONTROL_SCENE_MODE,
                  CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY);
        }
      }
    } else {
      session.captureRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
          CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF);
      session.captureRequestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, null);
    }

    // Preview is restarted so the repeating request picks up the new keys before the flag is
    // committed.
    session.startPreview();
    faceDetectEnabled = enable;
  }

  /**
   * Tap maps to CONTROL_AF_MODE_AUTO, a single scan started later by a trigger. Auto maps to
   * continuous video focus for a Camera2RecordSession and continuous picture focus otherwise. Any
   * other AfAeMode leaves afMode at -1, which is not an AF mode constant. Returns without
   * restarting preview when the mode is unsupported or already set.
   */
  public final void applyAfMode(AfAeMode afAeMode) {
    int afMode = -1;
    Integer oldAfMode = session.captureRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE);

    switch (afAeMode) {
      case Tap:
        afMode = CameraMetadata.CONTROL_AF_MODE_AUTO;
        break;
      case Auto:
        if (session instanceof Camera2RecordSession) {
          afMode = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
        } else {
          afMode = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
        }
        break;
      default:
        break;
    }

    // set af mode
    final int[] availableAfModes = session.characteristics
        .get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
    if (!CameraUtils.containsValue(availableAfModes, afMode)) { // 如果是不支持的模式
      return;
    }
    if (oldAfMode != null && oldAfMode == afMode) { // 如果已经是之前的模式,则无需设置
      return;
    }
    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
    // Setting the trigger to IDLE keeps the new repeating request from re-sending a START left
    // over from a tap.
    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
        CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    session.startPreview();
  }

  @Override
  public float getAECompensation() {
    if (!isSessionReady()) {
      return 0.0f;
    }

    // Example: range -12..12 gives 24, and a stored index of 6 returns 6 / 24 * 2 = 0.5. A
    // symmetric range thus maps to -1..1, the inverse of setAECompensation.
    int eateRange = getMaxAECompensation() - getMinAECompensation();
    if (eateRange == 0) {
      return 0.0f;
    }
    float ret = session.captureRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION)
        * 1.f / eateRange * 2.0f; // normalize by the compensation range
    return ret;
  }

  @Override
  public AfAeMode getAFAEMode() {
    return afAeMode;
  }

  @Override
  public float getExposureValueStep() {
    if (!isSessionReady()) {
      return 0.0f;
    }

    if (exposureValueStep == 0.0f) {
      // CONTROL_AE_COMPENSATION_STEP is a Rational in EV; a step of 1/6 becomes about 0.1667 per
      // index. A value of 0 also serves as the not-yet-read marker.
      exposureValueStep = session.characteristics
          .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
    }
    return exposureValueStep;
  }

  @Override
  public int getMaxAECompensation() {
    if (!isSessionReady()) {
      return 0;
    }

    if (maxAeCompensation == 0) {
      Range<Integer> baseAeCompensationRange = session.characteristics
          .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (baseAeCompensationRange == null) {
        return 0;
      }
      maxAeCompensation = baseAeCompensationRange.getUpper();
    }
    return maxAeCompensation;
  }

  @Override
  public int getMinAECompensation() {
    if (!isSessionReady()) {
      return 0;
    }
    if (minAeCompensation == 0) {
      Range<Integer> baseAeCompensationRange = session.characteristics
          .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      if (baseAeCompensationRange == null) {
        return 0;
      }
      minAeCompensation = baseAeCompensationRange.getLower();
    }
    return minAeCompensation;
  }

  /**
   * Resets only the two mode fields; the builder, the cached range and step, and
   * lastAeCompensation keep their values.
   */
  @Override
  public void reset() {
    afAeMode = AfAeMode.Auto;
    faceDetectEnabled = false;
  }

  @Override
  public void setAECompensation(float v) {
    if (!isSessionReady()) {
      return;
    }

    int maxVal = getMaxAECompensation();
    int minVal = getMinAECompensation();
    if (maxVal <= minVal) {
      return;
    }

    // Scales v by the half range, computed with integer division, then clamps it. Example: range
    // -12..12 gives a half range of 12, so v = 0.5 gives 6 and v = 1.5 gives 18, clamped to 12.
    int value = Math.min(Math.max(minVal, (int) (v * ((maxVal - minVal) / 2))), maxVal);
    // A value equal to the last one written is already in the builder, so the preview restart is
    // skipped.
    if (lastAeCompensation == value) {
      return;
    }

    lastAeCompensation = value;

    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, value);
    session.startPreview();
  }

  @Override
  public void setAFAEAutoMode(boolean enableAutoFace) {
    if (!isSessionReady()) {
      return;
    }

    Log.d("Camera2AFAEController", "setAFAEAutoMode enableAutoFace = " + enableAutoFace);

    // Already in Auto, so only face detection may need changing; regions and AF mode are left
    // alone.
    if (afAeMode == AfAeMode.Auto) { // 已经是自动了
      setFaceDetectEnabled(enableAutoFace);
      return;
    }
    afAeMode = AfAeMode.Auto;
    // 重置 regions
    MeteringRectangle[] areas =
        {new MeteringRectangle(0, 0, 0, 0, MeteringRectangle.METERING_WEIGHT_DONT_CARE)};
    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, areas);
    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, areas);
    session.startPreview();

    // Runs after the region reset so continuous focus starts without the tap area; face detection
    // comes last and may restart preview again.
    applyAfMode(afAeMode);
    setFaceDetectEnabled(enableAutoFace);
  }

  /**
   * rect and weight are parallel arrays in view coordinates, and rect needs at least one entry
   * because regions[0] is logged afterwards. Each rect is mapped to sensor active-array
   * coordinates, clipped, and paired with its weight. If any clip fails, the method returns before
   * touching the builder.
   */
  @Override
  public void setAFAEMeteringRegions(Rect[] rect, int[] weight, int viewWidth, int viewHeight,
      DisplayLayout displayLayout) {
    if (!isSessionReady()) {
      return;
    }

    MeteringRectangle[] regions = new MeteringRectangle[rect.length];

    Matrix matrix;
    Rect sensorCropRegion;
    Rect realRect; // 真实区域

    for (int i = 0; i < rect.length; i++) {
      Size2 viewSize = new Size2(viewWidth, viewHeight);
      // 优先使用当前的裁剪区域，没有时使用整个传感器区域
      Rect cropRegion = session.zoomController.cropRegion;
      // With no zoom crop set, the whole active array is used as the visible region.
      if (cropRegion == null) {
        cropRegion = session.characteristics
            .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
      }
      // The mapping takes front-camera mirroring, display rotation, sensor orientation, view,
      // preview and picture sizes, the display layout and the crop region.
      matrix = CameraUtils.getViewToSensorMatrix(session.sessionConfig.useFrontCamera,
          CameraSizeUtils.getDisplayRotation(session.context), session.getCameraOrientation(),
          viewSize, session.previewSize, session.pictureSize, displayLayout, cropRegion);
      RectF rcRectF = new RectF();
      matrix.mapRect(rcRectF, CameraUtils.toRectF(rect[i]));
      realRect = CameraUtils.toRect(rcRectF);
      sensorCropRegion = session.characteristics
          .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
      if (!CameraUtils.clipRectToBounds(realRect, sensorCropRegion)) {
        return;
      }

      Log.d("Camera2AFAEController", "setFocusRegions rect = " +
          rect[i].left + " x " + rect[i].top + " : " + rect[i].right + " x " + rect[i].bottom
          + " viewWidth = " + viewWidth + " viewHeight = " + viewHeight);
      regions[i] = new MeteringRectangle(realRect, weight[i]);

    }
    Log.d("Camera2AFAEController", "metering rect: " + regions[0].getRect());

    Log.d("Camera2AFAEController", "max ae regions: " + session.characteristics
        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE));

    // CONTROL_MAX_REGIONS_AE and CONTROL_MAX_REGIONS_AF give how many regions the camera honours;
    // when a count is 0, that kind of region is not set.
    boolean isAERegionSupported = session.characteristics
        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0;

    boolean isAFRegionSupported = session.characteristics
        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0;

    if (!(isAERegionSupported || isAFRegionSupported)) { // 不支持的话就不设置了
      return;
    }

    // set ae regions
    if (isAERegionSupported) {
      DeviceBrandChecks.applySamsungMeteringMode(session.captureRequestBuilder);
      session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
    }

    // set af regions
    if (isAFRegionSupported) {
      DeviceBrandChecks.applySamsungMeteringMode(session.captureRequestBuilder);
      session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
      // Switches the builder to AF AUTO and sends START once through setCaptureRequest(false);
      // afAeMode is not changed here, since setAFAETapMode sets it.
      session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
          CameraMetadata.CONTROL_AF_MODE_AUTO);
      session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
          CameraMetadata.CONTROL_AF_TRIGGER_START);
    }
    // A failure is only logged; the trigger is still reset to IDLE below.
    try {
      session.setCaptureRequest(false);
    } catch (KSCameraSDKException.SetCaptureRequestFailedException e) {
      e.printStackTrace();
      Log.e("Camera2AFAEController", e.getMessage());
    }
    // Clearing the trigger before startPreview stops the repeating request from starting the focus
    // scan again on every frame.
    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
        CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    session.startPreview();
  }

  /**
   * 将AfAeMode设置为Tap模式，如果当前已经是以Tap模式了，直接返回
   */
  @Override
  public void setAFAETapMode() {
    if (!isSessionReady()) {
      return;
    }

    if (afAeMode == AfAeMode.Tap) {
      return;
    }
    // Face detection, along with its face-priority scene mode, is turned off before switching to
    // single-scan AF AUTO.
    afAeMode = AfAeMode.Tap;
    setFaceDetectEnabled(false);
    applyAfMode(afAeMode);
  }

  @Override
  public boolean setAutoExposureLock(boolean lock) {
    Log.i("Camera2AFAEController", "setAutoExposureLock: " + lock);
    if (!isSessionReady()) {
      return false;
    }

    // CONTROL_AE_LOCK_AVAILABLE exists only from API 23, so older releases attempt the lock
    // without this check. Returns false when the lock is unsupported; otherwise it returns the
    // startPreview result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !session.characteristics
        .get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE)) {
      return false;
    }
    session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, lock);
    return session.startPreview();
  }
}
