package app.imageload;

import app.serialization.JsonFieldName;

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
   * Each field is reported under the key in its JsonFieldName annotation, so renaming a field
   * leaves the key unchanged.
   */
  @JsonFieldName("use_cronet")
  public boolean mUseCronet;
  @JsonFieldName("http_code")
  public int mHttpCode;
  @JsonFieldName("image_source")
  public String mImageSource;
  @JsonFieldName("photo_id")
  public String mPhotoId;
  @JsonFieldName("llsid")
  public String mLlsid;
  @JsonFieldName("is_feed_ad")
  public boolean mIsAdFeed;
  @JsonFieldName("feed_type")
  public String mFeedType;
  @JsonFieldName("session_id")
  public String mSessionId;
  @JsonFieldName("error_msg")
  public String mExceptionMsg;
  @JsonFieldName("page")
  public String mSubmitPage;
}
