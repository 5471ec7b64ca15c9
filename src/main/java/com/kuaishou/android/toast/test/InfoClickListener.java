/*
 * A shared, stateless click listener: each click asks Toasts.text for the same fixed info message,
 * whichever view was clicked.
 */
package com.kuaishou.android.toast.test;

import android.view.View;

import com.kuaishou.android.toast.Toasts;

/**
 * Shows a plain text toast.
 */
public final class InfoClickListener implements View.OnClickListener {
  public static final InfoClickListener INSTANCE = new InfoClickListener();

  @Override
  public void onClick(View view) {
    Toasts.text("This is an info toast");
  }
}
