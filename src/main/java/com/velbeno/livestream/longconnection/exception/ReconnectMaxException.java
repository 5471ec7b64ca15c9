package com.velbeno.livestream.longconnection.exception;

/** A client-side failure of a live long connection. */
public class ReconnectMaxException extends ClientException {
    public ReconnectMaxException() {
    }
}
