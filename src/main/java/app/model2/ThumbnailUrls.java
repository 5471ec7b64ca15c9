/*
 * Wraps a CDN url array that JSON supplies under the key "240", and can be passed as a Parcel or
 * through Java serialization.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

import java.io.Serializable;

public class ThumbnailUrls implements Parcelable, Serializable {

    /**
     * A fixed serial version keeps serialized forms readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 3095102187141764257L;

    @SerializedName("240")
    public CDNUrl[] mUrls;

    public ThumbnailUrls(Parcel source) {
        // Reads the length-prefixed array written by writeToParcel; a null array round-trips as
        // null.
        mUrls = source.createTypedArray(CDNUrl.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mUrls, flags);
    }

    public static final Parcelable.Creator<ThumbnailUrls>
            CREATOR = new Parcelable.Creator<ThumbnailUrls>() {

        @Override
        public ThumbnailUrls createFromParcel(Parcel source) {
            return new ThumbnailUrls(source);
        }

        @Override
        public ThumbnailUrls[] newArray(int size) {
            return new ThumbnailUrls[size];
        }
    };
}
