package livedata;

import android.os.Parcel;

import com.google.gson.Gson;

/**
 * Carries the live models through a Parcel as their JSON form, the same form the server sends.
 */
final class JsonParcel {
    private static final Gson GSON = new Gson();

    private JsonParcel() {
    }

    static void write(Parcel dest, Object model) {
        dest.writeString(GSON.toJson(model));
    }

    static <T> T read(Parcel in, Class<T> type) {
        return GSON.fromJson(in.readString(), type);
    }
}
