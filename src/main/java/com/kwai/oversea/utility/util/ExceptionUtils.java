package com.kwai.oversea.utility.util;

import android.util.Log;

/**
 * Handling of exceptions that are caught and not rethrown: each is logged with its stack trace.
 */
public final class ExceptionUtils {
    private static final String TAG = "ExceptionUtils";

    private ExceptionUtils() {
    }

    public static void handle(Throwable throwable) {
        Log.e(TAG, "handled exception", throwable);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported exception", throwable);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "exception", throwable);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
