/*
 * Gson binds the JSON keys `ret`, `response`, `platform` and `retcode` to these four fields; the
 * class is Serializable.
 */
package response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BaseResponse implements Serializable {
  @SerializedName("ret")
  public int mResult;

  @SerializedName("response")
  public String mResponse;

  @SerializedName("platform")
  public String mPlatform;

  @SerializedName("retcode")
  public int mResultCode;
}
