// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Aegon {
    private static volatile boolean initialized;
    /** Extra info recorded per request id by the stand-in network stack. */
    public static final Map<String, String> requestExtraInfo = new ConcurrentHashMap<>();

    private Aegon() {
    }

    public static void nativeSetInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String nativeGetVersionString() {
        return "jvm-stand-in";
    }

    public static String nativeGetRequestExtraInfo(String requestId) {
        String info = requestExtraInfo.get(requestId);
        return info == null ? "" : info;
    }
}
