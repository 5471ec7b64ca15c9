/*
 * Asks its toast to schedule dismissal when the animation it listens to ends; for an Animator,
 * that end also follows a cancel.
 */
package app.toast.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kuaishou.android.toast.KSToast;

public class ToastHideListener extends AnimatorListenerAdapter {
  public final KSToast toast;

  public ToastHideListener(KSToast toast) {
    this.toast = toast;
  }

  @Override public void onAnimationEnd(Animator animation) {
    toast.scheduleDismiss();
  }
}
