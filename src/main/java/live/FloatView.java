/*
 * Attaches an invisible overlay window as soon as it is constructed. The window is a zero-size
 * view anchored at the top-left that never takes touches or focus. Its window type is chosen from
 * the overlay permission and the SDK level. The `view` field is the handle to the attached view.
 */
package live;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.core3.AppInfo;
import app.util7.OverlayUtils;

public class FloatView {
  public View view;

  public FloatView() {
    view = new View(AppInfo.getApplication());

    WindowManager windowManager =
        (WindowManager) AppInfo.getApplication().getSystemService(Context.WINDOW_SERVICE);

    final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // The window passes every touch through and never takes focus or key input, so the app
    // underneath behaves as if it were absent.
    layoutParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    layoutParams.gravity = Gravity.START | Gravity.TOP;
    // A zero width and height mean the window shows nothing.
    layoutParams.height = 0;
    layoutParams.width = 0;

    {
      int type;
      // -1 marks "no overlay permission"; in that case the type is left at the `LayoutParams`
      // default.
      if (!OverlayUtils.hasOverlayPermission(AppInfo.getApplication())) {
        type = -1;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On O and later, app overlays must use this type.
        type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        type = WindowManager.LayoutParams.TYPE_PHONE;
      } else {
        // Below M the toast type is used.
        type = WindowManager.LayoutParams.TYPE_TOAST;
      }

      if (type != -1) {
        layoutParams.type = type;
      }
    }
    // The window is added inside the constructor, so every `new FloatView()` attaches a window
    // immediately.
    windowManager.addView(view, layoutParams);
  }
}
