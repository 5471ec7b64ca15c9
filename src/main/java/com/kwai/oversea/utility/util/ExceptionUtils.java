package com.kwai.oversea.utility.util;

import app.logger.MyLog;

/**
 * Records exceptions that were caught and handled, so they still show up in the app log.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static void report(Throwable throwable) {
        MyLog.error(throwable);
    }

    public static void logException(Throwable throwable) {
        MyLog.error(throwable);
    }

    public static void handle(Throwable throwable) {
        MyLog.error(throwable);
    }
}
