package com.kwai.oversea.live.model;

import java.io.Serializable;

import app.serialization.JsonFieldName;

/**
 * Several Java field names differ from their JSON keys. The key strings in
 * VideoMiddleLiveConfigModel$TypeAdapter must match these annotations.
 */
public class VideoMiddleLiveConfigModel implements Serializable {
    @JsonFieldName("pushOrigin")
    public boolean pushOrigin = false; // 是否直推到源站
    @JsonFieldName("audioOnly")
    public boolean audioOnly = false; // 是否仅推流纯音频
    @JsonFieldName("liveStreamName")
    public String streamName;
    @JsonFieldName("rtmpPushUrl")
    public String pushRtmpUrl;
    @JsonFieldName("aryaConfig")
    public String liveStreamConfig;
    @JsonFieldName("pushStreamToOidc")
    public String pushStreamToOidc;
    @JsonFieldName("ktpPushSignal")
    public String liveStreamSignal;
    /**
     * Kept as the raw string under the "clientConfig" key. Nothing in this class parses it into
     * ClientConfig.
     */
    @JsonFieldName("clientConfig")
    public String mClientConfigStr;

    public static class ClientConfig implements Serializable {
        @JsonFieldName("preResolution")
        public String preResolution;
    }
}
