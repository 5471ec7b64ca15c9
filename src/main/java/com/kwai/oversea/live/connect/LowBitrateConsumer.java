/*
 * Consumer that ends the push through notifyError with status 4, code 0 and a fixed below-100kbps
 * message for every emitted value; the value is ignored.
 */
package com.kwai.oversea.live.connect;

import io.reactivex.functions.Consumer;

public class LowBitrateConsumer implements Consumer<Long> {
    public final LivePushClient client;

    public LowBitrateConsumer(LivePushClient client) {
        this.client = client;
    }

    @Override
    public void accept(Long bitrate) throws Exception {
        this.client.notifyError(4, 0, "below 100kbps");
    }
}
