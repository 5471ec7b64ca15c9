package livelog;

import com.kwai.logger.KwaiLog;

/**
 * Log of the live push kit: lines go to the app log, and to the listener the push client installs
 * while enabled.
 */
public final class LiveLogger {
    /** Receives every live-kit log line while logging is enabled. */
    public interface Listener {
        void onLog(String tag, String message);
    }

    public static volatile Listener listener;
    public static volatile boolean enabled;
    /** Extra parameters of the current push session attached by the push client. */
    public static volatile Object logParam;

    private LiveLogger() {
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void info(String tag, String message) {
        write(4, tag, message);
    }

    public static void error(String tag, String message) {
        write(16, tag, message);
    }

    /** Records why the live session closed. */
    public static void logClose(String reason) {
        info("LiveLogger", "live closed: " + reason);
    }

    private static void write(int level, String tag, String message) {
        KwaiLog.addLog(level, message, tag);
        Listener current = listener;
        if (enabled && current != null) {
            current.onLog(tag, message);
        }
    }
}
