// Stand-in for the crash-monitor SDK's file helpers (com.kwai.performance.stability.crash.monitor).
package com.kwai.performance.stability.crash.monitor.util;

import java.io.File;

public final class MonitorFileUtils {
    private MonitorFileUtils() {
    }

    /** Deletes a file or a directory with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
