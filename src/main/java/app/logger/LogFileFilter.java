/*
 * Accepts log files for one rotating config: names ending in its suffix, or in the suffix plus
 * ".zip", whose FileUtils.parseIndex result isn't -1. A null file or config is rejected.
 */
package app.logger;

import androidx.annotation.NonNull;

import fileupload.FileUtils;

import java.io.File;
import java.io.FileFilter;

public class LogFileFilter implements FileFilter {
    public final RotatingLogConfig config;

    public LogFileFilter(@NonNull RotatingLogConfig config) {
        this.config = config;
    }

    @Override
    public boolean accept(File pathname) {
        boolean accepted = false;
        if (pathname != null && this.config != null) {
            String name = pathname.getName();
            if (name == null) {
                return false;
            }
            if (name.endsWith(this.config.fileSuffix) || name.endsWith
                    (this.config.fileSuffix + ".zip")) {
                int index = FileUtils.parseIndex(pathname);
                return index != -1;
            }
        }
        return accepted;
    }
}
