/*
 * Declares the calls the image pipeline logs through: warn, error, debug and verbose lines, some
 * variants taking a throwable, plus reportError, logError and a level check through isLoggable.
 */
package logsink;

/**
 * Where the image pipeline's log lines go.
 */
public interface LogSink {
    void warn(String tag, String msg);

    void warnWithThrowable(String tag, String msg, Throwable throwable);

    void error(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg);

    void debugWithThrowable(String tag, String msg, Throwable throwable);

    void reportError(String tag, String msg, Throwable throwable);

    void verbose(String tag, String msg);

    void logError(String tag, String msg);

    boolean isLoggable(int logLevel);
}
