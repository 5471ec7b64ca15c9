package response;

import java.io.Serializable;

import app.serialization.JsonFieldName;

/**
 * Common fields shared by JSON responses. Each annotation gives the JSON key.
 */
public class BaseResponse implements Serializable {
  @JsonFieldName("ret")
  public int mResult;

  @JsonFieldName("response")
  public String mResponse;

  @JsonFieldName("platform")
  public String mPlatform;

  @JsonFieldName("retcode")
  public int mResultCode;
}
