/*
 * A Parcelable pendant record with an id, name, status and url. Its fields are public and are
 * named for JSON through SerializedName.
 */
package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ProfilePendant implements Parcelable {
    /**
     * Rebuilds a pendant from a Parcel through the Parcel constructor, so it depends on that
     * constructor matching writeToParcel.
     */
    public static final Creator<ProfilePendant> CREATOR = new Creator<ProfilePendant>() {
        @Override // android.os.Parcelable.Creator
        public ProfilePendant createFromParcel(Parcel parcel) {
            return new ProfilePendant(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ProfilePendant[] newArray(int size) {
            return new ProfilePendant[size];
        }
    };
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("status")
    public int status;
    @SerializedName("url")
    public String url;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // Fields go out as status, name, url, id. The Parcel constructor must read them back in
        // exactly this order, or values land in the wrong fields.
        parcel.writeInt(this.status);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeLong(this.id);
    }

    public ProfilePendant() {
    }

    public ProfilePendant(Parcel parcel) {
        this.status = parcel.readInt();
        this.name = parcel.readString();
        this.url = parcel.readString();
        this.id = parcel.readLong();
    }
}
