/*
 * Gzip-compresses a byte array wholly in memory and returns the compressed bytes; a null input, or
 * an IOException while writing, yields null instead of an exception.
 */
package app.util5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

@Deprecated
public class GzipUtils {
    public static byte[] compress(byte[] data) {
        byte[] result = null;
        if (data != null) {
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length)) {
                try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
                    gzipOutputStream.write(data);
                    gzipOutputStream.flush();
                    // Closing before toByteArray is required because the gzip trailer is only
                    // written on close; the later automatic closes then have nothing left to do.
                    gzipOutputStream.close();
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    result = byteArrayOutputStream.toByteArray();
                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
