package com.velbeno.gifshow.log;

import app.logger.MyLog;

/**
 * Writes log lines from the app's modules to the app log.
 */
public final class LogRecorder {
    public static final LogRecorder instance = new LogRecorder();

    private LogRecorder() {
    }

    public void log(String tag, String message) {
        MyLog.verbose(tag, message == null ? "" : message);
    }
}
