// Stand-in for the maker's KSMediaLiveKit push destination strategy (com.kwai.video.ksmedialivekit):
// decides where a live stream is pushed; the delegate is told the chosen destination.
package com.kwai.video.ksmedialivekit;

import com.kwai.video.ksmedialivekit.network.NetworkRequester;

public abstract class PushDestinationStrategy {
    /** Receives the chosen push destination. */
    public interface PushDelegate {
    }

    /** The client and listener of the last start request. */
    public LivePushClient client;
    public NetworkRequester.Listener startListener;

    /**
     * Asks the push center to start pushing for client; the outcome goes to listener. The real kit
     * makes the request through its network requester; this stand-in only records it.
     */
    public void requestStartPush(LivePushClient client, NetworkRequester.Listener listener) {
        this.client = client;
        this.startListener = listener;
    }
}
