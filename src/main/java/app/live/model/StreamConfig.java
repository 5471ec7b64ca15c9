/*
 * Gson-mapped encoder settings: frame rate, maximum, initial and minimum video bitrates,
 * resolution, keyframe interval, and a nested VideoConfig. VideoConfig carries capture, preview
 * and push resolutions plus codec configuration strings. Initializer values act as defaults
 * whenever a key is missing from the JSON.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamConfig extends BaseResponse {

    @SerializedName("fps")
    public int    fps               = 15;
    @SerializedName("videoMaxBitrate")
    public double maxVideoBitrate  = 550.0D;
    @SerializedName("videoInitBitrate")
    public double initVideoBitrate = 450.0D;
    @SerializedName("videoMinBitrate")
    public double minVideoBitrate  = 200.0D;
    @SerializedName("resolution")
    public String resolution;
    @SerializedName("iFrameInterval")
    public int iFrameInterval = 4;
    @SerializedName("videoConfig")
    public VideoConfig videoConfig = new VideoConfig();

    /**
     * Serializable, so it can travel with StreamConfig, which is Serializable through
     * BaseResponse.
     */
    public static class VideoConfig implements Serializable {

        @SerializedName("captureResolution")
        public String  captureResolution  = "1280x720";
        @SerializedName("previewResolution")
        public String  previewResolution  = "960x544";
        @SerializedName("pushResolution")
        public String  pushResolution     = "960x544";
        @SerializedName("isLrbEnabled")
        public boolean lrbEnabled;
        @SerializedName("x264CodecConfig")
        public String  x264CodecConfig    = "{\"x264\":{\"livestream\":{\"preset\":1},\"livechat\":{\"preset\":1}}}";
        @SerializedName("aryaConfig")
        public String  aryaConfig         = "";

        @Override
        public String toString() {
            return "VideoConfig{" +
                    "mCaptureResolution='" + captureResolution + '\'' +
                    ", mPreviewResolution='" + previewResolution + '\'' +
                    ", mPushResolution='" + pushResolution + '\'' +
                    ", mX264CodecConfig='" + x264CodecConfig + '\'' +
                    ", mAryaConfig='" + aryaConfig + '\'' +
                    ", mIsLrbEnabled=" + lrbEnabled +
                    '}';
        }
    }
}
