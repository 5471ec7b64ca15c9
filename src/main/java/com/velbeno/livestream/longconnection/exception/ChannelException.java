package com.velbeno.livestream.longconnection.exception;

/** The socket channel of a live long connection failed. */
public class ChannelException extends Exception {
    public ChannelException(Throwable cause) {
        super(cause);
    }
}
