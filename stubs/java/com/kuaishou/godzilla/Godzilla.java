// Stand-in for the maker's Godzilla IDC SDK (native speed testing, com.kuaishou.godzilla): the
// native library is loaded through the app's loader, which fails on the JVM.
package com.kuaishou.godzilla;

import android.util.Log;

public final class Godzilla {
    /** Loads the SDK's native library. */
    public interface a_2 {
        void loadLibrary(String name);
    }

    /** Receives the SDK's log lines. */
    public interface b_2 {
        void a(String level, String msg);
    }

    private static volatile boolean debug;
    private static volatile b_2 logger;
    private static volatile boolean initialized;

    private Godzilla() {
    }

    /** Loads the native library through the given loader, once. */
    public static synchronized void initialize(a_2 loader) {
        if (!initialized) {
            loader.loadLibrary("godzilla");
            initialized = true;
        }
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setLogger(b_2 newLogger) {
        logger = newLogger;
    }

    public static void logi(String tag, String msg) {
        b_2 current = logger;
        if (current != null) {
            current.a("I", tag + ": " + msg);
        } else if (debug) {
            Log.i(tag, msg);
        }
    }
}
