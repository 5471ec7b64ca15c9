/*
 * Picks and opens a DEPTH16 output stream for a Camera2Session. getDepthSurface lazily builds one
 * ImageReader whose size matches the preview's aspect ratio, attaches a DepthImageListener on the
 * session handler, and returns the reader's Surface. Later calls reuse that reader. dumpCount and
 * lastDumpTimestamp hold state that the listener updates while saving frames.
 */
package camera2;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import annotations.NonNull;
import com.kwai.camerasdk.log.Log;
import util.Size2;
import util.StorageUtils;

import java.io.File;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DepthController {
  public final Camera2Session session;
  public ImageReader imageReader;
  /**
   * Shared with DepthImageListener: the number of frames saved so far and the sensor timestamp, in
   * nanoseconds, of the last saved one.
   */
  public int dumpCount = 0;
  public long lastDumpTimestamp = 0;

  public DepthController(@NonNull Camera2Session session) {
    this.session = session;
  }

  /**
   * 1. 获取所有的 depth 格式尺寸
   *
   * 2. 遍历每个尺寸 选择一个和预览裁剪一致的尺寸
   */
  public Surface getDepthSurface() {
    if (imageReader == null) {
      Size2 targetSize = null;
      Size2 previewSize = session.previewSize;
      Size2[] depthSizes;
      if (session.characteristics != null) {
        StreamConfigurationMap map = session.characteristics
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
          depthSizes = new Size2[0];
        } else {
          Size[] outputSizes = map.getOutputSizes(ImageFormat.DEPTH16);
          if (outputSizes == null) {
            Log.e("Camera2DepthController", "depthSizes == null");
          } else {
            Log.e("Camera2DepthController", "depthSizes length = " + outputSizes.length);
            for (Size size : outputSizes) {
              Log.e("Camera2DepthController",
                  "size = " + size.getWidth() + "x" + size.getHeight());
            }
          }
          depthSizes = Size2.fromSizes(outputSizes);
        }
      } else {
        Log.e("Camera2DepthController", "getPreviewSizes in wrong state");
        depthSizes = new Size2[0];
      }
      for (Size2 depthSize : depthSizes) {
        // The cross-multiplied test compares aspect ratios without floating point. Preview
        // 1920x1080 and depth 640x360 give 1080*640 = 691200 and 360*1920 = 691200, a match; among
        // matches the narrowest size wins.
        if (previewSize.height * depthSize.width == depthSize.height * previewSize.width) {
          // 长宽比相同裁剪时不会放大预览
          if (targetSize == null) {
            targetSize = depthSize;
          } else {
            if (targetSize.width > depthSize.width) {
              targetSize = depthSize;
            }
          }
        }
      }
      if (targetSize != null) {
        // With maxImages at 1, each frame must be closed before the next can be acquired, which
        // the listener does.
        imageReader = ImageReader.newInstance(targetSize.width, targetSize.height,
            ImageFormat.DEPTH16, 1);
        Log.i("Camera2DepthController",
            "depthImageReader size = " + targetSize.width + "x" + targetSize.height);
        File depthDirFile = new File("/sdcard/demoCameraDepth/");
        // A plain file holding the dump directory's name is deleted so the directory can be
        // created.
        if (depthDirFile.exists() && depthDirFile.isFile()) {
          depthDirFile.delete();
        }
        StorageUtils.createDirectory(depthDirFile);
        imageReader.setOnImageAvailableListener(new DepthImageListener(this), session.handler);
      } else {
        Log.e("Camera2DepthController", "selectDepthSize == null");
      }
    }
    // Reached when no depth size matches the preview aspect ratio or depth output is unavailable;
    // the reader stays null, so a later call searches again.
    if (imageReader == null) {
      throw new RuntimeException("Do not support depth");
    }
    return imageReader.getSurface();
  }
}
