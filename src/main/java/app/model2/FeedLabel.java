/*
 * Carries a typed text label that is filled from JSON through the serialized names and passed
 * across components as a Parcel of its two fields. mType defaults to 0 when the JSON omits it.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedLabel implements Parcelable {
    @SerializedName("type")
    public int mType = 0;

    @SerializedName("description")
    public String mDescription;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads mType and then mDescription, the same order as here.
        dest.writeInt(this.mType);
        dest.writeString(this.mDescription);
    }

    public FeedLabel() {
    }

    public FeedLabel(Parcel in) {
        this.mType = in.readInt();
        this.mDescription = in.readString();
    }

    public static final Parcelable.Creator<FeedLabel> CREATOR = new Parcelable.Creator<FeedLabel>() {
        @Override
        public FeedLabel createFromParcel(Parcel source) {
            return new FeedLabel(source);
        }

        @Override
        public FeedLabel[] newArray(int size) {
            return new FeedLabel[size];
        }
    };

}
