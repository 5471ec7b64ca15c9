package com.velbeno.retrofit.model;

/** A REST call answered with an error result code (anything but 1) and the server's message. */
public class KwaiException extends RuntimeException {
    public final int mErrorCode;
    public final String mErrorMessage;

    public KwaiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
