/*
 * Streams each entry of a zip file into a target folder, creating the folder and each entry's
 * parent folders as needed. Each entry's canonical path is checked against the target before
 * anything is written. The first entry that resolves outside stops the whole extraction with an
 * IOException, and files already written stay in place.
 */
package com.kwai.oversea.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip archive into a folder with java.util.zip; entries that would land outside the
 * folder are refused.
 */
public final class ZipExtractor {
    private ZipExtractor() {
    }

    public static void extract(File zipFile, String targetFolder) throws IOException {
        File target = new File(targetFolder);
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        // The trailing separator makes the prefix check exact: with target /a/out, an entry
        // resolving to /a/outside fails because it does not start with /a/out/.
        String targetPath = target.getCanonicalPath() + File.separator;
        try (InputStream in = new FileInputStream(zipFile); ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // An existing file of the same name is overwritten.
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
