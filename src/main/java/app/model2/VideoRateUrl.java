/*
 * Holds one quality level of a video as a JSON-mapped record: Gson fills the public fields through
 * their SerializedName keys, the getters and setters cover the level, bounds, rate and URL array,
 * and the object can also be passed as a Parcel or through Java serialization. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so those two methods
 * must change together.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbeno.gifshow.model.CDNUrl;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class VideoRateUrl
  implements Parcelable, Serializable
{
  /**
   * Fixed id for Java serialization; changing it makes previously serialized instances fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Lets Android rebuild instances from a Parcel through the Parcel constructor and allocate
   * arrays of them.
   */
  public static final Parcelable.Creator<VideoRateUrl> CREATOR = new Parcelable.Creator()
  {
    public VideoRateUrl createFromParcel(Parcel parcel)
    {
      return new VideoRateUrl(parcel);
    }

    public VideoRateUrl[] newArray(int size)
    {
      return new VideoRateUrl[size];
    }
  };
  @SerializedName("level")
  public String mLevel;
  @SerializedName("lower_bound")
  public int mLowerBound;
  @SerializedName("rate")
  public int mRate;
  @SerializedName("upper_bound")
  public int mUpperBound;
  /**
   * May be null; writeTypedArray and createTypedArray carry a null array through the Parcel as
   * null.
   */
  @SerializedName("urls")
  public CDNUrl[] mUrls;

  public VideoRateUrl()
  {
  }

  public int describeContents()
  {
    return 0;
  }

  public String getLevel()
  {
    return this.mLevel;
  }

  public int getLowerBound()
  {
    return this.mLowerBound;
  }

  public int getRate()
  {
    return this.mRate;
  }

  public int getUpperBound()
  {
    return this.mUpperBound;
  }

  /**
   * Returns the stored array itself, so changes made through it reach this object.
   */
  public CDNUrl[] getUrl()
  {
    return this.mUrls;
  }

  public void setLevel(String level)
  {
    this.mLevel = level;
  }

  public void setLowerBound(int lowerBound)
  {
    this.mLowerBound = lowerBound;
  }

  public void setRate(int rate)
  {
    this.mRate = rate;
  }

  public void setUpperBound(int upperBound)
  {
    this.mUpperBound = upperBound;
  }

  public void setUrl(CDNUrl[] urls)
  {
    this.mUrls = urls;
  }

  /**
   * Builds a one-line debug string covering every field except mVideoSize, with the level in
   * single quotes; an empty instance gives VideoRateUrl{mLowerBound=0, mUpperBound=0, mUrls=null,
   * mLevel='null', ...}.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("VideoRateUrl{mLowerBound=");
    builder.append(this.mLowerBound);
    builder.append(", mUpperBound=");
    builder.append(this.mUpperBound);
    builder.append(", mUrls=");
    builder.append(Arrays.toString(this.mUrls));
    builder.append(", mLevel='");
    builder.append(this.mLevel).append('\'').append(", mRate=");
    builder.append(this.mRate);
    builder.append(", mQuality=");
    builder.append(this.mQuality);
    builder.append(", mMaxRate=");
    builder.append(this.mMaxRate);
    builder.append(", mWidth=");
    builder.append(this.mWidth);
    builder.append(", mHeight=");
    builder.append(this.mHeight);
    builder.append(", mPrefetchMsWifi=");
    builder.append(this.mPrefetchMsWifi);
    builder.append(", mPrefetchMs4G=");
    builder.append(this.mPrefetchMs4G);
    builder.append(", mPrefetchMsOther=");
    builder.append(this.mPrefetchMsOther);
    builder.append('}');
    return builder.toString();
  }

  /**
   * Writes thirteen values in a fixed order: both bounds, the URL array, level, rate, quality, max
   * rate, width, height, the three prefetch times and the video size; the Parcel constructor must
   * read the same sequence and types.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.mLowerBound);
    parcel.writeInt(this.mUpperBound);
    parcel.writeTypedArray(this.mUrls, flags);
    parcel.writeString(this.mLevel);
    parcel.writeInt(this.mRate);
    parcel.writeFloat(this.mQuality);
    parcel.writeInt(this.mMaxRate);
    parcel.writeInt(this.mWidth);
    parcel.writeInt(this.mHeight);
    parcel.writeLong(this.mPrefetchMsWifi);
    parcel.writeLong(this.mPrefetchMs4G);
    parcel.writeLong(this.mPrefetchMsOther);
    parcel.writeLong(this.mVideoSize);
  }

  @SerializedName("prefetchMs4G")
  public long mPrefetchMs4G;

  @SerializedName("prefetchMsOther")
  public long mPrefetchMsOther;

  @SerializedName("prefetchMsWifi")
  public long mPrefetchMsWifi;
  @SerializedName("quality")
  public float mQuality;
  @SerializedName("maxRate")
  public int mMaxRate;
  @SerializedName("videoSize")
  public long mVideoSize;
  @SerializedName("width")
  public int mWidth;

  /**
   * Reads back what writeToParcel wrote; reading the two bounds in the other order would swap
   * them, and a skipped read would shift every later value.
   */
  public VideoRateUrl(Parcel parcel)
  {
    this.mLowerBound = parcel.readInt();
    this.mUpperBound = parcel.readInt();
    this.mUrls = parcel.createTypedArray(CDNUrl.CREATOR);
    this.mLevel = parcel.readString();
    this.mRate = parcel.readInt();
    this.mQuality = parcel.readFloat();
    this.mMaxRate = parcel.readInt();
    this.mWidth = parcel.readInt();
    this.mHeight = parcel.readInt();
    this.mPrefetchMsWifi = parcel.readLong();
    this.mPrefetchMs4G = parcel.readLong();
    this.mPrefetchMsOther = parcel.readLong();
    this.mVideoSize = parcel.readLong();
  }

  @SerializedName("height")
  public int mHeight;
}
