/*
 * Gson model of a started live, parceled as a JSON string through JsonParcel like the other live
 * models. Besides plain server fields, it offers getDefaultPushConfig, which picks a push config
 * string from two of its fields. Because the parcel carries JSON, every field type, including the
 * nested VideoConfig, the CDNUrl list, the room state and Race, must be serializable by Gson.
 */
package livedata;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.kwai.oversea.live.model.LiveRoomStateInfo;
import com.velbeno.gifshow.entity.Race;
import com.velbeno.gifshow.model.CDNUrl;
import java.util.List;

/**
 * A started live as the server describes it: its id, push address, encoder settings and room state.
 */
public class LiveStreamInfo implements Parcelable {
    @SerializedName("liveStreamName")
    public String liveStreamName;
    @SerializedName("locale")
    public String locale;
    /**
     * The JSON key "host-name" has a hyphen, so it is mapped explicitly and is not read under the
     * field's name.
     */
    @SerializedName("host-name")
    public String hostName;
    @SerializedName("liveStreamId")
    public String liveStreamId;
    @SerializedName("needPreLiving")
    public boolean isPreLiving;
    @SerializedName("bucket")
    public int mBucket;
    @SerializedName("videoPushRes")
    public String videoPushRes;
    @SerializedName("token")
    public String mToken;
    @SerializedName("aryaConfig")
    public String aryaConfig;
    @SerializedName("coverUrl")
    public List<CDNUrl> coverUrls;
    /**
     * Structured encoder settings under "realVideoConfig"; videoConfig below is a separate string
     * under "videoConfig".
     */
    @SerializedName("realVideoConfig")
    public VideoConfig mRealVideoConfig;
    @SerializedName("videoConfig")
    public String videoConfig;
    @SerializedName("mLiveRoomStateInfo")
    public LiveRoomStateInfo liveRoomStateInfo;
    @SerializedName("pushRtmpUrl")
    public String pushRtmpUrl;
    @SerializedName("socketServer")
    public List<String> socketServer;
    @SerializedName("race")
    public Race race;

    /**
     * The push config the media kit gets when the server sent no videoPushRes: the stream's video
     * config, else its arya config.
     */
    public static String getDefaultPushConfig(LiveStreamInfo info) {
        // info must not be null. A non-empty videoConfig wins. For example, videoConfig "" with
        // aryaConfig "x" gives "x", and both null give "", so the result is never null.
        if (info.videoConfig != null && !info.videoConfig.isEmpty()) {
            return info.videoConfig;
        }
        return info.aryaConfig == null ? "" : info.aryaConfig;
    }

    public LiveStreamInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Parcelable.Creator<LiveStreamInfo> CREATOR = new Parcelable.Creator<LiveStreamInfo>() {
        @Override
        public LiveStreamInfo createFromParcel(Parcel in) {
            return JsonParcel.read(in, LiveStreamInfo.class);
        }

        @Override
        public LiveStreamInfo[] newArray(int size) {
            return new LiveStreamInfo[size];
        }
    };
}
