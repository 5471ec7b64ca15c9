package storage;

import java.io.File;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** True when the directory exists (or can be made) and accepts new files. */
    public static boolean isWritable(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.canWrite();
    }
}
