package com.kuaishou.android.toast;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.kwai.kibt.livepartner.game.R;

import app.ui.activity.AppContextHolder;
import app.ui.activity.ThreadUtils;

public class Toasts {

  @NonNull
  public static KSToast success(int id) {
    return success(ThreadUtils.getTextById(id));
  }

  @NonNull
  public static KSToast success(@NonNull CharSequence text) {
    // reading the field makes sure ThreadUtils is initialised
    Handler handler = ThreadUtils.MAIN_HANDLER;
    return make(text, AppContextHolder.getContext().getResources().getDrawable(R.drawable.toast_success));
  }

  @NonNull
  public static KSToast error(int id) {
    return error(ThreadUtils.getTextById(id));
  }

  @NonNull
  public static KSToast error(@NonNull CharSequence text) {
    // reading the field makes sure ThreadUtils is initialised
    Handler handler = ThreadUtils.MAIN_HANDLER;
    return make(text, AppContextHolder.getContext().getResources().getDrawable(R.drawable.toast_error));
  }

  @NonNull
  public static KSToast text(@NonNull CharSequence text) {
    return make(text, null);
  }

  @NonNull
  public static KSToast make(@NonNull CharSequence text, Drawable icon) {
    // Cloning keeps edits out of the shared defaults. defaultOptions is set by ToastInitModule,
    // before any toast is made.
    KSToast.ToastOptions options = KSToast.defaultOptions.clone();
    options.text  = text;
    options.icon  = icon;
    return KSToast.show(options);
  }
}
