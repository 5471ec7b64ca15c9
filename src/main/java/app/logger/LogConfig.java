/*
 * Settings for file and console logging: the root folder, file suffix and tag, file size, age and
 * count limits, buffer and flush timing, writer-thread name and priority, and output flags. The
 * setters check their input only when the debug flag is on.
 */
package app.logger;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.kwai.middleware.azeroth.Azeroth2;

import java.util.Optional;

import java.io.File;

public class LogConfig {
    public File rootFolder;
    public String fileSuffix = ".log";
    public String tag;
    /**
     * Defaults: 3 × 24 h gives 259,200,000 ms of file age, the flush delay is 15,000 ms, and 5 ×
     * 1024 × 1024 gives 5,242,880 bytes per file.
     */
    public long maxFileAgeMs = 3 * 24 * DateUtils.HOUR_IN_MILLIS;
    public long flushDelayMs = 15 * DateUtils.SECOND_IN_MILLIS;

    public int filterMask = 63;
    public long maxFileSize = 5 * 1024 * 1024;
    public int maxFileCount = 20;
    public int bufferSize = 8192;
    public String tracerName = "Tracer.File";
    public int threadPriority = 10;
    public boolean fileEnabled = true;
    public boolean consoleEnabled = true;
    public boolean encrypted = false;
    public boolean compressed = false;
    public boolean lockEnabled = true;
    /** Whether a second ".obiwan.log" copy of the log is written for obiwan upload. */
    public boolean obiwanEnabled = false;
    public boolean obiwanUploadEnabled = false;

    public LogConfig() {
    }

    public LogConfig setTag(String tag) {
        // When Azeroth2.DEBUG is true, an empty tag fails fast.
        if (Azeroth2.DEBUG) {
            if (TextUtils.isEmpty(tag)) {
                throw new AssertionError("WTF! mPreTag is empty");
            }
        }
        // A null tag becomes "app". With the debug flag off, an empty string is kept unchanged.
        this.tag = Optional.ofNullable(tag).orElse("app");
        return this;
    }

    public void setRootFolder(File rootFolder) {
        if (Azeroth2.DEBUG) {
            boolean isNull = rootFolder == null;
            if (isNull) {
                throw new AssertionError("WTF! mRootFolder is null");
            }
        }
        this.rootFolder = rootFolder;
    }

    /**
     * This constructor runs both setters, so debug builds reject a null folder or an empty tag
     * here.
     */
    public LogConfig(File rootFolder, String tag) {
        this.setRootFolder(rootFolder);
        this.setTag(tag);
    }
}
