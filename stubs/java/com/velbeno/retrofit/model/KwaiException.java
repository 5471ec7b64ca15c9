// Stand-in for the maker's retrofit library KwaiException: a REST call answered with an error
// result code and message.
package com.velbeno.retrofit.model;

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
