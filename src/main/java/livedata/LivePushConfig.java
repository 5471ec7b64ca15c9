/*
 * Holds the server's live push settings, here only the announcement config, and parcels itself as
 * one JSON string through JsonParcel. Gson writes the nested AnnouncementConfig inside that
 * string, not through its own writeToParcel.
 */
package livedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Server settings for a live: its announcement config.
 */
public class LivePushConfig implements Parcelable {
    @SerializedName("liveAnnouncementConfig")
    public AnnouncementConfig mAnnouncementConfig;

    public LivePushConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Rebuilds the object from the JSON string that writeToParcel wrote.
     */
    public static final Parcelable.Creator<LivePushConfig> CREATOR = new Parcelable.Creator<LivePushConfig>() {
        @Override
        public LivePushConfig createFromParcel(Parcel in) {
            return JsonParcel.read(in, LivePushConfig.class);
        }

        @Override
        public LivePushConfig[] newArray(int size) {
            return new LivePushConfig[size];
        }
    };
}
