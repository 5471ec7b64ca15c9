// Stand-in for the maker's crash-monitor backtrace helper
// (com.kwai.performance.stability.crash.monitor.util); native backtraces are not available on
// the JVM, so only the text checks and the Java-side thread id remain.
package com.kwai.performance.stability.crash.monitor.util;

public final class BacktraceUtil {
    private BacktraceUtil() {
    }

    /** True when a native backtrace shows the thread idle in MessageQueue.nativePollOnce. */
    public static boolean isNativePollOnce(String nativeBacktrace) {
        return nativeBacktrace != null && nativeBacktrace.contains("nativePollOnce");
    }

    /** The kernel thread id of a Java thread; the JVM gives none, so this is always -1 (unknown). */
    public static int getNativeTid(Thread thread) {
        return -1;
    }
}
