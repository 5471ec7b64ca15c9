// Stand-in for the maker's KSMediaLiveKit long-connection delegate (com.kwai.video.ksmedialivekit):
// the app's bridge from the push kit to its live long connection.
package com.kwai.video.ksmedialivekit;

import app.video.AryaConfigProvider;

public interface LongConnectionDelegate {
    /** Opens the long connection once the push center accepted the push. */
    void connect(AryaConfigProvider config);

    /** Sends a VoIP signalling message from Arya over the long connection. */
    void sendVoipSignal(byte[] message);
}
