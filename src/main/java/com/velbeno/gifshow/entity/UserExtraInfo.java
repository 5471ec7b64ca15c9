package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra profile data of a user (UserInfo.mExtraInfo, UserProfile.extraInfo). This client reads
 * none of its fields; it is only carried through a Parcel.
 */
public class UserExtraInfo implements Parcelable {

  public static final Creator<UserExtraInfo> CREATOR = new Creator<UserExtraInfo>() {
    @Override
    public UserExtraInfo createFromParcel(Parcel source) {
      return new UserExtraInfo();
    }

    @Override
    public UserExtraInfo[] newArray(int size) {
      return new UserExtraInfo[size];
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
