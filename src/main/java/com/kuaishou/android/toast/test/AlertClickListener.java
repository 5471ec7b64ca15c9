/*
 * A shared, stateless click listener: each click asks Toasts.error for the same fixed alert
 * message, whichever view was clicked.
 */
package com.kuaishou.android.toast.test;

import android.view.View;

import com.kuaishou.android.toast.Toasts;

/**
 * Shows a toast with the error icon.
 */
public final class AlertClickListener implements View.OnClickListener {
  public static final AlertClickListener INSTANCE = new AlertClickListener();

  @Override
  public void onClick(View view) {
    Toasts.error("This is an alert toast");
  }
}
