/*
 * A hook that receives the interceptor chain and returns the builder that KSToast.show goes on to
 * use.
 */
package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

public interface ToastInterceptor {
    @NonNull
    KSToast.ToastBuilder intercept(@NonNull ToastInterceptorChain chain);

    interface ToastInterceptorChain {
    }
}
