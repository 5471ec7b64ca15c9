package app.io;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the storage code: usable-dir check, recursive delete and directory copy. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True when dir exists (or could be created) and can be written. */
    public static boolean isAvailable(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.canWrite();
    }

    /** Deletes a file or a whole directory tree; missing files are ignored. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Copies the entries of srcDir that pass filter (all when null) into destDir, recursing into
     * directories; preserveDate keeps the source modification times.
     */
    public static void copyDirectory(File srcDir, File destDir, FileFilter filter, boolean preserveDate)
            throws IOException {
        if (srcDir == null || destDir == null) {
            throw new NullPointerException("Source and destination must not be null");
        }
        if (!srcDir.isDirectory()) {
            throw new IllegalArgumentException("Source '" + srcDir + "' is not a directory");
        }
        if (srcDir.getCanonicalPath().equals(destDir.getCanonicalPath())) {
            throw new IOException("Source '" + srcDir + "' and destination '" + destDir + "' are the same");
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Destination '" + destDir + "' directory cannot be created");
        }
        File[] children = filter == null ? srcDir.listFiles() : srcDir.listFiles(filter);
        if (children == null) {
            throw new IOException("Failed to list contents of " + srcDir);
        }
        for (File child : children) {
            File target = new File(destDir, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target, filter, preserveDate);
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (preserveDate) {
                target.setLastModified(child.lastModified());
            }
        }
        if (preserveDate) {
            destDir.setLastModified(srcDir.lastModified());
        }
    }
}
