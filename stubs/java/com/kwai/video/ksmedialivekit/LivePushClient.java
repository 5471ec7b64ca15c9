// Stand-in for the maker's KSMediaLiveKit push client (com.kwai.video.ksmedialivekit): the
// listeners it calls back, its current push status and the push destination strategy.
package com.kwai.video.ksmedialivekit;

import java.util.concurrent.atomic.AtomicInteger;

public class LivePushClient {
    public interface MessageListener {
        void onMessage(String message);
    }

    public MessageListener messageListener;
    public KSMediaLiveKit.MediaLiveStatusListener statusListener;
    public LongConnectionDelegate longConnectionDelegate;
    public final AtomicInteger currentStatus = new AtomicInteger(KSMediaLiveKit.STATUS_PREPARED);
    /** Where the stream is pushed; the origin by default, the CDN after a failed probe. */
    public PushDestinationStrategy pushDestinationStrategy = new PushOriginStrategy();
    /** Whether the Arya media engine was set up for this push. */
    public boolean aryaInitialized;

    public PushDestinationStrategy getPushDestinationStrategy() {
        return pushDestinationStrategy;
    }

    public void setPushDestinationStrategy(PushDestinationStrategy strategy) {
        this.pushDestinationStrategy = strategy;
    }

    /** Sets up the Arya media engine (native in the real kit; only recorded here). */
    public void initArya() {
        aryaInitialized = true;
    }
}
