/*
 * Reads a whole file into memory and decodes it with the named charset; an unknown charset name
 * throws from Charset.forName.
 */
package app.fileio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Whole-file reads.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String readFileToString(File file, String charsetName) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charsetName));
    }
}
