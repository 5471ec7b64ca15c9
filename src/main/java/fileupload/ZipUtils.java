/*
 * Builds a zip archive from files and folders. zip first creates the target's parent folder. add
 * then walks each existing source, turning folders into path prefixes and copying each file into
 * its own entry in 8192-byte chunks. The result is true when at least one file entry was written.
 */
package fileupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zips log files and folders for upload. */
public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Writes the given files and folders (recursively, folder names kept as path prefixes) into
     * zipFile. Returns false when nothing could be written.
     */
    public static boolean zip(File[] sources, File zipFile) throws IOException {
        if (sources == null || sources.length == 0 || zipFile == null) {
            return false;
        }
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Folders without files add no entry, so an archive of only empty folders returns false
        // even though the zip file has been created.
        boolean any = false;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File source : sources) {
                if (source != null && source.exists()) {
                    any |= add(out, source, source.getName());
                }
            }
        }
        return any;
    }

    private static boolean add(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            boolean any = false;
            if (children != null) {
                for (File child : children) {
                    // Entry names are joined with '/', e.g. folder logs holding 3.log becomes the
                    // entry logs/3.log.
                    any |= add(out, child, entryName + "/" + child.getName());
                }
            }
            return any;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
        return true;
    }
}
