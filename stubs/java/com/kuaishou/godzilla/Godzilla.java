// Stand-in for the maker's Godzilla IDC SDK (native speed testing, com.kuaishou.godzilla): the
// native library is loaded through the app's loader, which fails on the JVM.
package com.kuaishou.godzilla;

import android.util.Log;

public final class Godzilla {
    /** Loads the SDK's native library. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    /** Receives the SDK's log lines. */
    public interface Logger {
        void log(String level, String msg);
    }

    private static volatile boolean debug;
    private static volatile Logger logger;
    private static volatile boolean initialized;

    private Godzilla() {
    }

    /** Loads the native library through the given loader, once. */
    public static synchronized void initialize(LibraryLoader loader) {
        if (!initialized) {
            loader.loadLibrary("godzilla");
            initialized = true;
        }
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void logi(String tag, String msg) {
        Logger current = logger;
        if (current != null) {
            current.log("I", tag + ": " + msg);
        } else if (debug) {
            Log.i(tag, msg);
        }
    }
}
