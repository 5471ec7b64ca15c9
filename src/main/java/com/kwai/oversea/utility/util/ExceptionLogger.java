package com.kwai.oversea.utility.util;

import android.util.Log;

/**
 * Logs an exception that the caller has already dealt with.
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.w("ExceptionLogger", throwable);
    }
}
