/*
 * Gson-mapped stream-provider choice: the isOrigin flag, push URL and stream id, fallback
 * permission, maximum delay before changing provider, a pre-push attachment, ping addresses and
 * mcuIdc.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamProviderConfig extends BaseResponse {

    @SerializedName("isOrigin")
    public boolean isOrigin = false;
    @SerializedName("pushRtmpUrl")
    public String  pushRtmpUrl = "";
    @SerializedName("liveStreamId")
    public String  liveStreamId = "";
    @SerializedName("allowFallbackInPush")
    public boolean allowFallbackInPush;
    @SerializedName("changeProviderMaxDelayMills")
    public long    changeProviderMaxDelayMillis;
    @SerializedName("prePushAttach")
    public String  prePushAttach;
    @SerializedName("pingAddr")
    public List<String> pingAddrs;
    @SerializedName("mcuIdc")
    public String  mcuIdc;
}
