/*
 * Wraps a context so that window-manager lookups made through its application context return a
 * manager that swallows some errors. addView drops a BadTokenException. removeViewImmediate drops
 * any exception. Every other call goes straight to the real manager. Each getApplicationContext
 * call builds a new SafeWindowContext, and that context wraps the window service again on every
 * request.
 */
package app.toast.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class ToastContextWrapper extends ContextWrapper {
  public ToastContextWrapper(Context base) {
    // The stored base is the argument's application context, not the argument itself.
    super(base.getApplicationContext());
  }

  @Override
  public Context getApplicationContext() {
    return new SafeWindowContext(getBaseContext().getApplicationContext());
  }

  public static final class SafeWindowManager implements WindowManager {
    @NonNull
    public final WindowManager target;

    public SafeWindowManager(WindowManager target) {
      this.target = target;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
      // When a BadTokenException is thrown, the view is simply not added and the caller sees no
      // error.
      try {
        target.addView(view, layoutParams);
      } catch (WindowManager.BadTokenException ignored) {

      }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
      target.updateViewLayout(view, layoutParams);
    }

    @Override
    public void removeView(View view) {
      target.removeView(view);
    }

    @Override
    public void removeViewImmediate(View view) {
      // Any exception is dropped here, not only a bad-token one, while removeView and
      // updateViewLayout still let theirs through.
      try {
        target.removeViewImmediate(view);
      } catch (Exception ignored) {

      }
    }

    @Override
    public Display getDefaultDisplay() {
      return target.getDefaultDisplay();
    }

    @Override
    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
      target.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public Region getCurrentImeTouchRegion() {
      return target.getCurrentImeTouchRegion();
    }
  }

  public static final class SafeWindowContext extends ContextWrapper {
    public SafeWindowContext(Context base) {
      super(base);
    }

    @Override
    public Object getSystemService(String name) {
      if (Context.WINDOW_SERVICE.equals(name)) {
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(name);
        // When the base has no window service, the lookup falls through to the superclass and its
        // result is returned unwrapped.
        if (wm != null) {
          return new SafeWindowManager(wm);
        }
      }
      return super.getSystemService(name);
    }
  }
}
