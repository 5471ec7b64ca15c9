/*
 * Gson model of the go-live permission reply: each field is filled from the JSON key in its
 * @SerializedName, and keys missing from the reply leave the Java defaults of false, 0 or null.
 */
package livedata;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user may go live, and why not (holdout, unsupported bucket, too few fans).
 */
public class LivePermissionInfo {
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("liveStatusInit")
    public int mLiveStatusInit;
    @SerializedName("liveStatusReport")
    public int mLiveStatusReport;
    @SerializedName("liveTabShow")
    public boolean mLiveTabShow;
    @SerializedName("enterSource")
    public String mEnterSource;
    @SerializedName("isHoldout")
    public boolean mIsHoldout;
    @SerializedName("unsupportedBucket")
    public boolean mUnsupportedBucket;
    @SerializedName("lowFansCount")
    public boolean mLowFansCount;
    /**
     * The JSON key "holdouts" fills mHoldoutsExp, kept as a raw string.
     */
    @SerializedName("holdouts")
    public String mHoldoutsExp;
    @SerializedName("sellCartStats")
    public String mSellCartStats;
    @SerializedName("customKpn")
    public String mCustomKpn;
}
