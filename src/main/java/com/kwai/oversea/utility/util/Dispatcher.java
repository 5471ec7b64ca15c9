package com.kwai.oversea.utility.util;

import app.logger.MyLog;

/**
 * Hands errors that have no caller to report to the app log.
 */
public final class Dispatcher {

    private Dispatcher() {
    }

    public static void dispatch(Throwable throwable) {
        MyLog.error(throwable);
    }
}
