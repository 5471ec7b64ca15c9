package liveauth;

import com.google.gson.annotations.SerializedName;

/**
 * Why the user may not apply to go live.
 */
public class UnableApplyReason {
    @SerializedName("lowFansCount")
    public boolean mLowFansCount;
    @SerializedName("unsupportedBucket")
    public boolean mUnsupportedBucket;
}
