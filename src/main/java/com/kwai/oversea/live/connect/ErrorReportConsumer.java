/*
 * RxJava consumer that logs each item it gets through ExceptionLogger; the item must be a
 * Throwable, and the client argument is ignored.
 */
package com.kwai.oversea.live.connect;

import com.kwai.oversea.utility.util.ExceptionLogger;

import io.reactivex.functions.Consumer;

public class ErrorReportConsumer implements Consumer {
    public ErrorReportConsumer(LivePushClient client) {}
    @Override // io.reactivex.functions.Consumer
    public void accept(Object throwable) throws Exception {
        ExceptionLogger.log((Throwable) throwable);
    }
}
