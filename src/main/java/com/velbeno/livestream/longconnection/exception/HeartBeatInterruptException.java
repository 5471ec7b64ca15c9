package com.velbeno.livestream.longconnection.exception;

/** A client-side failure of a live long connection, with its cause. */
public class HeartBeatInterruptException extends ClientException {
    public HeartBeatInterruptException() {
    }

    public HeartBeatInterruptException(Throwable cause) {
        super(cause);
    }
}
