/*
 * AzerothApiException subtype that passes the cause, Request, error code and message straight to
 * its superclass.
 */
package com.kwai.kanas.network;

import com.kwai.middleware.azeroth.network.AzerothApiException;

import okhttp3.Request;

public class ApiRequestException extends AzerothApiException {
    public ApiRequestException(Exception exception, Request request, int errorCode, String errorMessage) {
        super(exception, request, errorCode, errorMessage);
    }
}
