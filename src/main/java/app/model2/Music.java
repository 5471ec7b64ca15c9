/*
 * Describes one music track as it arrives in JSON, with a Gson name for every field, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form one
 * positional contract: each field is written and read back in the same order and with the same
 * encoding. Enums are stored as ordinals with -1 for null, booleans as bytes, and nested objects
 * through their own CREATOR. equals and hashCode rest only on the id and the type. Two nested
 * Parcelable classes hold the beat file URL and the extra-view channel number.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.serialization.JsonExpose;
import com.google.gson.annotations.SerializedName;

import com.velbeno.gifshow.entity.UserInfo;
import com.velbeno.gifshow.model.AuditStatus;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.model.MusicType;

import java.util.Arrays;

public class Music implements Parcelable {

    @JsonExpose
    @SerializedName("viewCount")
    public int mViewCount;

    @JsonExpose
    @SerializedName("id")
    public String mId;

    @JsonExpose
    @SerializedName("type")
    public MusicType mType;

    @JsonExpose
    @SerializedName("newType")
    public MusicType mNewType;

    @JsonExpose
    @SerializedName("name")
    public String mName;

    @JsonExpose
    @SerializedName("url")
    public String mUrl;

    @JsonExpose
    @SerializedName("remix")
    public String mRemixUrl;

    @JsonExpose
    @SerializedName("lrc")
    public String mLrcUrl;

    @JsonExpose
    @SerializedName("artist")
    public String mArtist;

    @JsonExpose
    @SerializedName("artistId")
    public String mArtistId;

    @JsonExpose
    @SerializedName("lyrics")
    public String mLyrics;

    @JsonExpose
    @SerializedName("image")
    public String mImageUrl;

    /**
     * Parceled with writeTypedArray and read back with createTypedArray(CDNUrl.CREATOR), so a null
     * array stays null and every element uses CDNUrl's own parceling.
     */
    @JsonExpose
    @SerializedName("imageUrls")
    public CDNUrl[] mImageUrls;

    @JsonExpose
    @SerializedName("auditionUrl")
    public String mAuditionUrl;

    @JsonExpose
    @SerializedName("avatarUrl")
    public String mAvatarUrl;

    /**
     * A nested Parcelable that writeParcelable stores together with its class name, so a null
     * value survives the round trip.
     */
    @JsonExpose
    @SerializedName("musicExtraView")
    public MusicTopInfo mMusicExtraView;

    @JsonExpose
    @SerializedName("duration")
    public int mDuration;

    @JsonExpose
    @SerializedName("desc")
    public String mDescription;

    @JsonExpose
    @SerializedName("chorus")
    public int mChorus;

    @JsonExpose
    @SerializedName("begin")
    public int mBeginTime;

    @JsonExpose
    @SerializedName("end")
    public int mEndTime;

    @JsonExpose
    @SerializedName("hasBeat")
    public boolean mHasBeat;

    @JsonExpose
    @SerializedName("beat")
    public MusicBeatInfo mBeatInfo;

    @JsonExpose
    @SerializedName("expTag")
    public String mExpTag;

    @JsonExpose
    @SerializedName("status")
    public int mStatus;

    @JsonExpose
    @SerializedName("instrumental")
    public boolean mInstrumental;

    /**
     * 用户资料
     */
    @JsonExpose
    @SerializedName("user")
    public UserInfo mUserProfile;

    @JsonExpose
    @SerializedName("auditStatus")
    public AuditStatus mAuditStatus;

    /**
     * 歌手名
     */
    @JsonExpose
    @SerializedName("artistName")
    public String mArtistName;

    @JsonExpose
    @SerializedName("uploadTime")
    public String mUploadTime;

    @JsonExpose
    @SerializedName("hasFavorite")
    public int mHasFavorite;

    @JsonExpose
    @SerializedName("photoCount")
    public int mPhotoCount;

    @JsonExpose
    @SerializedName("nameHighlight")
    public String mNameHighlight;

    /**
     * ugc音乐来自视频ID
     */
    @JsonExpose
    @SerializedName("ugcSoundPhotoId")
    public String mUgcSoundPhotoId;

    @JsonExpose
    @SerializedName("ugcMusicCover")
    public String mUgcMusicCover;

    /**
     * Gson calls the no-arg constructor when one exists, so this "" stays when the key is missing
     * from JSON; unparceling replaces it with whatever was written, including null.
     */
    @JsonExpose
    @SerializedName("mPath")
    public String mPath = "";

    /**
     * -1 is the value when JSON has no mCategoryId key, and it survives parceling because it is
     * written as a long.
     */
    @JsonExpose
    @SerializedName("mCategoryId")
    private long mCategoryId = -1;

    /**
     * Boxed so that a missing JSON value stays null instead of false; writeValue and readValue
     * keep that null across a Parcel.
     */
    @JsonExpose
    @SerializedName("isForbidEditClip")
    public Boolean mIsForbidClip;

    @SerializedName("enterSource")
    public String mEnterSource;

    /**
     * 音乐榜单类型
     */
    @JsonExpose
    @SerializedName("rankType")
    private String mRankType;

    @JsonExpose
    @SerializedName("mChannelName")
    private String mChannelName;


    public Music() {
    }


    /**
     * Two tracks are equal only when both ids are non-empty, the ids match and the types are the
     * same constant. The middle branch tests constant empty strings, for which isEmpty is true, so
     * it never returns, and an empty id on either side gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Music)) {
            return false;
        }
        Music m = (Music) obj;
        if (!TextUtils.isEmpty(m.mId) && !TextUtils.isEmpty(mId)) {
            return TextUtils.equals(m.mId, mId)
                    && m.mType == mType;
        } else if (!TextUtils.isEmpty("")
                && !TextUtils.isEmpty("")
                && TextUtils.equals("", "")) {
            return m.mType == mType;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal objects share a non-empty id and type, so they hash alike; an id "a" with a null
        // type hashes to 31 * 97 = 3007.
        return TextUtils.isEmpty(mId) ? 0 : 31 * mId.hashCode() + (mType == null ? 0 : mType.hashCode());
    }


    /**
     * 音乐分类名
     */
    @JsonExpose
    @SerializedName("mCategoryType")
    public String mCategoryType;

    @JsonExpose
    @SerializedName("mPlayTime")
    private long mPlayTime;

    @JsonExpose
    @SerializedName("mIsRecommend")
    private boolean mIsRecommend;

    @Override
    public String toString() {
        // Several entries print constant literals rather than fields. mStatus, mEnterSource,
        // mRankType and mMusicExtraView do not appear at all.
        return "Music{" +
                "mId='" + mId + '\'' +
                ", mType=" + mType +
                ", mNewType=" + mNewType +
                ", mName='" + mName + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mRemixUrl='" + mRemixUrl + '\'' +
                ", mLrcUrl='" + mLrcUrl + '\'' +
                ", mArtist='" + mArtist + '\'' +
                ", mArtistId='" + mArtistId + '\'' +
                ", mLyrics='" + mLyrics + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mImageUrls=" + Arrays.toString(mImageUrls) +
                ", mAuditionUrl='" + mAuditionUrl + '\'' +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mDuration=" + mDuration +
                ", mDescription='" + mDescription + '\'' +
                ", mChorus=" + mChorus +
                ", mBeginTime=" + mBeginTime +
                ", mEndTime=" + mEndTime +
                ", mHasBeat=" + mHasBeat +
                ", mBeatInfo=" + mBeatInfo +
                ", mExpTag='" + mExpTag + '\'' +
                ", mInstrumental=" + mInstrumental +
                ", mUserProfile=" + mUserProfile +
                ", mAuditStatus=" + mAuditStatus +
                ", mArtistName='" + mArtistName + '\'' +
                ", mUploadTime='" + mUploadTime + '\'' +
                ", mHasFavorite=" + mHasFavorite +
                ", mPhotoCount=" + mPhotoCount +
                ", mNameHighlight='" + mNameHighlight + '\'' +
                ", mUgcSoundPhotoId='" + mUgcSoundPhotoId + '\'' +
                ", mPercent=" + 0.0F +
                ", mPath='" + mPath + '\'' +
                ", mFileId='" + "" + '\'' +
                ", mUgcMusicCover='" + mUgcMusicCover + '\'' +
                ", mCategoryId=" + mCategoryId +
                ", mCategoryType='" + mCategoryType + '\'' +
                ", mChannelName='" + mChannelName + '\'' +
                ", mChannel=" + null +
                ", mIsClip=" + false +
                ", mLocationPosition=" + -1 +
                ", mPlayStatus=" + 0 +
                ", mIsFromTopRecoMusic=" + false +
                ", mPlayTime=" + mPlayTime +
                ", mIsRecommend=" + mIsRecommend +
                ", mItemPosition=" + -1 +

                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write below has a matching read at the same position in the Parcel constructor, so
        // adding, removing or reordering a field here requires the same change there.
        dest.writeInt(this.mViewCount);
        dest.writeString(this.mId);
        // Written as an ordinal, with -1 for null; the reader indexes MusicType.values() with it,
        // so reordering or removing enum constants changes what a stored value decodes to, or
        // makes the index go out of bounds.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeInt(this.mNewType == null ? -1 : this.mNewType.ordinal());
        dest.writeString(this.mName);
        dest.writeString(this.mUrl);
        dest.writeString(this.mRemixUrl);
        dest.writeString(this.mLrcUrl);
        dest.writeString(this.mArtist);
        dest.writeString(this.mArtistId);
        dest.writeString(this.mLyrics);
        dest.writeString(this.mImageUrl);
        // writeTypedArray records a length of -1 for a null array, which createTypedArray turns
        // back into null.
        dest.writeTypedArray(this.mImageUrls, flags);
        dest.writeString(this.mAuditionUrl);
        dest.writeString(this.mAvatarUrl);
        // writeParcelable writes the class name before the content, so the reader must supply a
        // class loader that can find MusicTopInfo.
        dest.writeParcelable(this.mMusicExtraView, flags);
        dest.writeInt(this.mDuration);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mChorus);
        dest.writeInt(this.mBeginTime);
        dest.writeInt(this.mEndTime);
        // Booleans go out as bytes 1 or 0, because this code writes them with writeByte and reads
        // them with readByte.
        dest.writeByte((byte) (this.mHasBeat ? 1 : 0));
        dest.writeParcelable(this.mBeatInfo, flags);
        dest.writeString(this.mExpTag);
        dest.writeInt(this.mStatus);
        dest.writeByte((byte) (this.mInstrumental ? 1 : 0));
        dest.writeParcelable(this.mUserProfile, flags);
        // Same ordinal encoding as mType, read back through AuditStatus.values().
        dest.writeInt(this.mAuditStatus == null ? -1 : this.mAuditStatus.ordinal());
        dest.writeString(this.mArtistName);
        dest.writeString(this.mUploadTime);
        dest.writeInt(this.mHasFavorite);
        dest.writeInt(this.mPhotoCount);
        dest.writeString(this.mNameHighlight);
        dest.writeString(this.mUgcSoundPhotoId);
        dest.writeString(this.mPath);
        dest.writeString(this.mUgcMusicCover);
        // writeValue tags the value's type, which lets a null Boolean be told apart from false
        // when it is read.
        dest.writeValue(this.mIsForbidClip);
        dest.writeString(this.mEnterSource);
        dest.writeString(this.mRankType);
        // mCategoryId and mPlayTime are longs and must be read with readLong, or every later read
        // is misaligned.
        dest.writeLong(this.mCategoryId);
        dest.writeString(this.mChannelName);
        dest.writeString(this.mCategoryType);
        dest.writeLong(this.mPlayTime);
        dest.writeByte((byte) (mIsRecommend ? 1 : 0));
    }


    /**
     * Reads each field at the position writeToParcel gave it; an extra or missing read shifts
     * every later field.
     */
    public Music(Parcel in) {
        this.mViewCount = in.readInt();
        this.mId = in.readString();
        int tmpMType = in.readInt();
        // A stored ordinal of 2 becomes MusicType.values()[2], and -1 becomes null.
        this.mType = tmpMType == -1 ? null : MusicType.values()[tmpMType];
        int tmpMNewType = in.readInt();
        this.mNewType = tmpMNewType == -1 ? null : MusicType.values()[tmpMNewType];
        this.mName = in.readString();
        this.mUrl = in.readString();
        this.mRemixUrl = in.readString();
        this.mLrcUrl = in.readString();
        this.mArtist = in.readString();
        this.mArtistId = in.readString();
        this.mLyrics = in.readString();
        this.mImageUrl = in.readString();
        this.mImageUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mAuditionUrl = in.readString();
        this.mAvatarUrl = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable
        // recorded.
        this.mMusicExtraView = in.readParcelable(MusicTopInfo.class.getClassLoader());
        this.mDuration = in.readInt();
        this.mDescription = in.readString();
        this.mChorus = in.readInt();
        this.mBeginTime = in.readInt();
        this.mEndTime = in.readInt();
        this.mHasBeat = in.readByte() != 0;
        this.mBeatInfo = in.readParcelable(MusicBeatInfo.class.getClassLoader());
        this.mExpTag = in.readString();
        this.mStatus = in.readInt();
        this.mInstrumental = in.readByte() != 0;
        this.mUserProfile = in.readParcelable(UserInfo.class.getClassLoader());
        int tmpMAuditStatus = in.readInt();
        this.mAuditStatus = tmpMAuditStatus == -1 ? null : AuditStatus.values()[tmpMAuditStatus];
        this.mArtistName = in.readString();
        this.mUploadTime = in.readString();
        this.mHasFavorite = in.readInt();
        this.mPhotoCount = in.readInt();
        this.mNameHighlight = in.readString();
        this.mUgcSoundPhotoId = in.readString();
        this.mPath = in.readString();
        this.mUgcMusicCover = in.readString();
        // readValue returns an Object, so the cast restores the Boolean, null included.
        this.mIsForbidClip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mEnterSource = in.readString();
        this.mRankType = in.readString();
        this.mCategoryId = in.readLong();
        this.mChannelName = in.readString();
        this.mCategoryType = in.readString();
        this.mPlayTime = in.readLong();
        // Any nonzero byte counts as true, matching the 1 or 0 written for mIsRecommend.
        this.mIsRecommend = in.readByte() == 0 ? false : true;
    }

    /**
     * Android's unparceling finds this static CREATOR by name and uses it to rebuild tracks and
     * arrays of tracks.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };


    /**
     * Holds the beat file URL from the JSON "file" key; its only constructor reads that single
     * string back from a Parcel.
     */
    public static class MusicBeatInfo implements Parcelable {

        @SerializedName("file")
        public String mBeatFileUrl;


        public MusicBeatInfo(Parcel in) {
            mBeatFileUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mBeatFileUrl);
        }

        public static final Creator<MusicBeatInfo> CREATOR = new Creator<MusicBeatInfo>() {
            @Override
            public MusicBeatInfo createFromParcel(Parcel in) {
                return new MusicBeatInfo(in);
            }

            @Override
            public MusicBeatInfo[] newArray(int size) {
                return new MusicBeatInfo[size];
            }
        };
    }

    /**
     * Holds the JSON "channel" number; its only constructor reads that single int back from a
     * Parcel.
     */
    public static class MusicTopInfo implements Parcelable {

        @SerializedName("channel")
        public int mMusicTopType;

        public MusicTopInfo(Parcel in) {
            mMusicTopType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mMusicTopType);
        }

        public static final Creator<MusicTopInfo> CREATOR = new Creator<MusicTopInfo>() {
            @Override
            public MusicTopInfo createFromParcel(Parcel in) {
                return new MusicTopInfo(in);
            }

            @Override
            public MusicTopInfo[] newArray(int size) {
                return new MusicTopInfo[size];
            }
        };
    }
}
