// Stand-in for the maker's hprof dump native bridge: reports whether its native library loads
// (it never does on the JVM, so heap dumps are unavailable there).
package com.kwai.performance.stability.hprof.dump;

public final class NativeHandler {
    private NativeHandler() {
    }

    public static boolean isAvailable() {
        try {
            System.loadLibrary("hprof-dump");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
