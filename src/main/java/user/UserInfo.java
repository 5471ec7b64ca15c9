/*
 * Carries the signed-in user's profile between components as a Parcelable. writeToParcel writes
 * the id, name, sex and avatar strings, then the CDNUrl array, then tabType and rank, and CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package user;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbeno.gifshow.model.CDNUrl;

/**
 * The signed-in user's basic profile: id, name, sex, avatar and avatar CDN list, plus the tab type
 * and rank the live home shows.
 */
public class UserInfo implements Parcelable {
    public String mId;
    public String mName;
    public String mSex;
    public String mAvatar;
    public CDNUrl[] avatars;
    public int tabType;
    public int rank;
    /** Followers count, from the anchor info of the home screen. */
    public int mFansCount;

    public UserInfo(String id, String name, String sex, String avatar, CDNUrl[] avatars) {
        this.mId = id;
        this.mName = name;
        this.mSex = sex;
        this.mAvatar = avatar;
        this.avatars = avatars;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either order
     * without the other makes every later read return the wrong value.
     */
    public UserInfo(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mSex = in.readString();
        mAvatar = in.readString();
        // createTypedArray builds each entry through CDNUrl.CREATOR, and an array written as null
        // comes back as null.
        avatars = in.createTypedArray(CDNUrl.CREATOR);
        tabType = in.readInt();
        rank = in.readInt();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(mName);
        dest.writeString(mSex);
        dest.writeString(mAvatar);
        dest.writeTypedArray(avatars, flags);
        dest.writeInt(tabType);
        dest.writeInt(rank);
    }
}
