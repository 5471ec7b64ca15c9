// Stand-in for the crash monitor's CrashMonitorUtils (com.kwai.performance.stability.crash.monitor
// .util): a saved report's dump folder or zip is named after the report's log UUID.
package com.kwai.performance.stability.crash.monitor.util;

public final class CrashMonitorUtils {
    private CrashMonitorUtils() {
    }

    /** The log UUID a report file or folder is named after: its name without the extension. */
    public static String parseLogUuid(String name) {
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
