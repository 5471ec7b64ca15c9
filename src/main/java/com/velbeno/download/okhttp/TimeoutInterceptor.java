package com.velbeno.download.okhttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Per-request timeouts come in as headers. Each applied header is removed before the request goes
 * on, so it is not sent.
 */
public class TimeoutInterceptor implements Interceptor {
    public static final String HEADER_CONNECT_TIMEOUT = "connect-timeout";
    public static final String HEADER_READ_TIMEOUT = "read-timeout";
    public static final String HEADER_WRITE_TIMEOUT = "write-timeout";

    // Returns the timeout in seconds (DownloadTask writes these headers in seconds) from the given
    // header, or -1 if it is missing or not a number.
    private int getTimeoutByHead(String headerName, Request request) {
        // A missing header makes parseInt fail on null, which the catch turns into -1.
        String header = request.header(headerName);
        try {
            return Integer.parseInt(header);
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Chain chain2;
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        int timeoutByHead = getTimeoutByHead(HEADER_CONNECT_TIMEOUT, request);
        int timeoutByHead2 = getTimeoutByHead(HEADER_READ_TIMEOUT, request);
        int timeoutByHead3 = getTimeoutByHead(HEADER_WRITE_TIMEOUT, request);
        // A zero, negative or unparsable value keeps the chain's timeout and leaves the header on
        // the request.
        if (timeoutByHead > 0) {
            chain2 = chain.withConnectTimeout(timeoutByHead, TimeUnit.SECONDS);
            newBuilder.removeHeader(HEADER_CONNECT_TIMEOUT);
        } else {
            chain2 = chain;
        }
        if (timeoutByHead2 > 0) {
            // Builds on chain2, so a connect override set above is kept.
            chain2 = chain2.withReadTimeout(timeoutByHead2, TimeUnit.SECONDS);
            newBuilder.removeHeader(HEADER_READ_TIMEOUT);
        }
        if (timeoutByHead3 > 0) {
            chain2 = chain2.withWriteTimeout(timeoutByHead3, TimeUnit.SECONDS);
            newBuilder.removeHeader(HEADER_WRITE_TIMEOUT);
        }
        return chain2.proceed(newBuilder.build());
    }
}
