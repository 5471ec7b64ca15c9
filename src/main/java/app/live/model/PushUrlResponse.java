package app.live.model;

import com.google.gson.annotations.SerializedName;

/**
 * Adds the push URL to the result and error message from BaseResponse.
 */
public class PushUrlResponse extends BaseResponse {

    @SerializedName("pushRtmpUrl")
    public String  pushRtmpUrl;
}
