// Stand-in for the maker's preference-store SDK (prefstore): where the store's log lines go.
package prefstore;

public final class ErrorReporter {
    /** Receives the store's log lines. */
    public interface LogSink {
        void log(String tag, String message);
    }

    /** The current sink; null drops the lines. */
    public static volatile LogSink sink;

    private ErrorReporter() {
    }

    public static void log(String tag, String message) {
        LogSink current = sink;
        if (current != null) {
            current.log(tag, message);
        }
    }
}
