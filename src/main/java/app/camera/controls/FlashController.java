/*
 * Keeps a flash mode and a list of supported flash modes for a camera unit session, implementing
 * the camera SDK flash control. The mode starts as off, setFlashMode stores a new mode, and reset
 * returns the mode to off and empties the supported list, after which hasFlash reports false.
 */
package app.camera.controls;

import android.annotation.TargetApi;

import annotation.NonNull2;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession;

@TargetApi(28)
public class FlashController implements FlashControl {

  public FlashControl.FlashMode flashMode;
  public FlashControl.FlashMode[] supportedFlashModes = new FlashControl.FlashMode[0];
  public CameraUnitSession cameraUnit;

  public FlashController(CameraUnitSession session) {
    flashMode = FlashControl.FlashMode.FLASH_MODE_OFF;
    cameraUnit = session;
  }

  @Override
  @NonNull2
  public FlashControl.FlashMode getFlashMode() {
    return flashMode;
  }

  @Override
  public void setFlashMode(@NonNull2 FlashControl.FlashMode newFlashMode) {
    // Asking for the mode already held returns early and leaves the state untouched.
    if(flashMode == newFlashMode) return;
    flashMode = newFlashMode;
    switch (newFlashMode) {
      case FLASH_MODE_AUTO:

      case FLASH_MODE_ON:

      case FLASH_MODE_OFF:

      case FLASH_MODE_TORCH:

      default:
    }
  }

  @Override
  @NonNull2
  public boolean hasFlash() {
    // Flash counts as present when more than one mode is listed or the single listed mode is not
    // off: [OFF] gives false, [OFF, TORCH] gives true.
    if(supportedFlashModes.length == 0) return false;
    return supportedFlashModes.length > 1 || (supportedFlashModes.length == 1 && supportedFlashModes[0] != FlashControl.FlashMode.FLASH_MODE_OFF);
  }

  @Override
  public void reset() {
    flashMode = FlashMode.FLASH_MODE_OFF;
    if(cameraUnit != null && cameraUnit.getModeManager() != null) {
      cameraUnit.getModeManager();
    }
    supportedFlashModes = new FlashControl.FlashMode[0];
  }

  @Override
  @NonNull2
  public FlashControl.FlashMode[] getSupportedFlashModes() {
    return supportedFlashModes;
  }
}
