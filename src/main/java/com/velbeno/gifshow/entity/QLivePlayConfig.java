/*
 * Holds the live-play configuration returned by a JSON response and carries it between Android
 * components as a Parcelable. Gson maps JSON keys onto the public fields through @SerializedName.
 * Helper methods then derive playback URLs, hosts, stream type and validity from mPlayUrls,
 * mZtPlayConfig and mLivePushSource. Nested beans for the buffer settings, notices, play URLs and
 * sticker each parcel themselves, and the outer writeToParcel nests them. Parcel support relies on
 * writeToParcel and the Parcel constructor touching fields in exactly the same order.
 */
package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import app.util5.StringUtils;

import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.model.LiveRoomConfig;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@Keep
public class QLivePlayConfig implements Parcelable {
    public long mRequestCostTime;
    @SerializedName("watchingCount")
    public int mWatchingCount;
    @SerializedName("race")
    public Race mRace;
    @SerializedName("likeCount")
    public int mLikeCount;
    @SerializedName("displayWatchingCount")
    public String mDisplayWatchingCount;
    @SerializedName("liveOfficialOperator")
    public boolean mLiveOfficial;
    /**
     * The JSON key contains a hyphen, which is why an explicit name is needed instead of the field
     * name.
     */
    @SerializedName("host-name")
    public String mHostname;
    @SerializedName("result")
    public int mResult;
    @SerializedName("displayLikeCount")
    public String mDisplayLikeCount;
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("noticeDisplayDuration")
    public int mNoticeDisplayDuration;
    @SerializedName("liveConfig")
    public LiveConfigBean mLiveConfig;
    /**
     * Starts empty, so a freshly built config always has a list, but the Parcel constructor
     * replaces it with the list rebuilt from the parcel.
     */
    @SerializedName("noticeList")
    public ArrayList<NoticeContent> mNoticeList = new ArrayList<>();
    @SerializedName("playUrls")
    public PlayUrlsBean mPlayUrls;
    @SerializedName("socketServer")
    public ArrayList<String> mSocketServer = new ArrayList<>();
    @SerializedName("locale")
    public String mLocale;
    @SerializedName("token")
    public String mToken;
    @SerializedName("bucket")
    public int mBucket;
    @SerializedName("isMuted")
    public boolean mIsMuted;
    /**
     * mIsDelay, mCloseType, mOldStartTime, mOldEndTime and mHasAutoEnterNextPhoto are not written
     * to the parcel, so after a parcel round trip they go back to false or zero.
     */
    @SerializedName("isDelay")
    public boolean mIsDelay;
    @SerializedName("isChatting")
    public boolean isChatting;
    @SerializedName("isPking")
    public boolean isPking;
    @SerializedName("closeType")
    public int mCloseType;
    @SerializedName("chatUserId")
    public long mChatUserId;
    @SerializedName("chatUserName")
    public String mChatUserName;
    @SerializedName("chatUserUrl")
    public String mChatUserUrl;
    @SerializedName("oldStartTime")
    public long mOldStartTime;
    @SerializedName("oldEndTime")
    public long mOldEndTime;
    /**
     * Defaults to an empty string instead of null. After unparcelling it holds whatever string was
     * written.
     */
    @SerializedName("attach")
    public String mAttach = "";
    @SerializedName("sticker")
    public StickerBean mLiveSticker;
    public String mLiveRequestType;
    private String mLiveSourceStr;
    //本次直播是否已经结束
    private transient boolean mIsLiveEnd;
    public boolean mHasAutoEnterNextPhoto;
    @SerializedName("startTime")
    public long mStartTime;
    @SerializedName("endTime")
    public long mEndTime;
    @SerializedName("ztPlayConfig")
    public String mZtPlayConfig;
    @SerializedName("liveOriginalSource")
    public String mLivePushSource;
    @SerializedName("liveRoomConfig")
    public LiveRoomConfig mLiveRoomConfig;

    /**
     * Returns null when mPlayUrls is null. Otherwise it returns a new list of up to two URLs,
     * master first. The backup URL is dropped when it is empty or identical to the master. For
     * example, master "a" with backup "a" gives ["a"], and two empty URLs give an empty list.
     */
    public List<String> getLiveUrls() {
        List<String> urls = null;
        if (mPlayUrls != null) {
            urls = new ArrayList<>();
            CDNUrl master = mPlayUrls.mMaster;
            if (master != null && !StringUtils.isEmpty(master.mUrl)) {
                urls.add(mPlayUrls.mMaster.mUrl);
            }
            CDNUrl backup = mPlayUrls.mBackup;
            if (backup != null && !StringUtils.isEmpty(backup.mUrl) && !urls.contains(mPlayUrls.mBackup.mUrl)) {
                urls.add(mPlayUrls.mBackup.mUrl);
            }
        }
        return urls;
    }

    public List<String> getLiveUrlHosts() {
        List<String> hosts = null;
        if (mPlayUrls != null) {
            hosts = new ArrayList<>();
            CDNUrl master = mPlayUrls.mMaster;
            if (master != null && !StringUtils.isEmpty(master.mUrl)) {
                hosts.add(URI.create(mPlayUrls.mMaster.mUrl).getHost());
            }
            CDNUrl backup = mPlayUrls.mBackup;
            if (backup != null && !StringUtils.isEmpty(backup.mUrl)) {
                URI uri = URI.create(mPlayUrls.mBackup.mUrl);
                if (!hosts.contains(uri.getHost())) {
                    hosts.add(uri.getHost());
                }
            }
        }
        return hosts;
    }

    /**
     * Puts the literal first, so a null mLivePushSource simply yields false.
     */
    public boolean isAudioLive() {
        return "PHONE_AUDIO".equals(mLivePushSource);
    }

    public boolean isCloudLive() {
        return "CLOUD".equals(mLivePushSource);
    }

    /**
     * Returns the field itself, not a copy, so changes the caller makes to the list change this
     * config.
     */
    public List<String> getSocketServer() {
        return mSocketServer;
    }

    public void setWatchingCount(int count) {
        mWatchingCount = count;
    }

    /**
     * True when there is at least one usable CDN URL, or when mZtPlayConfig is non-empty, so
     * either source is enough to attempt playback.
     */
    public boolean hasValidLivePlayInfo() {
        return hasValidUrls() || !StringUtils.isEmpty(mZtPlayConfig);
    }

    /**
     * Applies the same checks as getLiveUrls, so it returns true exactly when getLiveUrls would
     * return a non-empty list.
     */
    public boolean hasValidUrls() {
        if (mPlayUrls != null) {
            CDNUrl master = mPlayUrls.mMaster;
            if (master != null && !StringUtils.isEmpty(master.mUrl)) {
                return true;
            }
            CDNUrl backup = mPlayUrls.mBackup;
            if (backup != null && !StringUtils.isEmpty(backup.mUrl)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLiveEnd() {
        return mIsLiveEnd;
    }

    public void setIsLiveEnd(boolean isEnd) {
        mIsLiveEnd = isEnd;
    }

    public String getLiveRequestType() {
        return mLiveRequestType;
    }

    public void setLiveRequestType(String liveRequestType) {
        this.mLiveRequestType = liveRequestType;
    }

    public String getLiveStreamId() {
        return mLiveStreamId;
    }

    public String getLiveSourceStr() {
        return mLiveSourceStr;
    }

    public void setLiveSourceStr(String mLiveSourceStr) {
        this.mLiveSourceStr = mLiveSourceStr;
    }

    @Override
    public String toString() {
        return "QLivePlayConfig{" +
                "mRequestCostTime=" + mRequestCostTime +
                ", mWatchingCount=" + mWatchingCount +
                ", mRace=" + mRace +
                ", mLikeCount=" + mLikeCount +
                ", mDisplayWatchingCount='" + mDisplayWatchingCount + '\'' +
                ", mHostname='" + mHostname + '\'' +
                ", mDisplayLikeCount='" + mDisplayLikeCount + '\'' +
                ", mLiveStreamId='" + mLiveStreamId + '\'' +
                ", mNoticeDisplayDuration=" + mNoticeDisplayDuration +
                ", mLiveConfig=" + mLiveConfig +
                ", mNoticeList=" + mNoticeList +
                ", mPlayUrls=" + mPlayUrls +
                ", mSocketServer=" + mSocketServer +
                ", mLocale='" + mLocale + '\'' +
                ", mToken='" + mToken + '\'' +
                ", mBucket=" + mBucket +
                ", mIsMuted=" + mIsMuted +
                ", mAttach='" + mAttach + '\'' +
                ", mChatUserId=" + mChatUserId +
                '}';
    }

    /**
     * Android calls this to rebuild instances from a Parcel through the Parcel constructor below.
     */
    public static final Creator<QLivePlayConfig> CREATOR = new Creator<QLivePlayConfig>() {
        @Override
        public QLivePlayConfig createFromParcel(Parcel in) {
            return new QLivePlayConfig(in);
        }

        @Override
        public QLivePlayConfig[] newArray(int size) {
            return new QLivePlayConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads values back by position. Adding, removing or reordering a write
     * here without the same change there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mRequestCostTime);
        dest.writeInt(this.mWatchingCount);
        // Race goes through Java serialization and is cast back on read, so Race must be
        // Serializable.
        dest.writeSerializable(this.mRace);
        dest.writeInt(this.mLikeCount);
        dest.writeString(this.mDisplayWatchingCount);
        // Booleans travel as a byte, 1 or 0, and are read back as "not zero".
        dest.writeByte(this.mLiveOfficial ? (byte) 1 : (byte) 0);
        dest.writeString(this.mHostname);
        dest.writeInt(this.mResult);
        dest.writeString(this.mDisplayLikeCount);
        dest.writeString(this.mLiveStreamId);
        dest.writeInt(this.mNoticeDisplayDuration);
        // Pairs with createTypedArrayList(NoticeContent.CREATOR) in the constructor.
        dest.writeTypedList(this.mNoticeList);
        // writeParcelable records the object's class name before its contents and accepts null, so
        // a missing mPlayUrls is unparcelled as null.
        dest.writeParcelable(this.mPlayUrls, flags);
        dest.writeStringList(this.mSocketServer);
        dest.writeString(this.mLocale);
        dest.writeString(this.mToken);
        dest.writeInt(this.mBucket);
        dest.writeByte(this.mIsMuted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChatting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPking ? (byte) 1 : (byte) 0);
        dest.writeString(this.mAttach);
        dest.writeParcelable(this.mLiveConfig, flags);
        dest.writeLong(this.mChatUserId);
        dest.writeString(this.mChatUserName);
        dest.writeString(this.mChatUserUrl);
        // Written as 0x01 or 0x00, which decodes the same way as the 1 or 0 bytes used elsewhere.
        dest.writeByte(mIsLiveEnd ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(this.mLiveSourceStr);
        dest.writeString(this.mLiveRequestType);
        // Trailing fields; a failure here is only logged
        try {
            // mLiveOfficial and mResult are written a second time here. The constructor reads both
            // positions, and the second read is the value that remains.
            dest.writeByte(this.mLiveOfficial ? (byte) 1 : (byte) 0);
            dest.writeInt(this.mResult);
            dest.writeLong(this.mStartTime);
            dest.writeLong(this.mEndTime);
            dest.writeString(this.mZtPlayConfig);
            dest.writeParcelable(this.mLiveRoomConfig, flags);
            dest.writeString(this.mLivePushSource);
            dest.writeParcelable(this.mLiveSticker, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Nested parcelables are loaded with
     * their own class loaders.
     */
    public QLivePlayConfig(Parcel source) {
        this.mRequestCostTime = source.readLong();
        this.mWatchingCount = source.readInt();
        this.mRace = (Race) source.readSerializable();
        this.mLikeCount = source.readInt();
        this.mDisplayWatchingCount = source.readString();
        this.mLiveOfficial = source.readByte() != 0;
        this.mHostname = source.readString();
        this.mResult = source.readInt();
        this.mDisplayLikeCount = source.readString();
        this.mLiveStreamId = source.readString();
        this.mNoticeDisplayDuration = source.readInt();
        // Rebuilds each notice through NoticeContent.CREATOR, replacing the empty list set at the
        // field declaration.
        this.mNoticeList = source.createTypedArrayList(NoticeContent.CREATOR);
        this.mPlayUrls = source.readParcelable(PlayUrlsBean.class.getClassLoader());
        this.mSocketServer = source.createStringArrayList();
        this.mLocale = source.readString();
        this.mToken = source.readString();
        this.mBucket = source.readInt();
        this.mIsMuted = source.readByte() != 0;
        this.isChatting = source.readByte() != 0;
        this.isPking = source.readByte() != 0;
        this.mAttach = source.readString();
        this.mLiveConfig = source.readParcelable(LiveConfigBean.class.getClassLoader());
        this.mChatUserId = source.readLong();
        this.mChatUserName = source.readString();
        this.mChatUserUrl = source.readString();
        this.mIsLiveEnd = source.readByte() != 0;
        this.mLiveSourceStr = source.readString();
        this.mLiveRequestType = source.readString();
        // If anything in this trailing section throws, the exception is only printed. Fields
        // already read keep their values, and the rest keep their defaults: false, 0, or null.
        try {
            // Overwrites the mLiveOfficial and mResult values read earlier with the second copies
            // written at the end of writeToParcel.
            this.mLiveOfficial = source.readByte() != 0;
            this.mResult = source.readInt();
            this.mStartTime = source.readLong();
            this.mEndTime = source.readLong();
            this.mZtPlayConfig = source.readString();
            this.mLiveRoomConfig = source.readParcelable(LiveRoomConfig.class.getClassLoader());
            this.mLivePushSource = source.readString();
            this.mLiveSticker = source.readParcelable(StickerBean.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the player buffer settings: a maximum buffer time, a raw config string, and the
     * nested BufferConfigBean.
     */
    @Keep
    public static class LiveConfigBean implements Parcelable {
        @SerializedName("bufferTimeMax")
        public int mBufferTimeMax;
        @SerializedName("configJson")
        public String mConfigJson;
        @SerializedName("bufferConfig")
        public BufferConfigBean mBufferConfig;

        public LiveConfigBean() {
        }

        @Override
        public String toString() {
            return "LiveConfigBean{" +
                    "mBufferTimeMax=" + mBufferTimeMax +
                    ", mConfigJson='" + mConfigJson + '\'' +
                    ", mBufferConfig=" + mBufferConfig +
                    '}';
        }

        /**
         * Five integer buffer settings. JSON mapping uses the same five key names as its separate
         * Stag TypeAdapter, and parcelling writes the ints in declaration order.
         */
        @Keep
        public static class BufferConfigBean implements Parcelable {
            @SerializedName("bufferStrategy")
            public int mBufferStrategy;
            @SerializedName("firstBufferTime")
            public int mFirstBufferTime;
            @SerializedName("minBufferTime")
            public int mMinBufferTime;
            @SerializedName("bufferIncrementStep")
            public int mBufferIncrementStep;
            @SerializedName("bufferSmoothTime")
            public int mBufferSmoothTime;

            public BufferConfigBean() {
            }

            @Override
            public String toString() {
                return "BufferConfigBean{" +
                        "mBufferStrategy=" + mBufferStrategy +
                        ", mFirstBufferTime=" + mFirstBufferTime +
                        ", mMinBufferTime=" + mMinBufferTime +
                        ", mBufferIncrementStep=" + mBufferIncrementStep +
                        ", mBufferSmoothTime=" + mBufferSmoothTime +
                        '}';
            }

            public static final Creator<BufferConfigBean> CREATOR = new Creator<BufferConfigBean>() {
                @Override
                public BufferConfigBean createFromParcel(Parcel in) {
                    return new BufferConfigBean(in);
                }

                @Override
                public BufferConfigBean[] newArray(int size) {
                    return new BufferConfigBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay in step with the Parcel constructor below, because the five ints are read
             * back by position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.mBufferStrategy);
                dest.writeInt(this.mFirstBufferTime);
                dest.writeInt(this.mMinBufferTime);
                dest.writeInt(this.mBufferIncrementStep);
                dest.writeInt(this.mBufferSmoothTime);
            }

            public BufferConfigBean(Parcel source) {
                this.mBufferStrategy = source.readInt();
                this.mFirstBufferTime = source.readInt();
                this.mMinBufferTime = source.readInt();
                this.mBufferIncrementStep = source.readInt();
                this.mBufferSmoothTime = source.readInt();
            }
        }

        public static final Creator<LiveConfigBean> CREATOR = new Creator<LiveConfigBean>() {
            @Override
            public LiveConfigBean createFromParcel(Parcel in) {
                return new LiveConfigBean(in);
            }

            @Override
            public LiveConfigBean[] newArray(int size) {
                return new LiveConfigBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The nested buffer config goes through writeParcelable, so a null mBufferConfig is
         * unparcelled as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mBufferTimeMax);
            dest.writeString(this.mConfigJson);
            dest.writeParcelable(this.mBufferConfig, flags);
        }

        public LiveConfigBean(Parcel source) {
            this.mBufferTimeMax = source.readInt();
            this.mConfigJson = source.readString();
            this.mBufferConfig = source.readParcelable(BufferConfigBean.class.getClassLoader());
        }
    }

    /**
     * Leaves every field at its declared default: both lists empty, mAttach an empty string, and
     * everything else zero, false or null.
     */
    public QLivePlayConfig() {
    }

    /**
     * A single notice entry in mNoticeList, made up of four strings. mContent starts as an empty
     * string but takes whatever the parcel holds when rebuilt.
     */
    @Keep
    public static class NoticeContent implements Parcelable {
        @SerializedName("userId")
        public String mUserId;
        @SerializedName("userName")
        public String mUserName;
        @SerializedName("userGender")
        public String mUserGender;
        @SerializedName("content")
        public String mContent = "";

        public NoticeContent() {
        }

        public static final Creator<NoticeContent> CREATOR = new Creator<NoticeContent>() {
            @Override
            public NoticeContent createFromParcel(Parcel in) {
                return new NoticeContent(in);
            }

            @Override
            public NoticeContent[] newArray(int size) {
                return new NoticeContent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUserId);
            dest.writeString(this.mUserName);
            dest.writeString(this.mUserGender);
            dest.writeString(this.mContent);
        }

        public NoticeContent(Parcel source) {
            this.mUserId = source.readString();
            this.mUserName = source.readString();
            this.mUserGender = source.readString();
            this.mContent = source.readString();
        }
    }

    /**
     * Holds the master and backup CDN URLs that getLiveUrls, getLiveUrlHosts and hasValidUrls
     * inspect. mPushCdn and mRetry are only carried along with them.
     */
    @Keep
    public static class PlayUrlsBean implements Parcelable {
        @SerializedName("master")
        public CDNUrl mMaster;
        @SerializedName("backup")
        public CDNUrl mBackup;
        @SerializedName("pushCdn")
        public String mPushCdn;
        @SerializedName("retry")
        public int mRetry;

        @Override
        public String toString() {
            return "PlayUrlsBean{" +
                    "mMaster=" + mMaster +
                    ", mBackup=" + mBackup +
                    ", mPushCdn='" + mPushCdn + '\'' +
                    ", mRetry=" + mRetry +
                    '}';
        }

        public static final Creator<PlayUrlsBean> CREATOR = new Creator<PlayUrlsBean>() {
            @Override
            public PlayUrlsBean createFromParcel(Parcel in) {
                return new PlayUrlsBean(in);
            }

            @Override
            public PlayUrlsBean[] newArray(int size) {
                return new PlayUrlsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both CDN URLs use writeParcelable, so either one may be null. The URL helpers in the
         * outer class check for that before using mUrl.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mMaster, flags);
            dest.writeParcelable(this.mBackup, flags);
            dest.writeString(this.mPushCdn);
            dest.writeInt(this.mRetry);
        }

        public PlayUrlsBean(Parcel source) {
            this.mMaster = source.readParcelable(CDNUrl.class.getClassLoader());
            this.mBackup = source.readParcelable(CDNUrl.class.getClassLoader());
            this.mPushCdn = source.readString();
            this.mRetry = source.readInt();
        }

        public PlayUrlsBean() {
        }
    }

    /**
     * Sticker shown on the live stream, with an id, an x and y position, and text. It is written
     * last in the outer parcel, inside the trailing try block.
     */
    public static class StickerBean implements Parcelable {
        @SerializedName("stickerId")
        public long mStickerId = 0;
        @SerializedName("posX")
        public float mPosX = 0;
        @SerializedName("posY")
        public float mPosY = 0;
        @SerializedName("content")
        public String mContent;

        public StickerBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The long, two floats and a string must be read back in this same order by the
         * constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.mStickerId);
            dest.writeFloat(this.mPosX);
            dest.writeFloat(this.mPosY);
            dest.writeString(this.mContent);
        }

        public StickerBean(Parcel in) {
            this.mStickerId = in.readLong();
            this.mPosX = in.readFloat();
            this.mPosY = in.readFloat();
            this.mContent = in.readString();
        }

        public static final Creator<StickerBean> CREATOR = new Creator<StickerBean>() {
            @Override
            public StickerBean createFromParcel(Parcel source) {
                return new StickerBean(source);
            }

            @Override
            public StickerBean[] newArray(int size) {
                return new StickerBean[size];
            }
        };
    }
}
