package logsink;

/**
 * The sink the image pipeline currently logs to.
 */
public final class LogSinkHolder {
    public static volatile LogSink sink;

    private LogSinkHolder() {
    }
}
