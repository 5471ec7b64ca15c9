/*
 * Describes a feed tag (name, counts, image urls, action target, config id, time and a unique id),
 * populated from JSON by the serialized names and copied across components as a Parcel. The
 * serialization order differs from the declaration order: writeToParcel and the Parcel constructor
 * both start with mActionUrl and end with mUniqId, and they must stay aligned field by field.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

public class FeedTag implements Parcelable {

    @SerializedName("name")
    public String mName;

    @SerializedName("feedShowName")
    public boolean mShowTagName;

    @SerializedName("photoCount")
    public int mPhotoCount;

    @SerializedName("headurls")
    public CDNUrl[] mHeadUrls;

    @SerializedName("icon_url")
    public CDNUrl[] mIconUrls;

    @SerializedName("actionUrl")
    public String mActionUrl;

    @SerializedName("actionType")
    public int mActionType;

    @SerializedName("config_id")
    public String mConfigId;

    @SerializedName("time")
    public long mTime;

    @SerializedName("uniq_id")
    public String mUniqId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mActionUrl);
        dest.writeInt(mActionType);
        dest.writeInt(mPhotoCount);
        dest.writeString(mName);
        // Typed arrays are written with a length prefix, so a null array survives and comes back
        // as null through createTypedArray.
        dest.writeTypedArray(mHeadUrls, flags);
        dest.writeTypedArray(mIconUrls, flags);
        dest.writeString(mConfigId);
        dest.writeLong(mTime);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (mShowTagName ? 1 : 0));
        dest.writeString(mUniqId);
    }

    public FeedTag() {
    }

    public FeedTag(Parcel in) {
        this.mActionUrl = in.readString();
        this.mActionType = in.readInt();
        this.mPhotoCount = in.readInt();
        this.mName = in.readString();
        this.mHeadUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mIconUrls = in.createTypedArray(CDNUrl.CREATOR);
        this.mConfigId = in.readString();
        this.mTime = in.readLong();
        this.mShowTagName = in.readByte() != 0;
        this.mUniqId = in.readString();
    }

    public static final Creator<FeedTag> CREATOR = new Creator<FeedTag>() {
        @Override
        public FeedTag createFromParcel(Parcel source) {
            return new FeedTag(source);
        }

        @Override
        public FeedTag[] newArray(int size) {
            return new FeedTag[size];
        }
    };
}
