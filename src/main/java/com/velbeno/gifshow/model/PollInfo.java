package com.velbeno.gifshow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Poll attached to a photo (PhotoEntity.mPollInfo). This client reads none of its fields; it is
 * only carried through a Parcel.
 */
public class PollInfo implements Parcelable {

  public static final Creator<PollInfo> CREATOR = new Creator<PollInfo>() {
    @Override
    public PollInfo createFromParcel(Parcel source) {
      return new PollInfo();
    }

    @Override
    public PollInfo[] newArray(int size) {
      return new PollInfo[size];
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
