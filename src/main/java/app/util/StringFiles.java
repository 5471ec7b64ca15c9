package app.util;

import java.io.File;

public final class StringFiles {
    /**
     * Joins a prefix String and a File into one String without inserting a separator.
     */
    public static String joinPath(String prefix, File file) {
        // File.toString() gives its path and no separator is added, so prefix "/data" with file
        // "x" gives "/datax".
        return prefix + file;
    }
}
