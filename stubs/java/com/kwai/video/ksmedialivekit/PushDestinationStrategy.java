// Stand-in for the maker's KSMediaLiveKit push destination strategy (com.kwai.video.ksmedialivekit):
// decides where a live stream is pushed; the delegate is told the chosen destination.
package com.kwai.video.ksmedialivekit;

public abstract class PushDestinationStrategy {
    /** Receives the chosen push destination. */
    public interface PushDelegate {
    }
}
