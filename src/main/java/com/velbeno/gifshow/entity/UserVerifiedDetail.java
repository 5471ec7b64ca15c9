package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * How a verified user was verified (from the profile payload). The app shows none of its fields, so none are kept.
 */
public class UserVerifiedDetail implements Parcelable, Serializable {
    public static final Creator<UserVerifiedDetail> CREATOR = new Creator<UserVerifiedDetail>() {
        @Override
        public UserVerifiedDetail createFromParcel(Parcel in) {
            return new UserVerifiedDetail();
        }

        @Override
        public UserVerifiedDetail[] newArray(int size) {
            return new UserVerifiedDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
