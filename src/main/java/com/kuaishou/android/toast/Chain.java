package com.kuaishou.android.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One walk over KSToast.interceptors for one toast. index is the next interceptor to run; each
 * interceptor hands its options on with proceed() exactly once, which runs the rest of the chain.
 */
public final class Chain {
  public final List<Interceptor> interceptors;
  public KSToast.ToastOptions options;
  public int index;

  public Chain(@NonNull List<Interceptor> interceptors, @NonNull KSToast.ToastOptions options) {
    this.interceptors = interceptors;
    this.options = options;
  }

  @NonNull
  public KSToast.ToastOptions proceed(@NonNull KSToast.ToastOptions options) {
    this.options = options;
    if (index < interceptors.size()) {
      return interceptors.get(index++).intercept(this);
    }
    return options;
  }
}
