package com.velbeno.livestream.longconnection.exception;

/** An error frame sent by the live long-connection server. */
public class ServerException extends Exception {
    public final int errorCode;
    public final int subCode;
    public final String errorMessage;

    public ServerException(int errorCode, int subCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.subCode = subCode;
        this.errorMessage = errorMessage;
    }
}
