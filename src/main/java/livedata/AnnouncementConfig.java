/*
 * Announcement settings decoded from server JSON by Gson and passed between components as a
 * Parcelable. Writing and reading both go through JsonParcel, so the parcel holds one JSON string
 * built from the @SerializedName keys.
 */
package livedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The live announcement settings: whether it is on, its text, the guide text and the length limit.
 */
public class AnnouncementConfig implements Parcelable {
    @SerializedName("guideContent")
    public String mGuideContent;
    @SerializedName("content")
    public String mContent;
    @SerializedName("contentMaxLength")
    public int mContentMaxLength;
    @SerializedName("type")
    public int mType;
    /**
     * Filled from the JSON key "on", not from the field's name.
     */
    @SerializedName("on")
    public boolean mSwitchStatus;

    public AnnouncementConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored; createFromParcel must read back exactly this one string.
        JsonParcel.write(dest, this);
    }

    public static final Parcelable.Creator<AnnouncementConfig> CREATOR = new Parcelable.Creator<AnnouncementConfig>() {
        @Override
        public AnnouncementConfig createFromParcel(Parcel in) {
            return JsonParcel.read(in, AnnouncementConfig.class);
        }

        @Override
        public AnnouncementConfig[] newArray(int size) {
            return new AnnouncementConfig[size];
        }
    };
}
