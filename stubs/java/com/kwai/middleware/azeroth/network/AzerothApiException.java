// Stand-in for the Azeroth middleware's AzerothApiException: a failed middleware API call, with
// the request that was sent and the server's error code and message.
package com.kwai.middleware.azeroth.network;

import okhttp3.Request;

public class AzerothApiException extends Exception {
    public final Request mRequest;
    public final int mErrorCode;
    public final String mErrorMessage;

    public AzerothApiException(Exception cause, Request request, int errorCode, String errorMessage) {
        super(errorMessage, cause);
        this.mRequest = request;
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }
}
