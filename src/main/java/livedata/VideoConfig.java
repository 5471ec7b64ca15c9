/*
 * Gson model of the server's encoder settings, found in LiveStreamInfo under "realVideoConfig".
 * Most fields keep the server's snake_case key as their name.
 */
package livedata;

import com.google.gson.annotations.SerializedName;

/**
 * Encoder settings the server chose for a push: size, frame rate, bitrates.
 */
public class VideoConfig {
    @SerializedName("encoder_type")
    public int encoder_type;
    @SerializedName("enc_param")
    public String enc_param;
    @SerializedName("min_br")
    public int min_br;
    @SerializedName("max_br")
    public int max_br;
    @SerializedName("init_br")
    public int init_br;
    @SerializedName("aspect_ratio")
    public String aspect_ratio;
    @SerializedName("other_session_max_br")
    public int other_session_max_br;
    /**
     * The short keys "h" and "w" fill height and width.
     */
    @SerializedName("h")
    public int height;
    @SerializedName("w")
    public int width;
    @SerializedName("fps")
    public int fps;
    @SerializedName("gop")
    public int gop;
    @SerializedName("dynamic_resolution")
    public boolean dynamic_resolution;
    @SerializedName("stream_type")
    public int stream_type;
}
