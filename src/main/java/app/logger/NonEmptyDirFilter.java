/*
 * Accepts only directories whose FileUtils.getLastModified value is above zero. Files, and
 * directories reporting zero or less, are rejected.
 */
package app.logger;

import fileupload.FileUtils;

import java.io.File;
import java.io.FileFilter;

public class NonEmptyDirFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        boolean accepted = false;
        if (!pathname.isDirectory()) {
            return accepted;
        }
        long lastModified = FileUtils.getLastModified(pathname);
        accepted = lastModified > 0;
        return accepted;
    }
}
