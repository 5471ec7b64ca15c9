/*
 * Waits for the toast view's first global layout, removes itself, then either hands the view and a
 * ToastHideListener to the options' showListener or, when no showListener is set, schedules the
 * dismiss timeout at once.
 */
package com.kuaishou.android.toast;

import android.view.ViewTreeObserver;

import app.ui.activity.AnimatorListenerBinder;

import app.toast.view.ToastHideListener;

public class ToastLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final KSToast toast;

  public ToastLayoutListener(KSToast toast) {
    this.toast = toast;
  }

  @Override
  public void onGlobalLayout() {
    toast.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    AnimatorListenerBinder showListener = toast.options.showListener;
    if (showListener != null) {
      showListener.addAnimatorListener(toast.view, new ToastHideListener(toast));

    } else {
      toast.scheduleDismiss();
    }
  }
}
