/*
 * Holds one CDN address and moves it between three forms: Gson-mapped fields, a Parcel, and the
 * JSON array read by fromJsonArray. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, with the feature set and header map each prefixed by a count, so the
 * two must always change together.
 */
package com.velbeno.gifshow.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * One CDN address of a resource (image, stream, download): the CDN host, the full url, its
 * pattern and resolved ip. JSON keys are the ones CDNUrl$TypeAdapter reads and writes.
 */
public class CDNUrl implements Parcelable, Serializable {

  public static final Creator<CDNUrl> CREATOR = new Creator<CDNUrl>() {
    @Override
    public CDNUrl createFromParcel(Parcel in) {
      return new CDNUrl(in);
    }

    @Override
    public CDNUrl[] newArray(int size) {
      return new CDNUrl[size];
    }
  };

  @SerializedName("cdn")
  public String mCdn;

  @SerializedName("url")
  public String mUrl;

  @SerializedName("ip")
  public String mIp;

  @SerializedName("urlPattern")
  public String mUrlPattern;

  @SerializedName("freeTrafficCdn")
  public boolean mIsFreeTrafficCdn;

  @SerializedName("feature")
  public Set<Integer> mFeature;

  @SerializedName("pushCdn")
  public String mPushCdn;

  @SerializedName("headers")
  public Map<String, String> mHeaders;

  @SerializedName("mResolvedUrl")
  public String mResolvedUrl;

  @SerializedName("mResolverName")
  public String mResolverName;

  public CDNUrl() {
  }

  public CDNUrl(String cdn, String url, String ip, String urlPattern) {
    mCdn = cdn;
    mUrl = url;
    mIp = ip;
    mUrlPattern = urlPattern;
  }

  /**
   * Reads in the same order that writeToParcel writes; one mismatched read would shift every later
   * field.
   */
  protected CDNUrl(Parcel in) {
    mCdn = in.readString();
    mUrl = in.readString();
    mIp = in.readString();
    mUrlPattern = in.readString();
    mIsFreeTrafficCdn = in.readInt() != 0;
    // A negative count (the -1 written for null) leaves mFeature null, and 0 gives an empty set,
    // so both null and empty survive a round trip.
    int featureCount = in.readInt();
    if (featureCount >= 0) {
      mFeature = new HashSet<>();
      for (int i = 0; i < featureCount; i++) {
        mFeature.add(in.readInt());
      }
    }
    mPushCdn = in.readString();
    // Same count rule as the features: -1 leaves mHeaders null.
    int headerCount = in.readInt();
    if (headerCount >= 0) {
      mHeaders = new HashMap<>();
      for (int i = 0; i < headerCount; i++) {
        mHeaders.put(in.readString(), in.readString());
      }
    }
    mResolvedUrl = in.readString();
    mResolverName = in.readString();
  }

  public String getUrl() {
    return mUrl;
  }

  /**
   * Reads the JSON array form stored in preferences (the keys above); entries that are not
   * objects are skipped.
   */
  public static CDNUrl[] fromJsonArray(JSONArray array) {
    // Sized for the whole array; skipped entries leave the tail unused, and the copy below trims
    // it.
    CDNUrl[] urls = new CDNUrl[array.length()];
    int count = 0;
    for (int i = 0; i < array.length(); i++) {
      JSONObject object = array.optJSONObject(i);
      if (object == null) {
        continue;
      }
      // A missing key falls back to null rather than an empty string.
      CDNUrl url = new CDNUrl(object.optString("cdn", null), object.optString("url", null),
          object.optString("ip", null), object.optString("urlPattern", null));
      // A missing key reads as false.
      url.mIsFreeTrafficCdn = object.optBoolean("freeTrafficCdn");
      url.mPushCdn = object.optString("pushCdn", null);
      JSONArray feature = object.optJSONArray("feature");
      if (feature != null) {
        url.mFeature = new HashSet<>();
        for (int j = 0; j < feature.length(); j++) {
          // A non-numeric element reads as 0, and repeats collapse in the set, so ["a", 3, 3]
          // becomes {0, 3}.
          url.mFeature.add(feature.optInt(j));
        }
      }
      JSONObject headers = object.optJSONObject("headers");
      if (headers != null) {
        url.mHeaders = new HashMap<>();
        for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
          String key = keys.next();
          // Header values are read as strings whatever their JSON type.
          url.mHeaders.put(key, headers.optString(key));
        }
      }
      urls[count++] = url;
    }
    // For example, three entries where one is not an object give count 2, so a trimmed array of
    // length 2 is returned; when every entry is an object the buffer is returned as is.
    if (count == urls.length) {
      return urls;
    }
    CDNUrl[] result = new CDNUrl[count];
    System.arraycopy(urls, 0, result, 0, count);
    return result;
  }

  /**
   * Two lists are equal when they have the same length and each pair has the same cdn, url, ip
   * and url pattern (or both entries are null).
   */
  public static boolean equals(CDNUrl[] a, CDNUrl[] b) {
    // Also covers both arrays being null.
    if (a == b) {
      return true;
    }
    if (a == null || b == null || a.length != b.length) {
      return false;
    }
    for (int i = 0; i < a.length; i++) {
      CDNUrl x = a[i];
      CDNUrl y = b[i];
      // Two null entries at the same index count as equal.
      if (x == y) {
        continue;
      }
      // Free-traffic flag, features, push cdn, headers and resolved fields are not compared, so
      // entries that differ only in those are equal.
      if (x == null || y == null || !TextUtils.equals(x.mCdn, y.mCdn)
          || !TextUtils.equals(x.mUrl, y.mUrl) || !TextUtils.equals(x.mIp, y.mIp)
          || !TextUtils.equals(x.mUrlPattern, y.mUrlPattern)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * A null set or map is written as count -1, so it reads back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mCdn);
    dest.writeString(mUrl);
    dest.writeString(mIp);
    dest.writeString(mUrlPattern);
    dest.writeInt(mIsFreeTrafficCdn ? 1 : 0);
    dest.writeInt(mFeature == null ? -1 : mFeature.size());
    if (mFeature != null) {
      for (Integer value : mFeature) {
        // A null element is written as 0, so it reads back as 0; the count written above still
        // matches.
        dest.writeInt(value == null ? 0 : value);
      }
    }
    dest.writeString(mPushCdn);
    dest.writeInt(mHeaders == null ? -1 : mHeaders.size());
    if (mHeaders != null) {
      // Each entry is written as key then value, matching the put(readString, readString) pairs in
      // the Parcel constructor.
      for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
        dest.writeString(entry.getKey());
        dest.writeString(entry.getValue());
      }
    }
    dest.writeString(mResolvedUrl);
    dest.writeString(mResolverName);
  }
}
