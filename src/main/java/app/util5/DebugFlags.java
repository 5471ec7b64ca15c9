package app.util5;

import android.content.Context;

/**
 * Process-wide debug switch and application context, filled by KSApp.attachBaseContext before
 * any other code of the process reads them.
 */
public final class DebugFlags {
    /** Debug build behaviour (extra logs, debug-only checks). */
    public static boolean enabled;
    /** Test-environment flag (test servers and paths). */
    public static boolean isTestEnv;
    /** The application context. */
    public static Context appContext;

    private DebugFlags() {
    }
}
