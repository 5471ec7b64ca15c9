// Stand-in for the maker's utility SDK log helper: writes to the Android log.
package com.kwai.oversea.utility.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LivePartner";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
