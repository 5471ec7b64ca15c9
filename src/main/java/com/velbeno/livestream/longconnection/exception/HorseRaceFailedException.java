package com.velbeno.livestream.longconnection.exception;

/** A client-side failure of a live long connection, with its cause. */
public class HorseRaceFailedException extends ClientException {
    public HorseRaceFailedException() {
    }

    public HorseRaceFailedException(Throwable cause) {
        super(cause);
    }
}
