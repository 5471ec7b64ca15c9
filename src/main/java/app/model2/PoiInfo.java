/*
 * Holds a place's title, city, address, numeric id and coordinates, filled from JSON under the
 * Gson names shown, and carries it between components as a Parcelable.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 位置信息
 */
public class PoiInfo implements Parcelable {

    @SerializedName(value = "title")
    public String mTitle;
    @SerializedName(value = "city")
    public String mCity;
    @SerializedName(value = "address")
    public String mAddress;
    @SerializedName(value = "id")
    public long mId;
    @SerializedName(value = "latitude")
    public double latitude;
    @SerializedName(value = "longitude")
    public double longitude;

    public PoiInfo() {
    }

    /**
     * The reads run in the same order as writeToParcel (three strings, then a long, then two
     * doubles), because the Parcel holds values by position only.
     */
    public PoiInfo(Parcel in) {
        mTitle = in.readString();
        mCity = in.readString();
        mAddress = in.readString();
        mId = in.readLong();
        // latitude is read before longitude, and swapping either side alone would exchange the
        // coordinates.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mCity);
        dest.writeString(mAddress);
        dest.writeLong(mId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's unparceling calls this static CREATOR to build single places and arrays of places.
     */
    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
