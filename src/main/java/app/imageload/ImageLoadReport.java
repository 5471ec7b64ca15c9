package app.imageload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 图片统计上报数据
 */
public final class ImageLoadReport implements Serializable {
  /**
   * Fixed serialization id; changing it makes previously serialized reports unreadable.
   */
  private static final long serialVersionUID = -177802887694980666L;

  /**
   * Each field is reported under the key in its SerializedName annotation, so renaming a field
   * leaves the key unchanged.
   */
  @SerializedName("use_cronet")
  public boolean mUseCronet;
  @SerializedName("http_code")
  public int mHttpCode;
  @SerializedName("image_source")
  public String mImageSource;
  @SerializedName("photo_id")
  public String mPhotoId;
  @SerializedName("llsid")
  public String mLlsid;
  @SerializedName("is_feed_ad")
  public boolean mIsAdFeed;
  @SerializedName("feed_type")
  public String mFeedType;
  @SerializedName("session_id")
  public String mSessionId;
  @SerializedName("error_msg")
  public String mExceptionMsg;
  @SerializedName("page")
  public String mSubmitPage;
}
