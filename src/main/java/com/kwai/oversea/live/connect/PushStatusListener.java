package com.kwai.oversea.live.connect;

import com.kwai.video.ksmedialivekit.KSMediaLiveKit;

public class PushStatusListener implements KSMediaLiveKit.MediaLiveStatusListener {
    public final LivePushClient client;

    public PushStatusListener(LivePushClient client) {
        this.client = client;
    }

    /**
     * Status 4 is a push error. Status 2 starts the server side only for pre-living streams. For
     * other statuses, codes 4, 5 and 6 are reported as type 1 errors.
     */
    @Override
    public void onStatus(int status, int code, String message) {
        if (status == 4) {
            this.client.notifyError(1, code, message);
            return;
        }
        if (status == 2) {
            if (this.client.liveInfo.isPreLiving) {
                this.client.switchPushState(true);
                return;
            }
            return;
        }
        if (status == 3) {
            if (this.client.pushListener != null) {
                this.client.pushListener.onRestartPush();
            }
            // the restart time is read but not used
            System.currentTimeMillis();
            return;
        }
        if (code == 4 || code == 5 || code == 6) {
            this.client.notifyError(1, code, message);
        }
    }
}
