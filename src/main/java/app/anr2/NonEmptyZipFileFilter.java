/*
 * Accepts a file only when its name ends in ".zip" and its length is above zero; unlike
 * NonEmptyFileFilter, a null file is not checked for.
 */
package app.anr2;

import com.kwai.performance.stability.crash.monitor.internal.CrashReporter;

import java.io.File;
import java.io.FileFilter;


public final class NonEmptyZipFileFilter implements FileFilter {
    public static final NonEmptyZipFileFilter INSTANCE = new NonEmptyZipFileFilter();

    @Override
    public final boolean accept(File file) {
        CrashReporter reporter = CrashReporter.INSTANCE;
        String name = file.getName();
        // The suffix match is case-sensitive, so "a.ZIP" is rejected, and a file that does not
        // exist reports length 0 and is rejected too.
        return name.endsWith(".zip") && file.length() > 0;
    }
}
