// Stand-in for the KSMediaLiveKit origin push strategy (com.kwai.video.ksmedialivekit): pushes
// straight to the origin server once the connectivity probe succeeded. The request itself is made
// by the app's network requester; the strategy records what it was asked to start.
package com.kwai.video.ksmedialivekit;

import com.kwai.video.ksmedialivekit.network.NetworkRequester;

public class PushOriginStrategy extends PushDestinationStrategy {
    public NetworkRequester requester;
    public Object config;
    public PushDelegate delegate;
    public NetworkRequester.Listener listener;

    /** Starts the push at the origin through requester; the outcome goes to listener. */
    public static void requestStartPush(PushOriginStrategy strategy, NetworkRequester requester, Object config,
            PushDelegate delegate, NetworkRequester.Listener listener) {
        strategy.requester = requester;
        strategy.config = config;
        strategy.delegate = delegate;
        strategy.listener = listener;
    }
}
