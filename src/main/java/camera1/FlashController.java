/*
 * Tracks Camera1 flash state as the FlashMode enum and translates both ways between the enum and
 * the Parameters string constants, with any unknown value mapping to off. reset reads the device's
 * supported mode strings into supportedFlashModes and sets the cached mode to off without writing
 * to the camera. setFlashMode checks the request against the live supported list, then writes the
 * chosen string through the session.
 */
package camera1;

import android.hardware.Camera.Parameters;

import annotation.NonNull2;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;

import java.util.List;

public final class FlashController implements FlashControl {

  public final Camera1Session session;

  public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;

  public FlashMode[] supportedFlashModes = new FlashMode[0];

  public FlashController(@NonNull2 Camera1Session session) {
    this.session = session;
  }

  @NonNull2
  public static FlashMode parseFlashMode(@NonNull2 String mode) {
    switch (mode) {
      case Parameters.FLASH_MODE_OFF:
        return FlashMode.FLASH_MODE_OFF;
      case Parameters.FLASH_MODE_ON:
        return FlashMode.FLASH_MODE_ON;
      case Parameters.FLASH_MODE_TORCH:
        return FlashMode.FLASH_MODE_TORCH;
      case Parameters.FLASH_MODE_AUTO:
        return FlashMode.FLASH_MODE_AUTO;
      case Parameters.FLASH_MODE_RED_EYE:
        return FlashMode.FLASH_MODE_RED_EYE;
    }
    // Any string other than the five known constants becomes FLASH_MODE_OFF.
    return FlashMode.FLASH_MODE_OFF;
  }

  @NonNull2
  public static String flashModeToString(@NonNull2 FlashMode mode) {
    switch (mode) {
      case FLASH_MODE_OFF:
        return Parameters.FLASH_MODE_OFF;
      case FLASH_MODE_ON:
        return Parameters.FLASH_MODE_ON;
      case FLASH_MODE_TORCH:
        return Parameters.FLASH_MODE_TORCH;
      case FLASH_MODE_AUTO:
        return Parameters.FLASH_MODE_AUTO;
      case FLASH_MODE_RED_EYE:
        return Parameters.FLASH_MODE_RED_EYE;
    }
    return Parameters.FLASH_MODE_OFF;
  }

  @Override
  @NonNull2
  public FlashMode getFlashMode() {
    return flashMode;
  }

  @Override
  @NonNull2
  public FlashMode[] getSupportedFlashModes() {
    return supportedFlashModes;
  }

  @Override
  @NonNull2
  public boolean hasFlash() {
    // True for two or more modes, or for exactly one mode that isn't off; an empty array or a lone
    // off gives false.
    return supportedFlashModes.length == 0
        ? false
        : supportedFlashModes.length > 1
            || (supportedFlashModes.length == 1
                && supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF);
  }

  @Override
  public void reset() {
    Parameters params = session.getCameraParameters();
    // Without parameters, nothing changes, not even the cached mode.
    if (params == null) return;
    flashMode = FlashMode.FLASH_MODE_OFF;
    try {
      List<String> supportedModes = params.getSupportedFlashModes();
      if (supportedModes != null) {
        FlashMode[] modes = new FlashMode[supportedModes.size()];
        int i = 0;
        for (String mode : supportedModes) {
          modes[i++] = parseFlashMode(mode);
        }
        // A null list or a runtime failure keeps the previous array.
        supportedFlashModes = modes;
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setFlashMode(@NonNull2 FlashMode mode) {
    // A request for the cached mode returns before the parameters are read.
    if (flashMode == mode) {
      return;
    }
    boolean modeModified = false;
    Parameters params = session.getCameraParameters();
    if (params == null) return;
    String modeStr = flashModeToString(mode);
    List<String> supportedModes = params.getSupportedFlashModes();
    // 已有模式
    if (supportedModes != null && supportedModes.contains(modeStr)) {
      params.setFlashMode(modeStr);
      flashMode = mode;
      modeModified = true;
    } else {
      String currentModeStr = flashModeToString(flashMode);
      // 当前模式不支持，重置为off
      if (supportedModes == null || !supportedModes.contains(currentModeStr)) {
        params.setFlashMode(Parameters.FLASH_MODE_OFF);
        flashMode = FlashMode.FLASH_MODE_OFF;
        modeModified = true;
      }
    }

    // The parameters are applied only when a mode string was written; exceptions from
    // applyParameters are not caught here.
    if (modeModified) {
      Log.d("Camera1FlashController", "setFlashMode mode = " + flashMode);
      session.applyParameters(params);
    }
  }
}
