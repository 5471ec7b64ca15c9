// Stand-in for the maker's crash-monitor file helper (com.kwai.performance.stability.crash.monitor.util).
package com.kwai.performance.stability.crash.monitor.util;

import java.io.File;

public final class CrashFileUtils {
    private CrashFileUtils() {
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
