/*
 * Holds one feed entry as a photo entity plus display metadata, and moves it between Android
 * components through the Parcel protocol. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means editing both in step. Identity
 * comes from getPhotoId, which falls back to the tag's config id for tag items that have no photo
 * id; equals, hashCode and toString all build on it.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velbeno.gifshow.model.ElementPackage;

public class FeedItem implements Parcelable {

    public final PhotoEntity photo;

    public int type;

    public long sequence;

    public String title;

    public String subtitle;

    public String caption;

    public String source;

    public int status;

    public FeedTag feedTag;

    public String coverUrl;

    public String thumbnailUrl;

    /**
     * The default stamps the construction time, but the Parcel constructor overwrites it with the
     * written value, so a round trip keeps the original time.
     */
    public long createdTime = System.currentTimeMillis();

    public String ownerName;

    public String ownerId;

    public FeedItem(Parcel source) {
        // Read order must mirror writeToParcel: photo first, then type, sequence, the strings,
        // status, tag and the trailing fields.
        photo = source.readParcelable(PhotoEntity.class.getClassLoader());

        type = source.readInt();
        sequence = source.readLong();
        title = source.readString();
        subtitle = source.readString();
        caption = source.readString();
        this.source = source.readString();
        status = source.readInt();
        feedTag = source.readParcelable(FeedTag.class.getClassLoader());
        coverUrl = source.readString();
        thumbnailUrl = source.readString();
        createdTime = source.readLong();
        ownerName = source.readString();
        ownerId = source.readString();
    }

    public String getPhotoId() {
        // For a tag-typed item with a null or empty photo id, the tag's config id stands in; e.g.
        // type TAG, mPhotoId "" and mConfigId "c7" yields "c7". Any other item returns mPhotoId as
        // is, possibly null.
        if (type == ElementPackage.TAG.toInt() && TextUtils.isEmpty(photo.mPhotoId)) {
            return feedTag.mConfigId;
        }
        return photo.mPhotoId;
    }


    /**
     * Two live streams compare by live stream id. Any other pair, including a live stream and a
     * non-live item, compares by getPhotoId(). Other object types fall back to identity.
     * hashCode hashes getPhotoId().
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) o;
            if (feedItem.type == ElementPackage.LIVESTREAM.toInt() && type == ElementPackage.LIVESTREAM.toInt()) {
                return TextUtils.equals(photo.mLiveStreamId, feedItem.photo.mLiveStreamId);
            }
            return TextUtils.equals(getPhotoId(), feedItem.getPhotoId());
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        String id = getPhotoId();
        // A null id hashes to 0, matching TextUtils.equals, which treats two null ids as equal.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        String id = getPhotoId();
        // When getPhotoId gives null or empty, the live stream id is returned instead.
        return TextUtils.isEmpty(id) ? photo.mLiveStreamId : id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(photo, flags);
        dest.writeInt(type);
        dest.writeLong(sequence);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(caption);
        dest.writeString(source);
        dest.writeInt(status);
        dest.writeParcelable(feedTag, flags);
        dest.writeString(coverUrl);
        dest.writeString(thumbnailUrl);
        dest.writeLong(createdTime);
        dest.writeString(ownerName);
        dest.writeString(ownerId);
    }

    public static final Parcelable.Creator<FeedItem>
            CREATOR = new Parcelable.Creator<FeedItem>() {

        @Override
        public FeedItem createFromParcel(Parcel source) {
            return new FeedItem(source);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

}
