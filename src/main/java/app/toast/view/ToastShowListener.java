/*
 * Removes its toast from its parent when the animation ends. ToastHandler attaches it to the exit
 * animation when handling a hide message.
 */
package app.toast.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kuaishou.android.toast.KSToast;

public class ToastShowListener extends AnimatorListenerAdapter {
  public final KSToast toast;

  public ToastShowListener(KSToast toast) {
    this.toast = toast;
  }

  @Override public void onAnimationEnd(Animator animation) {
    toast.removeFromParent();
  }
}
