/*
 * Represents a tag with its id, name, photo count, highlight strings, a rich flag and an optional
 * music entry, read from JSON by the serialized names and parcelled across components. Two
 * instances compare and hash by tag name whenever the names are set, so they can serve as set
 * members or map keys by name.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TagInfo implements Parcelable {

    @SerializedName(value = "tagId")
    public long mTagId;

    @SerializedName(value = "tag")
    public String mTag;

    @SerializedName(value = "photoCount")
    public int mCount;

    @SerializedName(value = "tagNameHighlight")
    public String mTagNameHighlight;

    @SerializedName(value = "tagDescHighlight")
    public String mTagDescHighlight;

    @SerializedName(value = "rich")
    public boolean mRich;

    @SerializedName(value = "music")
    public Music mMusic;

    @Override
    public boolean equals(Object o) {
        // Name equality applies only when both names are non-null; otherwise it falls through to
        // Object identity, so two instances with null names differ unless they are the same
        // object.
        if (o instanceof TagInfo && mTag != null) {
            if (((TagInfo) o).mTag != null) {
                return mTag.equals(((TagInfo) o).mTag);
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // With a null name the identity hash is used, in line with the identity fallback in
        // equals.
        return mTag != null ? mTag.hashCode() : super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five fields in this same order.
        dest.writeLong(mTagId);
        dest.writeString(mTag);
        dest.writeInt(mCount);
        dest.writeByte((byte) (mRich ? 1 : 0));
        dest.writeParcelable(mMusic, flags);
    }

    public TagInfo() {
    }

    public TagInfo(Parcel in) {
        this.mTagId = in.readLong();
        this.mTag = in.readString();
        this.mCount = in.readInt();
        this.mRich = in.readByte() != 0;
        this.mMusic = in.readParcelable(Music.class.getClassLoader());
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
