/*
 * Holds the duet fields of a JSON payload under their Gson names and carries them between Android
 * components as a Parcelable.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DuetInfo implements Parcelable {


    @SerializedName(value = "duetSourcePhotoId")
    public String mSourcePhotoId;
    @SerializedName(value = "allowDuet")
    public boolean mAllowDuet;
    @SerializedName(value = "duetSourceUserName")
    public String mSourceUserName;


    public DuetInfo() {
    }

    /**
     * Reads must follow the order of writeToParcel: the source photo id first, then the allow flag
     * as a byte, then the source user name.
     */
    public DuetInfo(Parcel in) {
        mSourcePhotoId = in.readString();
        // The flag is written as 1 or 0, and any nonzero byte reads back as true.
        mAllowDuet = in.readByte() != 0;
        mSourceUserName = in.readString();
    }

    /**
     * The write order must match the Parcel constructor, because Parcel data is positional and has
     * no field tags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSourcePhotoId);
        dest.writeByte((byte) (mAllowDuet ? 1 : 0));
        dest.writeString(mSourceUserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays during
     * unparceling.
     */
    public static final Creator<DuetInfo> CREATOR = new Creator<DuetInfo>() {
        @Override
        public DuetInfo createFromParcel(Parcel in) {
            return new DuetInfo(in);
        }

        @Override
        public DuetInfo[] newArray(int size) {
            return new DuetInfo[size];
        }
    };
}
