package com.kwai.library.widget.popup.toast;

import annotation.NonNull2;

import java.util.List;

public final class InterceptorChainImpl implements ToastInterceptor.ToastInterceptorChain {
    public final List<ToastInterceptor> interceptors;
    public int index;

    /**
     * The builder is not stored. index starts at 0 and is advanced by KSToast.show.
     */
    public InterceptorChainImpl(@NonNull2 List<ToastInterceptor> interceptors,
                                @NonNull2 KSToast.ToastBuilder builder) {
        this.interceptors = interceptors;
    }
}
