/*
 * Serializable bitrate and quality settings whose Gson names match the field names, plus a nested
 * stream video config. parseResolution maps a resolution string to an index: 360, 480, 540, 720
 * and 1080 become 0 through 4. Any other number is returned unchanged, so "600" gives 600. A
 * non-numeric string throws NumberFormatException.
 */
package app.video;

import com.google.gson.annotations.SerializedName;

import app.live.model.StreamConfig;

import java.io.Serializable;

public class VideoBitrateConfig implements Serializable {
    @SerializedName("keyFrameInterval")
    public int keyFrameInterval;
    @SerializedName("initBitRate")
    public int initBitRate;
    @SerializedName("maxBitRate")
    public int maxBitRate;
    @SerializedName("minBitRate")
    public int minBitRate;
    @SerializedName("resolution")
    public int resolution;
    @SerializedName("videoFrameRate")
    public int videoFrameRate;
    @SerializedName("videoQualityType")
    public int videoQualityType = 0;

    @SerializedName("videoConfig")
    public StreamConfig.VideoConfig videoConfig;


    public static int parseResolution(String value) {
        int v = Integer.parseInt(value);
        switch (v) {
            case 360:
                return 0;
            case 480:
                return 1;
            case 540:
                return 2;
            case 720:
                return 3;
            case 1080:
                return 4;
            default:
                return v;
        }
    }

}
