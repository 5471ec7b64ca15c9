package livekit;

import com.kwai.oversea.live.connect.LivePushClient;

import app.ntp.NtpClient;

/**
 * Waits for the NTP time on behalf of a push client; once it is known, the client's media kit gets
 * the wall clock.
 */
public class LiveKitWrapper implements NtpClient.Callback2 {
    public final LivePushClient owner;

    public LiveKitWrapper(LivePushClient owner) {
        this.owner = owner;
    }
}
