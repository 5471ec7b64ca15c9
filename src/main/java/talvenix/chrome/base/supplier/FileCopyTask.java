/*
 * run walks the old tree depth first through move, which mirrors directories and streams files
 * across. Nothing is overwritten, so a file whose name already exists in the target stays behind
 * in the source.
 */
package talvenix.chrome.base.supplier;

import com.dalrario.oversea.framework.datastore.file.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves what is left in the old data directory into the new one. Files already present in the
 * new directory are kept; each source file is deleted once copied.
 */
public final class FileCopyTask implements Runnable {
    public final FileManager fileManager;
    public final File from;
    public final File to;

    public FileCopyTask(FileManager fileManager, File from, File to) {
        this.fileManager = fileManager;
        this.from = from;
        this.to = to;
    }

    @Override
    public void run() {
        move(from, to);
    }

    private static void move(File source, File target) {
        if (source.isDirectory()) {
            // If the target directory cannot be made, the whole subtree stays in the source.
            if (!target.exists() && !target.mkdirs()) {
                return;
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    move(child, new File(target, child.getName()));
                }
            }
            // Deleting a directory fails while it still holds entries, so it only goes once every
            // child has moved.
            source.delete();
            return;
        }
        if (target.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes the partial copy so a later run does not find a target and skip the file;
            // the source stays.
            target.delete();
            return;
        }
        source.delete();
    }
}
