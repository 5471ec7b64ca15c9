package com.velbeno.livestream.longconnection.exception;

/** A failure on the client side of a live long connection. */
public class ClientException extends Exception {
    public ClientException() {
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
