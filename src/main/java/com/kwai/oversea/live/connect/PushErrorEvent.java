/*
 * Error payload that notifyError publishes through LiveContext, holding a status, an error code, a
 * message and a stop reason.
 */
package com.kwai.oversea.live.connect;

public class PushErrorEvent {

    public int status;
    public String errorMessage;
    public int errorCode;
    /**
     * Stays UNKNOWN when the three-argument constructor is used, as it is in notifyError.
     */
    public StopReason stopReason = StopReason.UNKNOWN;

    public PushErrorEvent(int status, int errorCode, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public enum StopReason {
        UNKNOWN,
        BACKGROUND,
        FOREGROUND
    }

    public PushErrorEvent(int status, int errorCode, String errorMessage, StopReason stopReason) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.stopReason = stopReason;
    }
}
