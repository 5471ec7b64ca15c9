package com.velbeno.livestream.longconnection.exception;

/** A client-side failure of a live long connection, with its cause. */
public class BootstrapClientException extends ClientException {
    public BootstrapClientException() {
    }

    public BootstrapClientException(Throwable cause) {
        super(cause);
    }
}
