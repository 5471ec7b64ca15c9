package com.velbeno.gifshow.log;

/**
 * Holds the app's log manager once the log module has initialised it.
 */
public final class LogManagerHolder {
    public static ILogManager logManager;

    private LogManagerHolder() {
    }
}
