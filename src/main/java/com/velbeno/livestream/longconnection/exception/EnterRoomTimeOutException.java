package com.velbeno.livestream.longconnection.exception;

/** A client-side failure of a live long connection. */
public class EnterRoomTimeOutException extends ClientException {
    public EnterRoomTimeOutException() {
    }
}
