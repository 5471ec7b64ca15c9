/*
 * Serializable model for live push settings; Gson's SerializedName maps JSON keys to fields,
 * several of them under different Java names. The static parse reads a separate JSON string
 * through mediaCfgMap, livestream and video into a VideoConfig holding width, height and fps.
 */
package livestream;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import livelog.LiveLogger;

public class LiveStreamConfig implements Serializable {

    @SerializedName("rtmpPushUrl")
    public String rtmpPushUrl;

    @SerializedName("liveStreamName")
    public String streamName;

    @SerializedName("pushStreamToOidc")
    public String pushToOidc;

    @SerializedName("pushOrigin")
    public boolean pushOrigin = false;

    @SerializedName("enableFallback")
    public boolean enableFallback;

    @SerializedName("fallbackDomain")
    public List<String> fallbackDomains;

    @SerializedName("ktpPushSignal")
    public String ktpPushSignal;

    @SerializedName("aryaConfig")
    public String aryaConfig;

    @SerializedName("audioOnly")
    public boolean audioOnly = false;

    /**
     * Returns null for null or empty input, for malformed JSON, and for any missing level. At a
     * missing level optJSONObject yields null, and the next call throws a NullPointerException
     * that the catch logs. A missing w, h or fps key becomes 0 through optInt.
     */
    public static VideoConfig parse(String aryaConfig) {
        if (TextUtils.isEmpty(aryaConfig)) {
            return null;
        }
        try {
            VideoConfig config = new VideoConfig();
            JSONObject aryaJson = new JSONObject(aryaConfig);
            JSONObject videoCfgJSON = aryaJson.optJSONObject("mediaCfgMap")
                    .optJSONObject("livestream")
                    .optJSONObject("video");
            config.width = videoCfgJSON.optInt("w");
            config.height = videoCfgJSON.optInt("h");
            config.fps = videoCfgJSON.optInt("fps");
            return config;
        } catch (Exception e) {
            LiveLogger.log("VideoMiddleLiveConfigMo", "parse error: " + e.getMessage());
            return null;
        }
    }

    public static class VideoConfig {
        public int width;
        public int height;
        public int fps;

        @Override
        public String toString() {
            return "width: " + width + " height: " + height + " fps: " + fps;
        }
    }
}
