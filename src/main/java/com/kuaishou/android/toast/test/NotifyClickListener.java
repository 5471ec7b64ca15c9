/*
 * A shared, stateless click listener: each click asks Toasts.success for the same fixed notify
 * message, whichever view was clicked.
 */
package com.kuaishou.android.toast.test;

import android.view.View;

import com.kuaishou.android.toast.Toasts;

/**
 * Shows a toast with the success icon.
 */
public final class NotifyClickListener implements View.OnClickListener {
  public static final NotifyClickListener INSTANCE = new NotifyClickListener();

  @Override
  public void onClick(View view) {
    Toasts.success("This is a notify toast");
  }
}
