package com.kwai.oversea.utility.util;

import android.util.Log;

/**
 * Reports errors that the app handles itself: they are logged under "ErrorReporter" and kept off
 * the crash path.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, Log.getStackTraceString(throwable));
        }
    }
}
