package app.live.model;

import app.serialization.JsonFieldName;

import java.util.List;

public class StreamProviderConfig extends BaseResponse {

    /**
     * The string fields here default to empty; prePushAttach, mcuIdc and pingAddrs default to
     * null.
     */
    @JsonFieldName("isOrigin")
    public boolean isOrigin = false;
    @JsonFieldName("pushRtmpUrl")
    public String  pushRtmpUrl = "";
    @JsonFieldName("liveStreamId")
    public String  liveStreamId = "";
    @JsonFieldName("allowFallbackInPush")
    public boolean allowFallbackInPush;
    /**
     * The JSON key is spelled "Mills"; the field name does not change it.
     */
    @JsonFieldName("changeProviderMaxDelayMills")
    public long    changeProviderMaxDelayMillis;
    @JsonFieldName("prePushAttach")
    public String  prePushAttach;
    @JsonFieldName("pingAddr")
    public List<String> pingAddrs;
    @JsonFieldName("mcuIdc")
    public String  mcuIdc;
}
