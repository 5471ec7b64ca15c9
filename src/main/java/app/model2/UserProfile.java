/*
 * Holds a user's profile: identity strings, avatar, banner and head decoration images, relation
 * and privacy codes, flags, counters and timestamps. JSON fills fields by name, with explicit
 * serialized names where the key differs. The Parcel constructor and writeToParcel copy a large
 * share of the fields across components in one fixed sequence that both sides must follow exactly.
 * Two profiles are the same user when their user ids match, and hashCode follows the same id, so
 * profiles can key maps and sets by user id.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.entity.UserExtraInfo;
import com.velbeno.gifshow.model.CDNUrl;

public class UserProfile implements Parcelable {
    public String userId;
    public String userName;
    public String userSex;
    public String userDescription;
    /**
     * Private, with only a setter here; JSON fills it from the fans_count key.
     */
    @SerializedName("fans_count")
    private int mFansCount;
    /**
     * Starts as an empty string rather than null, as do bio and region.
     */
    public String remark = "";

    public boolean isVerified = false;
    public boolean isPrivate = false;
    public boolean isBlocked = false;
    public boolean isSpecial = false;

    /**
     * score and rank start at -1 until JSON or a Parcel sets them.
     */
    public double score = -1;
    public int rank = -1;

    public CDNUrl[] bannerUrls;

    /**
     * Commenting, liking and following default to allowed and sharing to not allowed, until input
     * sets them.
     */
    public boolean isCommentable = true;
    public boolean isShared = false;
    public boolean isLikeable = true;
    public boolean isFollowable = true;

    @SerializedName("isFollowing")
    public boolean mIsfollowing;
    @SerializedName("followRequesting")
    public boolean mIsFollowRequesting;

    public UserExtraInfo extraInfo;

    public String sourceName;

    public FeedLabel badge;
    public boolean isFollowed;
    public String followText;
    public boolean isNewUser;
    /**
     * These defaults hold when the no-arg or field constructor is used; the Parcel constructor
     * overwrites each of them with the written value.
     */
    public long lastUpdateTime = -1;
    public int version = 1;
    public boolean isBlocked2;
    public boolean isEnabled = true;
    public boolean isVisible = true;
    public String bio = "";
    public int priority;
    public long joinTime;
    public int fansLevel;
    public int extraType;
    public boolean isPinned;
    public int weight;
    public boolean isHidden;
    public String userCity;
    public long expireTime;

    public CDNUrl[] avatarUrls;
    public HeadWear headWear;
    public String backgroundUrl;

    @SerializedName("group_name")
    public String mGroupName;
    @SerializedName("label_name")
    public String mLabelName;

    public String avatarFrame;

    public String tagline;

    @SerializedName("labelPosition")
    public int mLabelPosition;

    /**
     * tabType starts at 2 and the six status codes below start at -1; the Parcel constructor
     * replaces all seven.
     */
    public int tabType = 2;
    public String region = "";

    public int followStatus = -1;
    public int blockStatus = -1;
    public int privacyLevel = -1;
    public int recommendReason = -1;
    public int relationType = -1;
    public int visitorStatus = -1;

    /**
     * Reads in the exact order writeToParcel writes: identity strings, the avatar array and head
     * decoration, the int codes, image strings, the banner array, then flags, score, rank and the
     * remaining fields. A single misplaced read shifts every later value.
     */
    public UserProfile(Parcel source) {
        userId = source.readString();
        userName = source.readString();
        userSex = source.readString();
        userDescription = source.readString();
        userCity = source.readString();
        avatarUrls = source.createTypedArray(CDNUrl.CREATOR);
        // readParcelable needs the HeadWear class loader to find its CREATOR; a null head
        // decoration comes back as null.
        headWear = source.readParcelable(HeadWear.class.getClassLoader());

        tabType = source.readInt();
        followStatus = source.readInt();
        blockStatus = source.readInt();
        privacyLevel = source.readInt();
        recommendReason = source.readInt();
        relationType = source.readInt();
        visitorStatus = source.readInt();
        backgroundUrl = source.readString();
        avatarFrame = source.readString();
        // As with avatarUrls, a null banner array survives the round trip as null.
        bannerUrls = source.createTypedArray(CDNUrl.CREATOR);
        isVerified = source.readByte() != 0;
        isPrivate = source.readByte() != 0;
        isSpecial = source.readByte() != 0;
        // score is written as a double, so the reader must use readDouble at this exact position.
        score = source.readDouble();
        rank = source.readInt();

        tagline = source.readString();

        isCommentable = source.readByte() != 0;
        isShared = source.readByte() != 0;
        isLikeable = source.readByte() != 0;
        isFollowable = source.readByte() != 0;
        extraInfo = source.readParcelable(UserExtraInfo.class.getClassLoader());

        sourceName = source.readString();
        badge = source.readParcelable(FeedLabel.class.getClassLoader());
        isFollowed = source.readByte() != 0;
        followText = source.readString();
        isNewUser = source.readByte() != 0;
        lastUpdateTime = source.readLong();
        version = source.readInt();
        // isBlocked is read here, well after the other flags, because writeToParcel writes it at
        // this point.
        isBlocked = source.readByte() != 0;
        isBlocked2 = source.readByte() != 0;
        isEnabled = source.readByte() != 0;
        isVisible = source.readByte() != 0;
        bio = source.readString();
        remark = source.readString();
        region = source.readString();
        priority = source.readInt();
        joinTime = source.readLong();
        fansLevel = source.readInt();
        extraType = source.readInt();
        isPinned = source.readByte() != 0;
        weight = source.readInt();
        isHidden = source.readByte() != 0;
        expireTime = source.readLong();
    }

    /**
     * Missing ids and names are replaced: a null userId becomes "0" and a null userName becomes
     * "", while description, city and urls are kept as given, null included.
     */
    public UserProfile(String userId, String userName, String userDescription, String userCity, CDNUrl[] urls) {
        this.userId = userId != null ? userId : "0";
        this.userName = userName != null ? userName : "";
        this.userDescription = userDescription;
        this.userCity = userCity;
        this.avatarUrls = urls;
    }

    public UserProfile() {
    }

    public void setFansCount(int fansCount) {
        this.mFansCount = fansCount;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a UserProfile, null included, is unequal; otherwise ids are
        // compared with TextUtils.equals, so two null ids count as equal.
        if(!(o instanceof UserProfile)){
            return false;
        }
        UserProfile other = (UserProfile) o;
        return TextUtils.equals(getUserId(), other.getUserId());
    }

    @Override
    public int hashCode() {
        String id = getUserId();
        // A null id hashes to 0, consistent with two null ids being equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read in the Parcel constructor at the same position, so
        // a new field must be added to both at the same point.
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userSex);
        dest.writeString(userDescription);
        dest.writeString(userCity);
        dest.writeTypedArray(avatarUrls, flags);
        dest.writeParcelable(headWear, flags);

        dest.writeInt(tabType);
        dest.writeInt(followStatus);
        dest.writeInt(blockStatus);
        dest.writeInt(privacyLevel);
        dest.writeInt(recommendReason);
        dest.writeInt(relationType);
        dest.writeInt(visitorStatus);
        dest.writeString(backgroundUrl);
        dest.writeString(avatarFrame);
        dest.writeTypedArray(bannerUrls, flags);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (isSpecial ? 1 : 0));
        // Booleans go as single bytes, 1 or 0, and the reader maps any nonzero byte to true.
        dest.writeDouble(score);
        dest.writeInt(rank);
        dest.writeString(tagline);
        dest.writeByte((byte) (isCommentable ? 1 : 0));
        dest.writeByte((byte) (isShared ? 1 : 0));
        dest.writeByte((byte) (isLikeable ? 1 : 0));
        dest.writeByte((byte) (isFollowable ? 1 : 0));
        dest.writeParcelable(extraInfo, flags);
        dest.writeString(sourceName);
        dest.writeParcelable(badge, flags);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeString(followText);
        dest.writeByte((byte) (isNewUser ? 1 : 0));
        dest.writeLong(lastUpdateTime);
        dest.writeInt(version);
        dest.writeByte((byte) (isBlocked ? 1 : 0));
        dest.writeByte((byte) (isBlocked2 ? 1 : 0));
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeString(bio);
        dest.writeString(remark);
        dest.writeString(region);
        dest.writeInt(priority);
        dest.writeLong(joinTime);
        dest.writeInt(fansLevel);
        dest.writeInt(extraType);
        dest.writeByte((byte) (isPinned ? 1 : 0));
        dest.writeInt(weight);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeLong(expireTime);
    }

    public static final Parcelable.Creator<UserProfile>
            CREATOR = new Parcelable.Creator<UserProfile>() {

        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
