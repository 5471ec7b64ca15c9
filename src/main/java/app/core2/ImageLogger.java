/*
 * Adapts the LogSink callbacks to AppLog: every logging method picks an AppLog.LogLevel and
 * forwards through logMessage or logMessageWithThrowable, which prefix the tag with a fixed label
 * and a colon before calling AppLog.log. reportError and logError both map to ERROR. The
 * forwarding methods ignore logLevel; only isLoggable reads it, so what is written depends on the
 * delegate installed in AppLog.
 */
package app.core2;

import logsink.LogSink;

public class ImageLogger implements LogSink {
    /**
     * Threshold for isLoggable; 5 equals WARN's level in AppLog.LogLevel.
     */
    public int logLevel = 5;
    
    @Override
    public void warn(String tag, String msg) {
        logMessage(AppLog.LogLevel.WARN,tag,msg);
    }
    
    @Override
    public void warnWithThrowable(String tag, String msg, Throwable throwable) {
        logMessageWithThrowable(AppLog.LogLevel.WARN,tag,msg,throwable);
    }
    
    @Override
    public void error(String tag, String msg) {
        logMessage(AppLog.LogLevel.ERROR,tag,msg);
    }
    
    @Override
    public void errorWithThrowable(String tag, String msg, Throwable throwable) {
        logMessageWithThrowable(AppLog.LogLevel.ERROR,tag,msg,throwable);
    }
    
    @Override
    public void debug(String tag, String msg) {
        logMessage(AppLog.LogLevel.DEBUG,tag,msg);
    }
    
    @Override
    public void debugWithThrowable(String tag, String msg, Throwable throwable) {
        logMessageWithThrowable(AppLog.LogLevel.DEBUG,tag,msg,throwable);
    }
    
    @Override
    public void reportError(String tag, String msg, Throwable throwable) {
        logMessageWithThrowable(AppLog.LogLevel.ERROR,tag,msg,throwable);
    }
    
    @Override
    public void verbose(String tag, String msg) {
        logMessage(AppLog.LogLevel.VERBOSE,tag,msg);
    }
    
    @Override
    public void logError(String tag, String msg) {
        logMessage(AppLog.LogLevel.ERROR,tag,msg);
    }
    
    @Override
    public boolean isLoggable(int logLevel) {
        // Accepts levels at or above the threshold: with 5, isLoggable(6) is true and
        // isLoggable(4) is false.
        return this.logLevel <= logLevel;
    }
    
    public final void logMessage(AppLog.LogLevel logLevel, String tag, String message) {
        AppLog.log(logLevel, "KwaiImage" + ":" + tag, message, null);
    }
    
    public final void logMessageWithThrowable(AppLog.LogLevel logLevel, String tag, String message, Throwable throwable) {
        AppLog.log(logLevel, "KwaiImage" + ":" + tag, message, throwable);
    }
}
