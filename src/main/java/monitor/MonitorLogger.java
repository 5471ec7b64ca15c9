package monitor;

import com.kwai.logger.KwaiLog;

/** Log of the crash and performance monitors. */
public final class MonitorLogger {
    private MonitorLogger() {
    }

    public static void info(String tag, String message) {
        KwaiLog.addLog(4, message, tag);
    }

    public static void error(String tag, String message) {
        KwaiLog.addLog(16, message, tag);
    }
}
