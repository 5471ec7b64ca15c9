package com.velbeno.gifshow.image.request;

/**
 * Exception thrown when a builder is used improperly
 */
public class KwaiImageBuilderException extends RuntimeException {

    /**
     * Every message carries the same prefix, so builder misuse is easy to spot.
     */
    public KwaiImageBuilderException(String message) {
        super("Invalid kwai request builder: " + message);
    }

    public KwaiImageBuilderException(String message, Throwable cause) {
        super("Invalid kwai request builder: " + message, cause);
    }
}
