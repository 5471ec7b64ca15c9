package com.velbeno.networking.httplog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp interceptor that reports each call to an {@link IHttpLogListener}: the start before
 * the request goes on, then the response, or the failure (which is rethrown unchanged).
 */
public class ListenerHelper implements Interceptor {
    public final IHttpLogListener listener;

    public ListenerHelper(IHttpLogListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int hashCode = chain.call().hashCode();
        listener.onRequestStart(hashCode, request);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException | RuntimeException e) {
            listener.onRequestFail(hashCode, request, e);
            throw e;
        }
        listener.onRequestSuccess(hashCode, request, response);
        return response;
    }
}
