/*
 * Extends LogConfig with the state LogWriter keeps for rotation: the current day folder, its
 * cached file list and the order used to sort it. It also provides the date format for day folders
 * and the directory filter used when clearing old folders.
 */
package app.logger;

import fileupload.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RotatingLogConfig extends LogConfig {
    public static final FileFilter NON_EMPTY_DIR_FILTER = new NonEmptyDirFilter();
    /**
     * SimpleDateFormat isn't thread-safe, so dateFormat keeps one per thread, created on first use
     * with the pattern yyyy-MM-dd in Locale.US.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<>();

    public File currentDir;
    public List<File> logFiles;
    public Comparator<? super File> fileOrder = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            // Sorts ascending by parsed index, e.g. indices 2 and 10 sort as 2 then 10 rather than
            // by name.
            return FileUtils.parseIndex(lhs) - FileUtils.parseIndex(rhs);
        }
    };

    public static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = DATE_FORMAT.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            DATE_FORMAT.set(format);
        }
        return format;
    }

    public RotatingLogConfig(File rootFolder, String tag) {
        super(rootFolder, tag);
    }


    /**
     * Copies fields through the setters, so the debug checks apply. filterMask and the last two
     * boolean flags are not copied and keep their defaults.
     */
    public RotatingLogConfig(LogConfig baseConfig) {
        this.setRootFolder(baseConfig.rootFolder);
        this.maxFileCount = baseConfig.maxFileCount;
        this.maxFileSize = baseConfig.maxFileSize;
        this.bufferSize = baseConfig.bufferSize;
        this.flushDelayMs = baseConfig.flushDelayMs;
        this.tracerName = baseConfig.tracerName;
        this.threadPriority = baseConfig.threadPriority;
        this.fileSuffix = baseConfig.fileSuffix;
        this.setTag(baseConfig.tag);
        this.maxFileAgeMs = baseConfig.maxFileAgeMs;
        this.fileEnabled = baseConfig.fileEnabled;
        this.consoleEnabled = baseConfig.consoleEnabled;
        this.compressed = baseConfig.compressed;
        this.encrypted = baseConfig.encrypted;
        this.lockEnabled = baseConfig.lockEnabled;
    }
}
