package com.kuaishou.android.toast.test;

import android.view.View;

import talvenix.chrome.base.TaskRunnable;
import talvenix.chrome.net.DispatchRunnable;

/**
 * Like ActivityLauncher, but after DELAY_MS, so a toast shown just before moves to the screen
 * that comes up (KSToast.relaunchOnActivity).
 */
public final class DelayedActivityLauncher implements View.OnClickListener {
  public static final long DELAY_MS = 500;
  public final ToastTestActivity activity;
  public final int direction;

  public DelayedActivityLauncher(ToastTestActivity activity, int direction) {
    this.activity = activity;
    this.direction = direction;
  }

  @Override
  public void onClick(View view) {
    if (direction == 0) {
      ToastTestActivity.handler.postDelayed(
          new TaskRunnable(activity, ActivityLauncher.nextIntent(activity)), DELAY_MS);
    } else {
      ToastTestActivity.handler.postDelayed(new DispatchRunnable(activity), DELAY_MS);
    }
  }
}
