/*
 * Owns the single shared overlay view: it creates a `FloatView` only once, and only while overlay
 * permission is granted. Right after creating it, the controller records whether the view sits
 * above the top edge of the screen.
 */
package live;

import android.content.Context;
import android.view.View;

import app.util5.DensityUtils;
import app.util7.OverlayUtils;

public class FloatViewController {
  public final FloatCallback callback;
  public Context context;
  /**
   * This field is static, so one overlay view is shared by every controller instance.
   */
  public static FloatView floatView;
  public int statusBarHeight;
  public float lastX;
  public float lastY;
  public int screenHeight;
  public int screenWidth;
  public boolean isMoved;
  public float startX;
  public float startY;
  public boolean isDragging;
  public boolean isOffScreenTop;

  public FloatViewController(Context context, FloatCallback callback) {
    this.context = context;
    // The status bar height is read once, at construction.
    this.statusBarHeight = DensityUtils.getStatusBarHeight(context);
    this.callback = callback;

    updateFloatView();
  }

  public final void updateFloatView() {
    // If permission is still missing, nothing happens, and a later call will try again.
    if (floatView == null && OverlayUtils.hasOverlayPermission(context)) {
      floatView = new FloatView();
      final View view = floatView.view;

      // 检查悬浮 View 在屏幕上的位置
      final int[] locationInWindow = new int[2];
      // A negative on-screen Y means the view was placed above the top of the screen.
      view.getLocationOnScreen(locationInWindow);
      isOffScreenTop = locationInWindow[1] < 0;
    }
  }

  public interface FloatCallback {
  }
}
