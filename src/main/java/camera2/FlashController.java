/*
 * Tracks the chosen flash mode for a Camera2Session and writes the matching CONTROL_AE_MODE and
 * FLASH_MODE keys. setFlashMode writes the session's repeating builder directly, while
 * applyFlashAeMode and applyFlashMode apply the stored mode to any builder passed in. reset fills
 * supportedFlashModes from FLASH_INFO_AVAILABLE, and hasFlash reads that list.
 */
package camera2;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import annotations.NonNull;
import com.kwai.camerasdk.videoCapture.cameras.FlashControl;

@TargetApi(Build.VERSION_CODES.LOLLIPOP) public final class FlashController implements FlashControl {
  public final Camera2Session session;
  public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
  public FlashMode[] supportedFlashModes = new FlashMode[0];

  public FlashController(@NonNull Camera2Session session) {
    this.session = session;
  }

  /**
   * 根据当前的闪光灯模式设置 AE 模式
   */
  public void applyFlashAeMode(CaptureRequest.Builder builder) {
    if (builder == null) {
      return;
    }
    // OFF and any unlisted mode leave CONTROL_AE_MODE as the builder already has it.
    switch (flashMode) {
      case FLASH_MODE_ON: {
        builder.set(CaptureRequest.CONTROL_AE_MODE,
            CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        break;
      }
      case FLASH_MODE_TORCH: {
        builder.set(CaptureRequest.CONTROL_AE_MODE,
            CameraMetadata.CONTROL_AE_MODE_ON);
        break;
      }
      case FLASH_MODE_RED_EYE: {
        builder.set(CaptureRequest.CONTROL_AE_MODE,
            CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
        break;
      }
      case FLASH_MODE_AUTO: {
        builder.set(CaptureRequest.CONTROL_AE_MODE,
            CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
        break;
      }
      default:
    }
  }

  /**
   * builder must not be null. stillCapture sets the default, which AUTO and RED_EYE keep: they
   * give FLASH_MODE_SINGLE for a still capture and OFF otherwise. ON always fires once, TORCH
   * stays lit, and OFF turns the flash off.
   */
  public void applyFlashMode(CaptureRequest.Builder builder, boolean stillCapture)
  {
    int flashValue = stillCapture ? CameraMetadata.FLASH_MODE_SINGLE : CameraMetadata.FLASH_MODE_OFF;
    switch (flashMode) {
      case FLASH_MODE_ON: {
        flashValue = CameraMetadata.FLASH_MODE_SINGLE;
        break;
      }
      case FLASH_MODE_TORCH: {
        flashValue = CameraMetadata.FLASH_MODE_TORCH;
        break;
      }
      case FLASH_MODE_RED_EYE:
      case FLASH_MODE_AUTO: {
        break;
      }
      default:
        flashValue = CameraMetadata.FLASH_MODE_OFF;
    }
    builder.set(CaptureRequest.FLASH_MODE, flashValue);
  }

  @Override
  @NonNull public FlashMode getFlashMode() {
    return flashMode;
  }

  @Override
  @NonNull public FlashMode[] getSupportedFlashModes() {
    return supportedFlashModes;
  }

  @Override
  @NonNull public boolean hasFlash() {
    // A list holding only FLASH_MODE_OFF counts as no usable flash.
    if (supportedFlashModes.length == 0) {
      return false;
    } else {
      if (supportedFlashModes.length > 1) {
        return true;
      } else if (supportedFlashModes.length == 1) {
        return supportedFlashModes[0] != FlashControl.FlashMode.FLASH_MODE_OFF;
      }
      return false;
    }
  }

  @Override
  public void reset() {
    // A flash unit makes every FlashMode value supported; flashMode itself is not reset. The
    // Boolean from characteristics is unboxed here.
    if (session.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
      supportedFlashModes = FlashMode.values();
    } else {
      supportedFlashModes = new FlashMode[0];
    }
  }

  @Override
  public void setFlashMode(@NonNull FlashMode flashMode) {
    if (this.flashMode == flashMode) {
      return;
    }

    // Stored even when there is no builder, so applyFlashAeMode and applyFlashMode use it later.
    this.flashMode = flashMode;
    if (session.captureRequestBuilder != null) {
      switch (flashMode) {
        case FLASH_MODE_TORCH: {
          session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
              CameraMetadata.CONTROL_AE_MODE_ON);
          session.captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
              CameraMetadata.FLASH_MODE_TORCH);
          break;
        }
        case FLASH_MODE_ON: {
          session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
              CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
          session.captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
              CameraMetadata.FLASH_MODE_SINGLE);
          break;
        }
        // AUTO, RED_EYE and OFF all land here, setting plain AE ON with the flash off.
        default: {
          session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
              CameraMetadata.CONTROL_AE_MODE_ON);
          session.captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
              CameraMetadata.FLASH_MODE_OFF);
        }
      }
      // Preview is restarted only once a capture session exists; before that, only the builder is
      // updated.
      if (session.captureSession != null) {
        session.startPreview();
      }
    }
  }
}
