/*
 * Receives media kit events and feeds them into a LivePushClient. Type 1 tells the bad-network
 * listener and counts one more retry. Type 20 posts a DispatchRunnable for the client onto the
 * main thread, but only when a push listener exists, the push state is not "STOP" and pushEnded is
 * set.
 */
package com.kwai.oversea.live.connect;

import com.kwai.video.ksmedialivekit.KSMediaLiveKit;
import com.velbeno.utility.AppConstants;

import app.util5.MainHandler;

public class PushEventListener implements KSMediaLiveKit.MediaLiveEventListener {
    public final LivePushClient client;

    public PushEventListener(LivePushClient client) {
        this.client = client;
    }

    @Override // com.kwai.video.ksmedialivekit.KSMediaLiveKit.MediaLiveEventListener
    public void onEvent(int type, String message) {
        int releaseFlag = AppConstants.isReleaseService;
        if (type == 1) {
            if (this.client.badNetworkListener != null) {
                this.client.badNetworkListener.onBadNetwork();
            }
            // The retry count goes up on every type 1 event, even when no bad-network listener is
            // set.
            this.client.retryCount++;
        } else if (type == 20 && this.client.pushListener != null && !this.client.pushState.equals("STOP") && this.client.pushEnded) {
            MainHandler.post(new talvenix.chrome.net.DispatchRunnable(this.client));
        }
    }
}
