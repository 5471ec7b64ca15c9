/*
 * Holds one feed item (user, counters, cover and video URL arrays, tags, music, location and
 * display flags) as a plain field bag that Gson fills from JSON keys named in each
 * @SerializedName, and that Android can copy across process or component boundaries through
 * Parcelable. The outer class and each nested static class write their own fields in writeToParcel
 * and read them back in a Parcel constructor in exactly the same order, with nested objects
 * delegating to their own writeToParcel and CREATOR. The sequence of writes is the only record of
 * the layout, so every writer and its reader must change together.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.family.FamInfo;
import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.entity.QLivePlayConfig;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.model.PollInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoEntity implements Parcelable {
    /**
     * Starts as an empty DistanceInfo so an item parsed without "location" still has a non-null
     * object. The Parcel constructor replaces it with whatever readParcelable returns.
     */
    @SerializedName("location")
    public DistanceInfo mDistance = new DistanceInfo();
    /**
     * Defaults to an empty string rather than null when "source" is absent from the JSON.
     */
    @SerializedName("source")
    public String mSource = "";
    @SerializedName("us_d")
    public int mUsD;
    @SerializedName("us_c")
    public int mUsC;
    @SerializedName("reco_reason")
    public String mRecoReason;
    /**
     * Comes from the "llsid" key and is stored as a long; it is parceled right after mRecoReason.
     */
    @SerializedName("llsid")
    public long mListLoadSequenceID;
    @SerializedName("poi")
    public PoiInfo mLocation;
    @SerializedName("tags")
    public List<TagInfo> mTagItems;
    @SerializedName("hasMusicTag")
    public boolean mHasMusicTag;
    @SerializedName("homePageAutoPlayDurationInMs")
    public long mHomePageAutoPlayDurationInMs;
    @SerializedName("hasMagicFaceTag")
    public boolean mHasMagicFaceTag;
    @SerializedName("tag_hash_type")
    public int mTagHashType;
    @SerializedName("music")
    public Music mMusic;
    /**
     * Filled from the "likers" key and non-null by default. It is parceled with writeTypedList and
     * rebuilt through UserProfile.CREATOR, so every element must be a UserProfile.
     */
    @SerializedName("likers")
    public List<UserProfile> mExtraLikers = new ArrayList<>();
    @SerializedName("inappropriate")
    public boolean mInappropriate;
    @SerializedName("displayTime")
    public String mDisplayTime;
    @SerializedName("hasUgcSound")
    public boolean mHasUgcSound;
    @SerializedName("ugcSoundPhotoId")
    public String mUgcSoundPhotoId;
    @SerializedName("ugcSoundAuthorName")
    public String mUgcSoundAuthorName;
    @SerializedName("share_info")
    public String mShareInfo;
    @SerializedName("duet")
    public DuetInfo mDuetMessage;
    @SerializedName("pollInfo")
    public PollInfo mPollInfo;
    @SerializedName("comment_guide")
    public String mCommentGuide;
    @SerializedName("hasMvShootGuide")
    public boolean mHasMvShootGuide;
    @SerializedName("hasMagicFaceShootGuide")
    public boolean mHasMagicFaceShootGuide;
    @SerializedName("detail_flag")
    public int mDetailFlag;
    @SerializedName("hotSpotTag")
    public HotSpotTag mHotSpotTag;
    @SerializedName("user_head_wear")
    public HeadWear mUserHeadWear;
    @SerializedName("toast")
    public ToastInfo mToast;
    @SerializedName("relationTag")
    public String mRelationTag;
    @SerializedName("reco_reason_show_tag")
    public RecoReasonTag mRecoReasonShowTag;
    @SerializedName("photoExtInfo")
    public PhotoExtInfo mPhotoExtInfo;
    @SerializedName("photo_fam_info")
    public FamInfo mFamInfo;
    @SerializedName("isClientBasicTranscode")
    public boolean mIsClientBasicTranscode;
    /**
     * Initialized to an empty ExtParams so code reading media sizes or type gets zeros instead of
     * a null object when "ext_params" is missing.
     */
    @SerializedName("ext_params")
    public ExtParams mExtParams = new ExtParams();
    /**
     * writeToParcel never writes this field, so a copy built from a Parcel holds a fresh empty
     * AlbumInfo from this initializer, not the sender's album data.
     */
    @SerializedName("photo_album")
    public AlbumInfo mAlbum = new AlbumInfo();
    @SerializedName("user")
    public UserProfile mUser;
    @SerializedName("photo_id")
    public String mPhotoId;
    @SerializedName("kwai_id")
    public String mKwaiId;
    @SerializedName("caption")
    public String mCaption;
    @SerializedName("tips")
    public String mTips;
    @SerializedName("type")
    public int mType;
    @SerializedName("liked")
    public int mLiked;
    @SerializedName("hated")
    public int mHated;
    @SerializedName("forward_count")
    public int mForwardCount;
    @SerializedName("like_count")
    public int mLikeCount;
    @SerializedName("comment_count")
    public int mCommentCount;
    @SerializedName("view_count")
    public int mViewCount;
    @SerializedName("timestamp")
    public long mTimestamp;
    @SerializedName("snapShowDeadline")
    public long mSnapShowDeadline;
    @SerializedName("score")
    public double mScore;
    @SerializedName("online_count")
    public int mOnlineCount;
    /**
     * Defaults to an empty string when "exp_tag" is absent; the value is parceled with writeString
     * and read back unchanged.
     */
    @SerializedName("exp_tag")
    public String mExpTag = "";
    @SerializedName("position")
    public int mPosition;
    /**
     * Parceled through writeMap and readHashMap, which store each key and value with Parcel's
     * generic value encoding; String keys and values round-trip as Strings.
     */
    @SerializedName("forward_stats_params")
    public HashMap<String, String> mForwardStatsParams = new HashMap<>();
    /**
     * Each CDNUrl array below is parceled with writeTypedArray, which also accepts null and
     * restores it as null.
     */
    @SerializedName("cover_thumbnail_urls")
    public CDNUrl[] mCoverThumbnailUrls;
    @SerializedName("override_cover_thumbnail_urls")
    public CDNUrl[] mOverrideCoverThumbnailUrls;
    @SerializedName("cover_urls")
    public CDNUrl[] mCoverUrls;
    @SerializedName("cover_lower_urls")
    public ThumbnailUrls mLowerCover;
    @SerializedName("cover_webp_urls")
    public CDNUrl[] mCoverWebpUrls;
    @SerializedName("photo_status")
    public int mPhotoStatus;
    @SerializedName("activity_tag")
    public PushOperation mDetailBanner;
    /**
     * Non-null by default; parceled as a string list, so a null list read back stays null and an
     * empty list stays empty.
     */
    @SerializedName("hosts")
    public List<String> mHosts = new ArrayList<>();
    @SerializedName("profile_user_top")
    public boolean mIsTop;
    @SerializedName("main_mv_urls")
    public CDNUrl[] mVideoUrls;
    /**
     * Uses VideoRateUrl elements rather than CDNUrl, so its read uses VideoRateUrl.CREATOR.
     */
    @SerializedName("main_mv_urls_rate")
    public VideoRateUrl[] mVideoRateUrls;

    @SerializedName("main_mv_urls_h265")
    public CDNUrl[] mH265Urls;

    @SerializedName("liveStreamId")
    public String mLiveStreamId;

    /**
     * writeToParcel skips mLivePlayConfig and mLivePlayString, so they hold values only on objects
     * built by Gson or set in code; after unparceling both are null.
     */
    @SerializedName("playInfo")
    public QLivePlayConfig mLivePlayConfig;
    @SerializedName("ztPlayConfig")
    public String mLivePlayString;

    /**
     * The two highlight strings and mFirstFrameUrls are also left out of the parcel and come back
     * null on the receiving side.
     */
    @SerializedName("photoDescigHighlight")
    public String mPhotoDescigHighlight;
    @SerializedName("authorHighlight")
    public String mAuthorHighlight;
    @SerializedName("cover_first_frame_urls")
    public CDNUrl[] mFirstFrameUrls;

    /**
     * Android finds this static field by name when it needs to rebuild a PhotoEntity from a
     * Parcel; createFromParcel just calls the Parcel constructor.
     */
    public static final Parcelable.Creator<PhotoEntity> CREATOR = new Parcelable.Creator<PhotoEntity>() {
        public PhotoEntity createFromParcel(Parcel in) {
            return new PhotoEntity(in);
        }

        // Used by the framework to allocate arrays of the right type before filling them from a
        // Parcel.
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };

    /**
     * No-argument constructor used for direct creation and available to Gson, so the field
     * initializers above apply to parsed objects.
     */
    public PhotoEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. PhotoEntity(Parcel) must read the same types
     * at the same positions; if, say, mViewCount and mLikeCount were swapped in only one of the
     * two methods, the counts would silently trade places, and a mismatch in type (an int read
     * where a String was written) shifts every later field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the content and writes a null marker for a
        // null reference, so null nested objects are allowed here and come back as null.
        dest.writeParcelable(this.mUser, flags);
        dest.writeInt(this.mOnlineCount);
        dest.writeString(this.mKwaiId);
        dest.writeInt(this.mType);
        dest.writeParcelable(this.mExtParams, flags);
        dest.writeInt(this.mViewCount);
        dest.writeInt(this.mLikeCount);
        dest.writeInt(this.mCommentCount);
        dest.writeString(this.mPhotoId);
        dest.writeString(this.mLiveStreamId);
        dest.writeString(this.mCaption);
        dest.writeLong(this.mSnapShowDeadline);
        // writeTypedArray writes the length, or -1 for a null array, then each element through its
        // own writeToParcel.
        dest.writeTypedArray(this.mCoverThumbnailUrls, flags);
        dest.writeTypedArray(this.mOverrideCoverThumbnailUrls, flags);
        dest.writeTypedArray(this.mCoverUrls, flags);
        dest.writeParcelable(this.mLowerCover, flags);
        dest.writeTypedArray(this.mCoverWebpUrls, flags);
        dest.writeTypedArray(this.mVideoUrls, flags);
        dest.writeTypedArray(this.mVideoRateUrls, flags);
        dest.writeTypedArray(this.mH265Urls, flags);
        dest.writeDouble(this.mScore);
        dest.writeLong(this.mTimestamp);
        dest.writeInt(this.mPhotoStatus);
        // mDistance is written even though it is usually non-null; if code has set it to null, the
        // reader gets null and the initializer value is lost.
        dest.writeParcelable(this.mDistance, flags);
        dest.writeString(this.mSource);
        dest.writeString(this.mExpTag);
        dest.writeInt(this.mUsD);
        dest.writeInt(this.mUsC);
        dest.writeString(this.mRecoReason);
        dest.writeLong(this.mListLoadSequenceID);
        dest.writeParcelable(this.mLocation, flags);
        // Strings in mHosts are written one by one after a count, with -1 standing for a null
        // list.
        dest.writeStringList(this.mHosts);
        dest.writeInt(this.mLiked);
        dest.writeTypedList(this.mTagItems);
        // Booleans are encoded as one byte, 1 for true and 0 for false, and decoded with a
        // non-zero test in the constructor.
        dest.writeByte(this.mHasMusicTag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mHomePageAutoPlayDurationInMs);
        dest.writeByte(this.mHasMagicFaceTag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mTagHashType);
        dest.writeInt(this.mPosition);
        dest.writeParcelable(this.mMusic, flags);
        // The map is written with key and value type tags, so readHashMap can rebuild it without
        // knowing the types up front.
        dest.writeMap(this.mForwardStatsParams);
        dest.writeTypedList(this.mExtraLikers);
        dest.writeByte(this.mInappropriate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDisplayTime);
        dest.writeInt(this.mHated);
        dest.writeByte(this.mHasUgcSound ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUgcSoundPhotoId);
        dest.writeString(this.mUgcSoundAuthorName);
        dest.writeString(this.mShareInfo);
        // The duet, poll and ext-info objects follow the share string and precede mForwardCount;
        // keep this block in step with the reads in the constructor.
        dest.writeParcelable(this.mDuetMessage, flags);
        dest.writeParcelable(this.mPollInfo, flags);
        dest.writeParcelable(this.mPhotoExtInfo, flags);
        dest.writeInt(this.mForwardCount);
        dest.writeParcelable(this.mFamInfo, flags);
        dest.writeParcelable(this.mDetailBanner, flags);
        dest.writeString(this.mCommentGuide);
        dest.writeByte(this.mHasMvShootGuide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHasMagicFaceShootGuide ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTips);
        dest.writeInt(this.mDetailFlag);
        dest.writeParcelable(this.mHotSpotTag, flags);
        dest.writeParcelable(this.mUserHeadWear, flags);
        dest.writeParcelable(this.mToast, flags);
        dest.writeString(this.mRelationTag);
        dest.writeParcelable(this.mRecoReasonShowTag, flags);
        // Last field written; any new field should be appended after it here and read after mIsTop
        // in the constructor.
        dest.writeByte(this.mIsTop ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading fields in the same order writeToParcel wrote them. Field
     * initializers run before this body, so fields not read here keep their initializer values
     * (mAlbum, mForwardStatsParams before reassignment) or stay null.
     */
    public PhotoEntity(Parcel in) {
        // readParcelable needs a class loader that can find the concrete class named in the
        // stream, so each call passes the loader of the expected type.
        this.mUser = in.readParcelable(UserProfile.class.getClassLoader());
        this.mOnlineCount = in.readInt();
        this.mKwaiId = in.readString();
        this.mType = in.readInt();
        this.mExtParams = in.readParcelable(ExtParams.class.getClassLoader());
        this.mViewCount = in.readInt();
        this.mLikeCount = in.readInt();
        this.mCommentCount = in.readInt();
        this.mPhotoId = in.readString();
        this.mLiveStreamId = in.readString();
        this.mCaption = in.readString();
        this.mSnapShowDeadline = in.readLong();
        // createTypedArray returns null when the stored length is -1, and otherwise builds each
        // element through CDNUrl.CREATOR.
        this.mCoverThumbnailUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mOverrideCoverThumbnailUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mCoverUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mLowerCover = in.readParcelable(ThumbnailUrls.class.getClassLoader());
        this.mCoverWebpUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mVideoUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mVideoRateUrls = in.createTypedArray(VideoRateUrl.CREATOR);
        this.mH265Urls = in.createTypedArray(CDNUrl.CREATOR);
        this.mScore = in.readDouble();
        this.mTimestamp = in.readLong();
        this.mPhotoStatus = in.readInt();
        this.mDistance = in.readParcelable(DistanceInfo.class.getClassLoader());
        this.mSource = in.readString();
        this.mExpTag = in.readString();
        this.mUsD = in.readInt();
        this.mUsC = in.readInt();
        this.mRecoReason = in.readString();
        this.mListLoadSequenceID = in.readLong();
        this.mLocation = in.readParcelable(PoiInfo.class.getClassLoader());
        // Returns null for a list written as null and a new ArrayList otherwise, replacing the
        // initializer's list.
        this.mHosts = in.createStringArrayList();
        this.mLiked = in.readInt();
        // Rebuilds tags through TagInfo.CREATOR, matching the writeTypedList call on the write
        // side.
        this.mTagItems = in.createTypedArrayList(TagInfo.CREATOR);
        this.mHasMusicTag = in.readByte() != (byte) 0;
        this.mHomePageAutoPlayDurationInMs = in.readLong();
        this.mHasMagicFaceTag = in.readByte() != (byte) 0;
        this.mTagHashType = in.readInt();
        this.mPosition = in.readInt();
        this.mMusic = in.readParcelable(Music.class.getClassLoader());
        // The stored map carries type tags per entry, so String values come back as String; the
        // class loader is only needed for Parcelable values.
        this.mForwardStatsParams = in.readHashMap(HashMap.class.getClassLoader());
        this.mExtraLikers = in.createTypedArrayList(UserProfile.CREATOR);
        this.mInappropriate = in.readByte() != (byte) 0;
        this.mDisplayTime = in.readString();
        this.mHated = in.readInt();
        this.mHasUgcSound = in.readByte() != (byte) 0;
        this.mUgcSoundPhotoId = in.readString();
        this.mUgcSoundAuthorName = in.readString();
        this.mShareInfo = in.readString();
        // The five parcelable reads from here to mDetailBanner sit around mForwardCount exactly as
        // written, with mForwardCount read as a plain int between mPhotoExtInfo and mFamInfo.
        this.mDuetMessage = in.readParcelable(DuetInfo.class.getClassLoader());
        this.mPollInfo = in.readParcelable(PollInfo.class.getClassLoader());
        this.mPhotoExtInfo = in.readParcelable(PhotoExtInfo.class.getClassLoader());
        this.mForwardCount = in.readInt();
        this.mFamInfo = in.readParcelable(FamInfo.class.getClassLoader());
        this.mDetailBanner = in.readParcelable(PushOperation.class.getClassLoader());
        this.mCommentGuide = in.readString();
        this.mHasMvShootGuide = in.readByte() != (byte) 0;
        this.mHasMagicFaceShootGuide = in.readByte() != (byte) 0;
        this.mTips = in.readString();
        this.mDetailFlag = in.readInt();
        this.mHotSpotTag = in.readParcelable(HotSpotTag.class.getClassLoader());
        this.mUserHeadWear = in.readParcelable(HeadWear.class.getClassLoader());
        this.mToast = in.readParcelable(ToastInfo.class.getClassLoader());
        this.mRelationTag = in.readString();
        this.mRecoReasonShowTag = in.readParcelable(RecoReasonTag.class.getClassLoader());
        // Reads the final byte written for mIsTop, so it must stay the last read.
        this.mIsTop = in.readByte() != (byte) 0;
    }

    /**
     * Recommendation-reason label parsed from "reco_reason_show_tag". It declares only a Parcel
     * constructor, and its parcel layout is an int, a string, then one boolean byte.
     */
    public static class RecoReasonTag implements Parcelable {
        @SerializedName("reason")
        public int mReason;
        @SerializedName("desc")
        public String mDesc;
        @SerializedName("showFollowFansTag")
        public boolean mShowFollowFansTag;

        public static final Parcelable.Creator<RecoReasonTag> CREATOR = new Parcelable.Creator<RecoReasonTag>() {
            public RecoReasonTag createFromParcel(Parcel in) {
                return new RecoReasonTag(in);
            }

            public RecoReasonTag[] newArray(int size) {
                return new RecoReasonTag[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * Writes mReason, mDesc and the show-follow-fans flag in that order; the Parcel
         * constructor below reads them the same way.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mReason);
            dest.writeString(this.mDesc);
            dest.writeByte(this.mShowFollowFansTag ? (byte) 1 : (byte) 0);
        }

        public RecoReasonTag(Parcel in) {
            this.mReason = in.readInt();
            this.mDesc = in.readString();
            this.mShowFollowFansTag = in.readByte() != (byte) 0;
        }
    }

    /**
     * Toast data parsed from "toast": a show flag, a text string and an int id, parceled in that
     * order.
     */
    public static class ToastInfo implements Parcelable {
        @SerializedName("showToast")
        public boolean mShowToast;
        @SerializedName("text")
        public String mText;
        @SerializedName("id")
        public int mTextId;

        public static final Parcelable.Creator<ToastInfo> CREATOR = new Parcelable.Creator<ToastInfo>() {
            public ToastInfo createFromParcel(Parcel in) {
                return new ToastInfo(in);
            }

            public ToastInfo[] newArray(int size) {
                return new ToastInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * The flag goes first as a byte, then the text, then the id; ToastInfo(Parcel) mirrors
         * this sequence.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.mShowToast ? (byte) 1 : (byte) 0);
            dest.writeString(this.mText);
            dest.writeInt(this.mTextId);
        }

        public ToastInfo() {
        }

        public ToastInfo(Parcel in) {
            this.mShowToast = in.readByte() != (byte) 0;
            this.mText = in.readString();
            this.mTextId = in.readInt();
        }
    }

    /**
     * Hot-spot tag parsed from "hotSpotTag", with a boxed Long id, a jump URL string, a tag name
     * and a long view count.
     */
    public static class HotSpotTag implements Parcelable {
        @SerializedName("id")
        public Long mId;
        @SerializedName("jumpUrl")
        public String mJumpUrl;
        @SerializedName("tagName")
        public String mTagName;
        @SerializedName("tagViewCount")
        public long mTagViewCount;

        public static final Parcelable.Creator<HotSpotTag> CREATOR = new Parcelable.Creator<HotSpotTag>() {
            @Override
            public HotSpotTag createFromParcel(Parcel source) {
                return new HotSpotTag(source);
            }

            @Override
            public HotSpotTag[] newArray(int size) {
                return new HotSpotTag[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mId is unboxed to a primitive long for writing, and the constructor boxes the read
            // value back into a Long.
            dest.writeLong(this.mId);
            dest.writeString(this.mJumpUrl);
            dest.writeString(this.mTagName);
            dest.writeLong(this.mTagViewCount);
        }

        public HotSpotTag() {
        }

        public HotSpotTag(Parcel in) {
            this.mId = in.readLong();
            this.mJumpUrl = in.readString();
            this.mTagName = in.readString();
            this.mTagViewCount = in.readLong();
        }
    }

    /**
     * One CDN entry: a host string and a free-traffic flag. Arrays of it appear as mCdnList in
     * SinglePicture and Atlas, which parcel them with writeTypedArray and CdnInfo.CREATOR.
     */
    public static class CdnInfo implements Parcelable {
        @SerializedName("cdn")
        public String mCdn;
        @SerializedName("isFreeTraffic")
        public boolean mIsFreeTraffic;

        public static final Parcelable.Creator<CdnInfo> CREATOR = new Parcelable.Creator<CdnInfo>() {
            public CdnInfo createFromParcel(Parcel source) {
                return new CdnInfo(source);
            }

            public CdnInfo[] newArray(int size) {
                return new CdnInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mCdn);
            dest.writeByte(this.mIsFreeTraffic ? (byte) 1 : (byte) 0);
        }

        public CdnInfo() {
        }

        public CdnInfo(Parcel in) {
            this.mCdn = in.readString();
            this.mIsFreeTraffic = in.readByte() != (byte) 0;
        }
    }

    /**
     * Extra metadata parsed from "photoExtInfo": six strings, all parceled with writeString in
     * declaration order, so any may be null and is restored as null.
     */
    public static class PhotoExtInfo implements Parcelable {
        @SerializedName("mvTemplateId")
        public String mMvTemplateId;
        @SerializedName("mvTemplateName")
        public String mMvTemplateName;
        @SerializedName("mvCover")
        public String mMvTemplateCover;
        @SerializedName("androidMinVer")
        public String mMinVersion;
        @SerializedName("androidMaxVer")
        public String mMaxVersion;
        @SerializedName("poll")
        public String mPoll;

        public static final Parcelable.Creator<PhotoExtInfo> CREATOR = new Parcelable.Creator<PhotoExtInfo>() {
            public PhotoExtInfo createFromParcel(Parcel source) {
                return new PhotoExtInfo(source);
            }

            public PhotoExtInfo[] newArray(int size) {
                return new PhotoExtInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMvTemplateId);
            dest.writeString(this.mMvTemplateName);
            dest.writeString(this.mMvTemplateCover);
            dest.writeString(this.mMinVersion);
            dest.writeString(this.mMaxVersion);
            dest.writeString(this.mPoll);
        }

        public PhotoExtInfo() {
        }

        public PhotoExtInfo(Parcel in) {
            this.mMvTemplateId = in.readString();
            this.mMvTemplateName = in.readString();
            this.mMvTemplateCover = in.readString();
            this.mMinVersion = in.readString();
            this.mMaxVersion = in.readString();
            this.mPoll = in.readString();
        }
    }

    /**
     * Single-picture media description from the "single" key inside ext_params. Its parcel layout
     * is the type int, the CdnInfo array, the music string and the volume float.
     */
    public static class SinglePicture implements Parcelable {
        @SerializedName("type")
        public int mType;
        @SerializedName("cdnList")
        public CdnInfo[] mCdnList;
        @SerializedName("music")
        public String mMusic;
        @SerializedName("volume")
        public float mVolume;

        public static final Parcelable.Creator<SinglePicture> CREATOR = new Parcelable.Creator<SinglePicture>() {
            public SinglePicture createFromParcel(Parcel source) {
                return new SinglePicture(source);
            }

            public SinglePicture[] newArray(int size) {
                return new SinglePicture[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mType);
            dest.writeTypedArray(this.mCdnList, flags);
            dest.writeString(this.mMusic);
            dest.writeFloat(this.mVolume);
        }

        public SinglePicture() {
        }

        /**
         * Reads back the type, the CDN list (null if it was written null), the music string and
         * the volume, in the order writeToParcel used.
         */
        public SinglePicture(Parcel in) {
            this.mType = in.readInt();
            this.mCdnList = in.createTypedArray(CdnInfo.CREATOR);
            this.mMusic = in.readString();
            this.mVolume = in.readFloat();
        }
    }

    /**
     * Multi-image media description from the "atlas" key inside ext_params, holding a CDN list, a
     * string array, an array of Size2 entries, a music string and a volume.
     */
    public static class Atlas implements Parcelable {
        @SerializedName("type")
        public int mType;
        @SerializedName("cdnList")
        public CdnInfo[] mCdnList;
        @SerializedName("list")
        public String[] mList;
        @SerializedName("size")
        public Size2[] mSize;
        @SerializedName("music")
        public String mMusic;
        @SerializedName("volume")
        public float mVolume;

        public static final Parcelable.Creator<Atlas> CREATOR = new Parcelable.Creator<Atlas>() {
            public Atlas createFromParcel(Parcel source) {
                return new Atlas(source);
            }

            public Atlas[] newArray(int size) {
                return new Atlas[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * The string array is written with writeStringArray and the Size2 array with
         * writeTypedArray, so the constructor must use createStringArray and createTypedArray with
         * Size2.CREATOR at the matching positions.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mType);
            dest.writeTypedArray(this.mCdnList, flags);
            dest.writeStringArray(this.mList);
            dest.writeTypedArray(this.mSize, flags);
            dest.writeString(this.mMusic);
            dest.writeFloat(this.mVolume);
        }

        public Atlas() {
        }

        public Atlas(Parcel in) {
            this.mType = in.readInt();
            this.mCdnList = in.createTypedArray(CdnInfo.CREATOR);
            this.mList = in.createStringArray();
            this.mSize = in.createTypedArray(Size2.CREATOR);
            this.mMusic = in.readString();
            this.mVolume = in.readFloat();
        }
    }

    /**
     * Width and height as floats from keys "w" and "h", parceled width first.
     */
    public static class Size2 implements Parcelable {
        @SerializedName("w")
        public float mWidth;
        @SerializedName("h")
        public float mHeight;

        public static final Parcelable.Creator<Size2> CREATOR = new Parcelable.Creator<Size2>() {
            public Size2 createFromParcel(Parcel source) {
                return new Size2(source);
            }

            public Size2[] newArray(int size) {
                return new Size2[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.mWidth);
            dest.writeFloat(this.mHeight);
        }

        public Size2() {
        }

        public Size2(Parcel in) {
            this.mWidth = in.readFloat();
            this.mHeight = in.readFloat();
        }
    }

    /**
     * Album data from "photo_album" with a boxed Integer id, a name and an index. PhotoEntity does
     * not include it in its own parcel, so these methods run only when an AlbumInfo is parceled by
     * itself.
     */
    public static class AlbumInfo implements Parcelable {
        @SerializedName("album_id")
        public Integer mAlbumId;
        @SerializedName("album_name")
        public String mAlbumName;
        @SerializedName("index")
        public int mIndex;

        public static final Parcelable.Creator<AlbumInfo> CREATOR = new Parcelable.Creator<AlbumInfo>() {
            public AlbumInfo createFromParcel(Parcel source) {
                return new AlbumInfo(source);
            }

            public AlbumInfo[] newArray(int size) {
                return new AlbumInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // mAlbumId is unboxed for writeInt, and readInt in the constructor boxes it back.
            dest.writeInt(this.mAlbumId);
            dest.writeString(this.mAlbumName);
            dest.writeInt(this.mIndex);
        }

        public AlbumInfo() {
        }

        public AlbumInfo(Parcel in) {
            this.mAlbumId = in.readInt();
            this.mAlbumName = in.readString();
            this.mIndex = in.readInt();
        }
    }

    /**
     * Media parameters from "ext_params": type, pixel and cover sizes, an interval, a color
     * string, optional Atlas and SinglePicture objects, a long count and an int length.
     */
    public static class ExtParams implements Parcelable {
        @SerializedName("mtype")
        public int mType;
        @SerializedName("w")
        public int mWidth;
        @SerializedName("h")
        public int mHeight;
        @SerializedName("cw")
        public int mCoverWidth;
        @SerializedName("ch")
        public int mCoverHeight;
        @SerializedName("interval")
        public int mDelay;
        /**
         * Defaults to the string "00000000" when the JSON has no "color" key; the Parcel
         * constructor overwrites it with whatever string was written.
         */
        @SerializedName("color")
        public String mColor = "00000000";
        @SerializedName("atlas")
        public Atlas mAtlas;
        @SerializedName("single")
        public SinglePicture mSinglePicture;
        @SerializedName("kwaikoin")
        public long mKoinCount;
        @SerializedName("video")
        public int mLength;

        public static final Parcelable.Creator<ExtParams> CREATOR = new Parcelable.Creator<ExtParams>() {
            public ExtParams createFromParcel(Parcel source) {
                return new ExtParams(source);
            }

            public ExtParams[] newArray(int size) {
                return new ExtParams[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven values: six ints, the color string, the two nested parcelables, the long
         * count and the final int. ExtParams(Parcel) reads them in the same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mType);
            dest.writeInt(this.mWidth);
            dest.writeInt(this.mHeight);
            dest.writeInt(this.mCoverWidth);
            dest.writeInt(this.mCoverHeight);
            dest.writeInt(this.mDelay);
            dest.writeString(this.mColor);
            // Atlas and SinglePicture are each written with writeParcelable, so either may be null
            // and the other still round-trips.
            dest.writeParcelable(this.mAtlas, flags);
            dest.writeParcelable(this.mSinglePicture, flags);
            dest.writeLong(this.mKoinCount);
            dest.writeInt(this.mLength);
        }

        public ExtParams() {
        }

        /**
         * Reads the six leading ints in write order (type, width, height, cover width, cover
         * height, interval), then the remaining five values.
         */
        public ExtParams(Parcel in) {
            this.mType = in.readInt();
            this.mWidth = in.readInt();
            this.mHeight = in.readInt();
            this.mCoverWidth = in.readInt();
            this.mCoverHeight = in.readInt();
            this.mDelay = in.readInt();
            this.mColor = in.readString();
            this.mAtlas = in.readParcelable(Atlas.class.getClassLoader());
            this.mSinglePicture = in.readParcelable(SinglePicture.class.getClassLoader());
            this.mKoinCount = in.readLong();
            this.mLength = in.readInt();
        }
    }

    /**
     * Distance data from "location": a double distance, a province string and an int from
     * "distanceExp", parceled in that order.
     */
    public static class DistanceInfo implements Parcelable {
        @SerializedName("distance")
        public double mDistance;
        @SerializedName("province")
        public String mProvince;
        @SerializedName("distanceExp")
        public int mDistanceExp;

        public static final Parcelable.Creator<DistanceInfo> CREATOR = new Parcelable.Creator<DistanceInfo>() {
            public DistanceInfo createFromParcel(Parcel in) {
                return new DistanceInfo(in);
            }

            public DistanceInfo[] newArray(int size) {
                return new DistanceInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * Writes the double first, then the string and the int; DistanceInfo(Parcel) reads back
         * the same three types in the same sequence.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.mDistance);
            dest.writeString(this.mProvince);
            dest.writeInt(this.mDistanceExp);
        }

        public DistanceInfo() {
        }

        public DistanceInfo(Parcel in) {
            this.mDistance = in.readDouble();
            this.mProvince = in.readString();
            this.mDistanceExp = in.readInt();
        }
    }
}
