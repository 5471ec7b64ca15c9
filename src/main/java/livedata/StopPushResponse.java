package livedata;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to stopping a push: why the live ended and its totals.
 */
public class StopPushResponse {
    @SerializedName("liveStreamEndReason")
    public String liveStreamEndReason;
    @SerializedName("liveDuration")
    public long liveDuration;
    @SerializedName("likeUserCount")
    public long likeUserCount;
    @SerializedName("watchingUserCount")
    public long watchingUserCount;
}
