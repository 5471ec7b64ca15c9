package com.kuaishou.android.toast.test;

import android.content.Intent;
import android.view.View;

/**
 * Direction 0 opens another test screen (titled, so it is drawn blue) on top of this one;
 * direction 1 goes back to the previous one by finishing this one.
 */
public final class ActivityLauncher implements View.OnClickListener {
  public final ToastTestActivity activity;
  public final int direction;

  public ActivityLauncher(ToastTestActivity activity, int direction) {
    this.activity = activity;
    this.direction = direction;
  }

  /**
   * The screen opened by direction 0.
   */
  public static Intent nextIntent(ToastTestActivity activity) {
    return new Intent(activity, ToastTestActivity.class).putExtra("title", "next");
  }

  @Override
  public void onClick(View view) {
    if (direction == 0) {
      activity.startActivity(nextIntent(activity));
    } else {
      activity.finish();
    }
  }
}
