/*
 * Rx error consumer that passes each throwable to ErrorReporter; it keeps no reference to the
 * client.
 */
package com.kwai.oversea.live.connect;

import com.kwai.oversea.utility.util.ErrorReporter;

import io.reactivex.functions.Consumer;

public class PushErrorLogConsumer implements Consumer<Throwable> {
    public PushErrorLogConsumer(LivePushClient client) {
    }

    public void accept(Throwable it) {
        ErrorReporter.report(it);
    }
}
