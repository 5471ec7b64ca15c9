package com.kwai.oversea.router.internal;

import android.util.Log;

import java.io.IOException;

import routing.Interceptor;
import routing.RealInterceptorChain;

/**
 * Pre-online builds only: logs each routed link and its extras, then passes it on.
 */
public class LoggerInterceptor implements Interceptor {
    @Override
    public void intercept(RealInterceptorChain chain) throws IOException {
        Log.d("UriRouter", "route " + chain.uri + " extras " + chain.extras);
        chain.proceed(chain.uri);
    }
}
