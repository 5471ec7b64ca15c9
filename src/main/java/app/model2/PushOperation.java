/*
 * Carries a push message's deep link, icon URL, text, type, id and operation flag, filled from
 * snake_case JSON keys, between components as a Parcelable. The only constructor reads from a
 * Parcel, in the order writeToParcel uses.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推送运营信息
 */

public class PushOperation implements Parcelable {


    @SerializedName(value = "deep_link")
    public String mDeepLink;

    @SerializedName(value = "icon_url")
    public String mIconUrl;

    @SerializedName(value = "content")
    public String mContent;

    @SerializedName(value = "type")
    public int mType;

    @SerializedName(value = "id")
    public long mId;

    @SerializedName(value = "is_operation")
    public boolean mIsOperation;

    /**
     * The reads follow writeToParcel exactly (three strings, an int, a long, then a byte);
     * changing one side alone misaligns every later field.
     */
    public PushOperation(Parcel in) {
        mDeepLink = in.readString();
        mIconUrl = in.readString();
        mContent = in.readString();
        mType = in.readInt();
        mId = in.readLong();
        // The flag was written as 1 or 0, and any nonzero byte reads back as true.
        mIsOperation = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeepLink);
        dest.writeString(mIconUrl);
        dest.writeString(mContent);
        dest.writeInt(mType);
        dest.writeLong(mId);
        dest.writeByte((byte) (mIsOperation ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's unparceling looks up this static CREATOR to rebuild messages and arrays of
     * messages.
     */
    public static final Creator<PushOperation> CREATOR = new Creator<PushOperation>() {
        @Override
        public PushOperation createFromParcel(Parcel in) {
            return new PushOperation(in);
        }

        @Override
        public PushOperation[] newArray(int size) {
            return new PushOperation[size];
        }
    };
}
