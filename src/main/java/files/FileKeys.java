package files;

import java.io.File;

public final class FileKeys {
    private FileKeys() {
    }

    /** The key a log file's records are kept under: its absolute path. */
    public static String keyOf(File file) {
        return file.getAbsolutePath();
    }
}
