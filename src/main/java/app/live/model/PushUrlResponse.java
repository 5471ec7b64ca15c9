package app.live.model;

import app.serialization.JsonFieldName;

/**
 * Adds the push URL to the result and error message from BaseResponse.
 */
public class PushUrlResponse extends BaseResponse {

    @JsonFieldName("pushRtmpUrl")
    public String  pushRtmpUrl;
}
