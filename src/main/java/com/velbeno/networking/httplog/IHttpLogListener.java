package com.velbeno.networking.httplog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Told the stages of each HTTP call, keyed by the call's hashCode(): the start, then either the
 * response or the failure.
 */
public interface IHttpLogListener {
    void onRequestStart(int hashCode, Request request);

    void onRequestSuccess(int hashCode, Request request, Response response);

    void onRequestFail(int hashCode, Request request, Throwable error);
}
