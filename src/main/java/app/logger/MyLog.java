/*
 * Static entry point for logging. init turns a LogConfig into a rotating config with fixed file
 * settings and builds a console tracer. Each log call then passes the message and the throwable's
 * stack trace to the console tracer, and to a lazily created file writer, for each output that is
 * enabled.
 */
package app.logger;

import android.util.Log;

import app.util2.ValidationUtils;

import com.kwai.logger.KwaiLog;

public class MyLog {
    public static volatile LogWriter fileTracer;
    public static StringTracer consoleTracer;
    public static volatile RotatingLogConfig config;

    public static void verbose(String tag, String message) {
        log(2, tag, message, null);
    }

    public static void error(String message) {
        log(KwaiLog.LEVEL_ERROR, "", message, null);
    }

    public static void errorWithTag(String tag, String message) {
        log(KwaiLog.LEVEL_ERROR, tag, message, null);
    }

    public static void error(Throwable throwable) {
        log(KwaiLog.LEVEL_ERROR, "", "", throwable);
    }

    /**
     * Rejects a null root folder even outside debug builds. It sets the writer-thread name and
     * file suffix, and turns encryption and compression off whatever the input says.
     */
    public static void init(LogConfig logConfig) {
        if (logConfig.rootFolder == null) {
            throw new IllegalArgumentException("WTF！MyLogConfig.getLogFileRootFolder() is null");
        }
        RotatingLogConfig newConfig = new RotatingLogConfig(logConfig);
        newConfig.tracerName = "MyLog.FileTracer";
        newConfig.fileSuffix = ".obiwansdk.log";
        newConfig.encrypted = false;
        newConfig.compressed = false;
        consoleTracer = new StringTracer(newConfig.filterMask, newConfig.consoleEnabled, newConfig.tag);
        config = newConfig;

        if (!config.rootFolder.exists()) {
            config.rootFolder.mkdirs();
        }
    }

    /**
     * Without an earlier init, config is null, so the call returns after the validation helper
     * runs.
     */
    public static void log(int level, String tag, String message, Throwable throwable) {
        ValidationUtils.requireNonNullOrLog(config, "config should not be null!");
        if (config == null) {
            return;
        }
        // Double-checked creation on a volatile field: the file writer is built once, from the
        // config current at first use, so a later init does not rebuild it.
        if (fileTracer == null) {
            synchronized (MyLog.class) {
                if (fileTracer == null) {
                    fileTracer = new LogWriter(
                            config.filterMask, config.fileEnabled, LogFormatter.instance, config);
                }
            }
        }
        if (config.consoleEnabled) {
            consoleTracer.logIfEnabled(level, Thread.currentThread(), System.currentTimeMillis(),
                    tag, message, Log.getStackTraceString(throwable));
        }
        if (config.fileEnabled) {
            fileTracer.logIfEnabled(level, Thread.currentThread(), System.currentTimeMillis(),
                    tag, message, Log.getStackTraceString(throwable));
        }
    }
}
