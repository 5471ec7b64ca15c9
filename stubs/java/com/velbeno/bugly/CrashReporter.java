// Stand-in for the crash-report SDK's reporter (com.velbeno.bugly): caught exceptions are written
// to the Android log instead of being uploaded.
package com.velbeno.bugly;

import android.util.Log;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static void logException(Throwable throwable) {
        Log.e("CrashReporter", "caught exception", throwable);
    }
}
