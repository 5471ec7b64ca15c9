package com.kuaishou.android.toast.test;

import android.view.View;

import com.kuaishou.android.toast.Toasts;

/**
 * Asks for a toast from a background thread; KSToast posts the showing to the main thread.
 */
public final class SubThreadClickListener implements View.OnClickListener {
  public static final SubThreadClickListener INSTANCE = new SubThreadClickListener();

  @Override
  public void onClick(View view) {
    new Thread(() -> Toasts.text("Toast from a sub thread"), "toast-test").start();
  }
}
