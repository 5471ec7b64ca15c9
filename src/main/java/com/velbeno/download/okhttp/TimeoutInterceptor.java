/*
 * Acts as an OkHttp interceptor that reads per-request timeouts from custom headers and applies
 * each positive one to the chain in seconds. It removes each applied header before the request is
 * sent on. Headers that are missing, non-numeric, zero or negative are left on the request, and
 * the client's default timeout applies.
 */
package com.velbeno.download.okhttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {
    public static final String HEADER_CONNECT_TIMEOUT = "connect-timeout";
    public static final String HEADER_READ_TIMEOUT = "read-timeout";
    public static final String HEADER_WRITE_TIMEOUT = "write-timeout";

    // Returns the timeout in seconds (DownloadTask writes these headers in seconds) from the given
    // header, or -1 if it is missing or not a number.
    private int getTimeoutByHead(String headerName, Request request) {
        String header = request.header(headerName);
        try {
            // A missing header gives null, and parseInt throws on it, so the result is -1.
            return Integer.parseInt(header);
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Chain timedChain;
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        int connectTimeout = getTimeoutByHead(HEADER_CONNECT_TIMEOUT, request);
        int readTimeout = getTimeoutByHead(HEADER_READ_TIMEOUT, request);
        int writeTimeout = getTimeoutByHead(HEADER_WRITE_TIMEOUT, request);
        if (connectTimeout > 0) {
            timedChain = chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS);
            newBuilder.removeHeader(HEADER_CONNECT_TIMEOUT);
        } else {
            timedChain = chain;
        }
        if (readTimeout > 0) {
            // Builds on timedChain, so a connect override set above is kept.
            timedChain = timedChain.withReadTimeout(readTimeout, TimeUnit.SECONDS);
            newBuilder.removeHeader(HEADER_READ_TIMEOUT);
        }
        if (writeTimeout > 0) {
            timedChain = timedChain.withWriteTimeout(writeTimeout, TimeUnit.SECONDS);
            newBuilder.removeHeader(HEADER_WRITE_TIMEOUT);
        }
        // Example: a request carrying only "read-timeout: 30" proceeds with a 30 second read
        // timeout and without that header.
        return timedChain.proceed(newBuilder.build());
    }
}
