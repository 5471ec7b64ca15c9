/*
 * Writes throwables to the Android error log and holds public static ints for other code to read.
 * Most entry points funnel into logError(Throwable) under the "AppConstants" tag. The ones that
 * take a tag log under the caller's tag and differ only in the message text ("error", "exception"
 * or "crash").
 */
package com.velbeno.utility;

import android.util.Log;

/**
 * Process-wide log switches and the error-report entry points. The int fields stand where debug
 * logging was stripped out; they are read only and keep their defaults (0) in release builds.
 */
public final class AppConstants {
    private static final String TAG = "AppConstants";

    public static int logLevel;
    public static int LOG_LEVEL;
    public static int LEVEL;
    public static int level;
    public static int DEBUG;
    public static int DEBUG_LEVEL;
    public static int debugLevel;
    public static int debugFlag;
    public static int SINGLE_CHECKED;
    public static int FLAG;
    public static int flag;
    public static int flags;
    public static int logFlag;
    public static int LOG_FLAG;
    public static int mode;
    public static int constant;
    public static int appVersion;
    public static int versionCode;
    public static int PROBE;
    public static int state;
    public static int sState;
    public static int screenWidth;
    public static int isReleaseService;
    /**
     * Starts equal to TAG but, unlike TAG, can be reassigned.
     */
    public static String tag = TAG;

    private AppConstants() {
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, "error", throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        Log.e(tag, "exception", throwable);
    }

    public static void logThrowable(Throwable throwable) {
        // Gives the same output as logError(Throwable): tag "AppConstants" and message "error".
        logError(throwable);
    }

    public static void reportCrash(String tag, Throwable throwable) {
        Log.e(tag, "crash", throwable);
    }

    public static void reportError(Throwable throwable) {
        logError(throwable);
    }

    public static void reportException(Throwable throwable) {
        logError(throwable);
    }

    public static void handleException(Throwable throwable) {
        logError(throwable);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static String formatThrowable(Throwable throwable) {
        // A null throwable gives "". Otherwise the result is the class name, the message, a
        // newline and the stack trace, for example "java.io.IOException: reset" followed by the
        // trace. A null message prints as "null" through string concatenation.
        return throwable == null ? "" : throwable.getClass().getName() + ": " + throwable.getMessage()
                + "\n" + Log.getStackTraceString(throwable);
    }
}
