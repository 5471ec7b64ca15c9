package com.velbeno.utility;

/**
 * Verbosity of the app's own debug logging; 0 (the default) leaves it off.
 */
public final class LogConfig {
    public static int level;

    private LogConfig() {
    }
}
