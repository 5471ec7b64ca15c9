// Stand-in for the KSMediaLiveKit CDN push strategy (com.kwai.video.ksmedialivekit): pushes through
// the CDN, the fallback when the origin cannot be reached.
package com.kwai.video.ksmedialivekit;

public class PushCdnStrategy extends PushDestinationStrategy {
}
