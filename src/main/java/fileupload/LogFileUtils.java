package fileupload;

import java.io.File;

public final class LogFileUtils {
    private LogFileUtils() {
    }

    /** Newer files sort higher. */
    public static long getSortValue(File file) {
        return file == null ? 0L : file.lastModified();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
