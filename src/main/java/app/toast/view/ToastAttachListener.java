package app.toast.view;

import android.view.View;

import com.kuaishou.android.toast.KSToast;
import com.kuaishou.android.toast.ToastManager;

public class ToastAttachListener implements View.OnAttachStateChangeListener {
  public final KSToast toast;

  public ToastAttachListener(KSToast toast) {
    this.toast = toast;
  }

  /**
   * Runs only if this toast's callback is still shown or queued when its view leaves the window.
   * The check holds manager.lock, but the post is made outside the lock. The posted removal frees
   * the toast's slot, so a queued toast is shown next.
   */
  @Override
  public void onViewDetachedFromWindow(View view) {
    ToastManager manager = ToastManager.INSTANCE;
    ToastManager.Callback2 callback = toast.callback;
    boolean shownOrQueued;
    synchronized (manager.lock) {
      shownOrQueued = manager.isCurrent(callback) || manager.isNext(callback);
    }
    if (shownOrQueued) {
      KSToast.mainHandler.post(toast::removeFromParent);
    }
  }

  @Override
  public void onViewAttachedToWindow(View view) {

  }
}
