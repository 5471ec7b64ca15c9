// Stand-in for the device-fingerprint (DFP) security SDK's exception
// (com.kuaishou.android.security): a message and an SDK error code.
package com.kuaishou.android.security.base.exception;

public class KSException extends Exception {
    private final int errorCode;

    public KSException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
