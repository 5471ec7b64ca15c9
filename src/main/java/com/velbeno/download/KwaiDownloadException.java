package com.velbeno.download;

/**
 * A download failed with an engine error code.
 */
public class KwaiDownloadException extends Exception {
    public final int errorCode;

    public KwaiDownloadException(int errorCode) {
        super("download failed, error code " + errorCode);
        this.errorCode = errorCode;
    }
}
