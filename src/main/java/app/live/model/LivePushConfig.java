/*
 * Gson-mapped push configuration from the server: stream id, RTMP push URL, quota figures, host
 * and socket address lists, locale, fan-notification duration and a re-push flag. Field
 * initializers give the lists, the cover array and notifyFansDuration their values when a key is
 * absent. An explicit JSON null still overwrites them. toString reports most fields for logging.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LivePushConfig extends BaseResponse {

    @SerializedName("liveStreamId")
    private String      liveStreamId;
    @SerializedName("pushRtmpUrl")
    public  String      pushRtmpUrl;
    @SerializedName("quotaAvailable")
    private long        quotaAvailable;
    @SerializedName("quotaNextResetTime")
    private long        quotaNextResetTime;
    @SerializedName("hosts")
    private List<String> hosts             = new ArrayList<>();
    @SerializedName("socketHostPorts")
    private List<String> socketHostPorts   = new ArrayList<>();
    @SerializedName("locale")
    private String      locale;
    @SerializedName("notifyFansDuration")
    public  long        notifyFansDuration = 3600000L;
    @SerializedName("cover_thumbnail_urls")
    private BaseModel[] coverThumbnailUrls = new BaseModel[0];
    @SerializedName("enableRepushNotification")
    public  boolean     enableRepushNotification = false;

    /**
     * These have no SerializedName and no setter here; in this class only toString reads them.
     */
    private int    fps;
    /**
     * With Gson's default field naming these are still read under their Java names, for example
     * the key "fps".
     */
    private double maxVideoBitrate;
    private double initVideoBitrate;
    private double minVideoBitrate;
    public  StreamConfig.VideoConfig videoConfig;

    public String getLocale() {
        return locale;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getPushRtmpUrl() {
        return pushRtmpUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this config.
     */
    public List<String> getHosts() {
        return hosts;
    }

    public List<String> getSocketHostPorts() {
        return socketHostPorts;
    }

    public void setPushRtmpUrl(String pushRtmpUrl) {
        this.pushRtmpUrl = pushRtmpUrl;
    }

    public void setSocketHostPorts(List<String> socketHostPorts) {
        this.socketHostPorts = socketHostPorts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    @Override
    public String toString() {
        // Labels use an m-prefixed naming that differs from the field names, and videoConfig is
        // printed through its own toString.
        return "QLivePushConfig{" +
                "mLiveStreamId='" + liveStreamId + '\'' +
                ", mPushRtmpUrl='" + pushRtmpUrl + '\'' +
                ", mQuotaAvailable=" + quotaAvailable +
                ", mQuotaNextResetTime=" + quotaNextResetTime +
                ", mHosts=" + hosts +
                ", mSocketHostPorts=" + socketHostPorts +
                ", mLocale='" + locale + '\'' +
                ", fps=" + fps +
                ", mMaxVideoBitrate=" + maxVideoBitrate +
                ", mInitVideoBitrate=" + initVideoBitrate +
                ", mMinVideoBitrate=" + minVideoBitrate +
                ",videoConfig=" + (videoConfig == null ? "null" : videoConfig.toString()) +
                '}';
    }
}
