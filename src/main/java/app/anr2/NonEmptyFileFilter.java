/*
 * Accepts a file only when it is non-null, exists and has a length above zero, so missing or empty
 * files are filtered out.
 */
package app.anr2;

import com.kwai.performance.stability.crash.monitor.internal.CrashReporter;

import java.io.File;
import java.io.FileFilter;

public final class NonEmptyFileFilter implements FileFilter {
    public static final NonEmptyFileFilter INSTANCE = new NonEmptyFileFilter();

    @Override
    public final boolean accept(File file) {
        CrashReporter reporter = CrashReporter.INSTANCE;
        // A null file yields false before length() is reached, because && stops at the first false
        // operand.
        return (file == null ? false : file.exists()) && file.length() > 0;
    }
}
