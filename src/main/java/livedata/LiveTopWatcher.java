/*
 * Gson model of one viewer in the live's top list. It is not Parcelable and has no methods, so its
 * fields come only from the JSON keys in their @SerializedName and stay 0, false or null when a
 * key is absent.
 */
package livedata;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

/**
 * A viewer in the live's top list.
 */
public class LiveTopWatcher {
    @SerializedName("mIndex")
    public int mIndex;
    @SerializedName("tuhao")
    public boolean isTuhao;
    @SerializedName("headUrl")
    public String mHeadUrl;
    @SerializedName("userSex")
    public String mUserSex;
    @SerializedName("userName")
    public String mUserName;
    @SerializedName("headUrls")
    public CDNUrl[] mHeadUrls;
    /**
     * Several counts arrive twice, as a number such as mLikeCount and as a display string such as
     * mDisplayLikeCount. The two are filled independently.
     */
    @SerializedName("likeCount")
    public long mLikeCount;
    @SerializedName("photoCount")
    public long mPhotoCount;
    @SerializedName("displayLikeCount")
    public String mDisplayLikeCount;
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("costCount")
    public long mCostCount;
    @SerializedName("displayCostCount")
    public String mDisplayCostCount;
    @SerializedName("displayFansCount")
    public String mDisplayFansCount;
    @SerializedName("displayPhotoCount")
    public String mDisplayPhotoCount;
    @SerializedName("fansCount")
    public long mFansCount;
    @SerializedName("level")
    public int mLevel;
    @SerializedName("familyMember")
    public boolean mFamilyMember;
    @SerializedName("familyUrl")
    public String mFamilyUrl;
    /**
     * The key "liveOfficialOperator" fills mOfficial.
     */
    @SerializedName("liveOfficialOperator")
    public boolean mOfficial;
    /**
     * The key "fansLevel" fills mFansGroupLevel.
     */
    @SerializedName("fansLevel")
    public int mFansGroupLevel;
    @SerializedName("medalUrl")
    public CDNUrl[] mMedalUrls;
}
