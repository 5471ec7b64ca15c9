package logging;

import com.kwai.logger.KwaiLog;

/**
 * Log of the long-connection code: a message followed by key/value pairs, e.g.
 * log(tag, "raceComplete", "cost", 120) writes "raceComplete cost=120".
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, Object... args) {
        StringBuilder line = new StringBuilder();
        int i = 0;
        if (args.length % 2 == 1) {
            line.append(args[0]);
            i = 1;
        }
        for (; i + 1 < args.length; i += 2) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(args[i]).append('=').append(args[i + 1]);
        }
        KwaiLog.addLog(4, line.toString(), tag);
    }
}
