package com.kwai.library.widget.popup.toast;

import annotation.NonNull2;

/**
 * The returned builder replaces the one passed to KSToast.show and must not be null.
 */
public interface ToastInterceptor {
    @NonNull2
    KSToast.ToastBuilder intercept(@NonNull2 ToastInterceptorChain chain);

    interface ToastInterceptorChain {
    }
}
