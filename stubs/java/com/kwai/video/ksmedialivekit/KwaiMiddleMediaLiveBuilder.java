// Stand-in for the vendor live-push kit's builder (com.kwai.video.ksmedialivekit): collects the
// push identity, config and capture settings and builds the kit.
package com.kwai.video.ksmedialivekit;

import android.content.Context;

public class KwaiMiddleMediaLiveBuilder {
    public final Context context;
    public String userId;
    public String deviceId;
    public String appVersion;
    public String kpn;
    public String livePushConfig;
    public Object mediaLiveKitConfig;
    public int capWidth;
    public int capHeight;
    public int capFps;

    public KwaiMiddleMediaLiveBuilder(Context context) {
        this.context = context;
    }

    public KwaiMiddleMediaLiveBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder kpn(String kpn) {
        this.kpn = kpn;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder livePushConfig(String livePushConfig) {
        this.livePushConfig = livePushConfig;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder mediaLiveKitConfig(Object mediaLiveKitConfig) {
        this.mediaLiveKitConfig = mediaLiveKitConfig;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder capWidth(int capWidth) {
        this.capWidth = capWidth;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder capHeight(int capHeight) {
        this.capHeight = capHeight;
        return this;
    }

    public KwaiMiddleMediaLiveBuilder capFps(int capFps) {
        this.capFps = capFps;
        return this;
    }

    public KSMediaLiveKit build() {
        return new KSMediaLiveKit(this);
    }
}
