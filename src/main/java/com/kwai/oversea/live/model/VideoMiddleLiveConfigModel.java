/*
 * Carries the push configuration for a live stream. It holds two flags that default to false,
 * several strings whose JSON names differ from the field names, and the client config as a raw
 * string, while ClientConfig is a nested type holding one preResolution value.
 */
package com.kwai.oversea.live.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VideoMiddleLiveConfigModel implements Serializable {
    @SerializedName("pushOrigin")
    public boolean pushOrigin = false; // 是否直推到源站
    @SerializedName("audioOnly")
    public boolean audioOnly = false; // 是否仅推流纯音频
    @SerializedName("liveStreamName")
    public String streamName;
    @SerializedName("rtmpPushUrl")
    public String pushRtmpUrl;
    @SerializedName("aryaConfig")
    public String liveStreamConfig;
    @SerializedName("pushStreamToOidc")
    public String pushStreamToOidc;
    @SerializedName("ktpPushSignal")
    public String liveStreamSignal;
    /**
     * Kept as text; this class does not parse it into ClientConfig.
     */
    @SerializedName("clientConfig")
    public String mClientConfigStr;

    public static class ClientConfig implements Serializable {
        @SerializedName("preResolution")
        public String preResolution;
    }
}
