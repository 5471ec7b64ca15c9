package com.kuaishou.android.toast;

import androidx.annotation.NonNull;

/**
 * Registered in KSToast.interceptors; may change or replace the options of every toast before it
 * is shown.
 */
public interface Interceptor {
  @NonNull
  KSToast.ToastOptions intercept(@NonNull Chain chain);
}
