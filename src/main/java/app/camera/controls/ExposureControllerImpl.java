/*
 * Implements the camera SDK exposure controller over a camera unit session held in a public field.
 * Every control and numeric query first calls checkCameraReady, which tests that the session
 * exists, is running and has a mode manager, yet returns false in every case. As a result each
 * setter returns at once and each numeric getter yields zero. Only the auto-focus/auto-exposure
 * mode lives in this object: it starts as Auto, getAFAEMode reads it and reset restores it.
 */
package app.camera.controls;

import android.annotation.TargetApi;
import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession;

@TargetApi(28)
public class ExposureControllerImpl implements com.kwai.camerasdk.videoCapture.cameras.ExposureController {

  public AfAeMode afaeMode = AfAeMode.Auto;
  public CameraUnitSession cameraUnit;

  public ExposureControllerImpl(CameraUnitSession session) {
    cameraUnit = session;
  }

  // Always reports the camera as not ready.
  public final boolean checkCameraReady() {
    // The null test must come first so that running and getModeManager are never read on a null
    // session.
    if (cameraUnit == null || !cameraUnit.running || cameraUnit.getModeManager() == null) {
      return false;
    }
    return false;
  }

  @Override
  public void setAFAEMeteringRegions(Rect[] meteringRegions, int[] weights, int width, int height, DisplayLayout layout) {
    if (!checkCameraReady()) {
      return;
    }
  }

  @Override
  public void setAFAEAutoMode(boolean auto) {
    if (!checkCameraReady()) {
      return;
    }
  }

  @Override
  public void setAFAETapMode() {
    if (!checkCameraReady()) {
      return;
    }
  }

  /**
   * Returns false on both paths, so callers never see the lock reported as applied.
   */
  @Override
  public boolean setAutoExposureLock(boolean locked) {
    if (!checkCameraReady()) {
      return false;
    }
    return false;
  }

  @Override
  public AfAeMode getAFAEMode() {
    return afaeMode;
  }

  @Override
  public void reset() {
    afaeMode = AfAeMode.Auto;
  }

  @Override
  public void setAECompensation(float compensation) {
    if (!checkCameraReady()) {
      return;
    }
  }

  @Override
  public float getAECompensation() {
    if (!checkCameraReady()) {
      return 0.0F;
    }
    return 0.0F;
  }

  @Override
  public int getMinAECompensation() {
    if (!checkCameraReady()) {
      return 0;
    }
    return 0;
  }

  @Override
  public int getMaxAECompensation() {
    if (!checkCameraReady()) {
      return 0;
    }
    return 0;
  }

  @Override
  public float getExposureValueStep() {
    if (!checkCameraReady()) {
      return 0.0F;
    }
    return 0.0F;
  }
}
