package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A medal a user wears on the profile (from the profile payload). The app shows none of its fields, so none are kept.
 */
public class UserMedal implements Parcelable, Serializable {
    public static final Creator<UserMedal> CREATOR = new Creator<UserMedal>() {
        @Override
        public UserMedal createFromParcel(Parcel in) {
            return new UserMedal();
        }

        @Override
        public UserMedal[] newArray(int size) {
            return new UserMedal[size];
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
