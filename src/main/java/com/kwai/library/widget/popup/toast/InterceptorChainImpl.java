/*
 * Chain state for toast interceptors: the interceptor list and an index that KSToast.show advances
 * and then checks against the list size.
 */
package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

public final class InterceptorChainImpl implements ToastInterceptor.ToastInterceptorChain {
    public final List<ToastInterceptor> interceptors;
    /**
     * Starts at 0. It counts interceptors already entered.
     */
    public int index;

    public InterceptorChainImpl(@NonNull List<ToastInterceptor> interceptors,
                                @NonNull KSToast.ToastBuilder builder) {
        this.interceptors = interceptors;
    }
}
