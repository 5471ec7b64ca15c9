package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A user's verification badge info (from the profile payload). The app shows none of its fields, so none are kept.
 */
public class UserVerifyInfo implements Parcelable, Serializable {
    public static final Creator<UserVerifyInfo> CREATOR = new Creator<UserVerifyInfo>() {
        @Override
        public UserVerifyInfo createFromParcel(Parcel in) {
            return new UserVerifyInfo();
        }

        @Override
        public UserVerifyInfo[] newArray(int size) {
            return new UserVerifyInfo[size];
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
