// Stand-in for the Obiwan log SDK's LogService: hands log entries to the app's file writers.
package com.kwai.logger.internal;

import app.logger.LogWriter;
import app.logger.RotatingLogConfig;

import com.kwai.logger.KwaiLog;

public final class LogService {
    public static volatile LogWriter writer;
    public static volatile LogWriter obiwanWriter;
    public static volatile RotatingLogConfig config;

    private LogService() {
    }

    /** Queues the entry on the main writer and, when present, on the obiwan copy. */
    public static void write(KwaiLog.LogInfo logInfo) {
        LogWriter main = writer;
        if (main != null) {
            main.logKwai(logInfo);
        }
        LogWriter copy = obiwanWriter;
        if (copy != null) {
            copy.logKwai(logInfo);
        }
    }
}
