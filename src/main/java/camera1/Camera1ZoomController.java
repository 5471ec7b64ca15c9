/*
 * Maps float zoom ratios and 1-based step numbers onto the Camera1 zoom index through the camera's
 * ratio list, where each entry is the ratio times 100. reset reads the support flag and the
 * maximum from the session's parameters. Each setZoom overload picks an index, applies it through
 * the session, and then calls updateZoomState, which turns the applied index back into a float
 * ratio and notifies the listener. The ratio list is fetched once and then reused by every method.
 */
package camera1;

import android.hardware.Camera;

import annotation.NonNull2;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

import java.util.List;

/**
 * Camera1 zoom 是ratio直接映射 1x = 100
 */
public final class Camera1ZoomController implements ZoomController {

  public final Camera1Session session;

  public boolean zoomSupported = true;
  public int maxZoomSteps = 0;
  /**
   * Largest ratio as a float, read at index maxZoomSteps of the ratio list; it falls back to 1.0
   * when that index is out of range or reading fails.
   */
  public float maxZoom = 0f;
  public float zoom = 0f;
  /**
   * Index last read back from the applied parameters; both setZoom overloads compare against it to
   * skip writing an unchanged index.
   */
  public int zoomIndex = 0;
  public ZoomController.OnZoomListener zoomListener;
  public List<Integer> zoomRatios;

  public Camera1ZoomController(@NonNull2 Camera1Session session) {
    this.session = session;
  }

  @Override
  public boolean isZoomSupported() {
    return zoomSupported;
  }

  @Override
  public float getMinZoom() {
    return 1.0f;
  }

  @Override
  public float getMaxZoom() {
    return maxZoom;
  }

  @Override
  public int getMaxZoomSteps() {
    return maxZoomSteps;
  }

  /**
   * Caches the list on the first successful read; while the parameters are unavailable it stays
   * null and is retried on the next call.
   */
  public final List<Integer> loadZoomRatios() {
    if (zoomRatios == null) {
      final Camera.Parameters params = session.getCameraParameters();
      if (params != null) {
        zoomRatios = params.getZoomRatios();
      }
    }
    return zoomRatios;
  }

  // 缩放比例
  @Override
  public float getZoom() {
    return zoom;
  }

  public final void updateZoomState(Camera.Parameters params) {
    float oldZoom = zoom;

    // zoom ratios from 100 to max
    List<Integer> zoomRatios = loadZoomRatios();
    if (zoomRatios != null && zoomRatios.size() > 0) {
      zoomIndex = params.getZoom();
      if (zoomIndex >= 0 && zoomIndex < zoomRatios.size()) {
        // For example, index 3 holding 150 gives a zoom of 1.5; an index outside the list falls
        // back to 1.0.
        zoom = zoomRatios.get(zoomIndex) / 100f;
      } else {
        zoom = 1.0f;
      }

      // 更新监听
      if (zoomListener != null) {
        // Fires on every update with a non-empty ratio list, even when the old and new values are
        // equal.
        zoomListener.onZoom(zoom, oldZoom);
      }
    }
  }

  @Override
  public void setZoom(float value) {
    Log.d("Camera1ZoomController", "setZoom ration = " + value);
    List<Integer> zoomRatios = loadZoomRatios();
    if (zoomRatios == null || zoomRatios.size() <= 0) {
      return;
    }

    // 查找最接近的索引，二分法
    int targetRatio = (int) (value * 100f);
    int left = 0;
    int right = zoomRatios.size() - 1;
    int foundIndex = -1;
    // The search ends on an exact hit, or with left and right adjacent, or with left equal to
    // right when the target lies below the first entry.
    while (left < right) {
      int mid = (left + right) / 2;
      int midRatio = zoomRatios.get(mid);
      if (midRatio == targetRatio) {
        foundIndex = mid;
        break;
      } else if (midRatio < targetRatio) {
        if (left == mid) {
          break;
        } else {
          left = mid;
        }
      } else {
        if (right == mid) {
          break;
        } else {
          right = mid;
        }
      }
    }

    int index;
    // 精确匹配
    if (foundIndex != -1) {
      index = foundIndex;
    } else {
      // 无精确匹配时，右侧不大于目标则取右侧，否则取左侧
      if (zoomRatios.get(right) <= targetRatio) {
        index = right;
      } else {
        index = left;
      }
    }

    if (index == zoomIndex) {
      Log.d("Camera1ZoomController", "setZoom index == zoomIndex == " + zoomIndex);
      return;
    }

    final Camera.Parameters params = session.getCameraParameters();
    if (params == null) {
      return;
    }

    params.setZoom(index);

    // A failed apply is only logged, and zoom and zoomIndex keep their previous values.
    try {
      session.applyParameters(params);
      updateZoomState(params);
    } catch (RuntimeException e) {
      e.printStackTrace();
      Log.e("Camera1ZoomController", "setZoom: setParameters failed");
    }
  }

  // 参数从1开始计算
  @Override
  public void setZoom(int value) {
    // Step 1 maps to index 0, so values below 1 are ignored.
    if (value < 1) {
      return;
    }
    int index = value - 1;

    Log.d("Camera1ZoomController", "setZoom index = " + index);

    if (index == zoomIndex) {
      Log.d("Camera1ZoomController", "setZoom index == zoomIndex == " + zoomIndex);
      return;
    }

    final Camera.Parameters params = session.getCameraParameters();
    if (params == null) {
      return;
    }

    List<Integer> zoomRatios = loadZoomRatios();
    if (zoomRatios == null || zoomRatios.size() <= 0) {
      return;
    }

    // Steps past the end clamp to the last index; for example, step 10 on a 4-entry list sets
    // index 3.
    params.setZoom(index >= zoomRatios.size() ? zoomRatios.size() - 1 : index);

    try {
      session.applyParameters(params);
      updateZoomState(params);
    } catch (RuntimeException e) {
      e.printStackTrace();
      Log.e("Camera1ZoomController", "setZoom: setParameters failed");
    }
  }

  @Override
  public void reset() {

    try {
      final Camera.Parameters params = session.getCameraParameters();
      if (params == null) {
        return;
      }

      zoomSupported = params.isZoomSupported();
      // getMaxZoom is the highest valid index, so the ratio stored at that index is the largest
      // zoom.
      maxZoomSteps = params.getMaxZoom();
      List<Integer> zoomRatios = loadZoomRatios();
      if (maxZoomSteps >= 0 && zoomRatios != null && maxZoomSteps < zoomRatios.size()) {
        maxZoom = zoomRatios.get(maxZoomSteps) / 100f;
      } else {
        maxZoom = 1.0f;
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      // Any runtime failure leaves zoom reported as unsupported, with a 1.0 maximum.
      zoomSupported = false;
      maxZoomSteps = 0;
      maxZoom = 1.0f;
    }
  }

  @Override
  public void setOnZoomListener(@NonNull2 ZoomController.OnZoomListener listener) {
    this.zoomListener = listener;
  }
}
