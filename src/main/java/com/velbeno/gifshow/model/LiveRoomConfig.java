/*
 * Holds five feature flags for a live room, each true unless set otherwise, and carries them
 * through Java serialization, Gson via the @SerializedName keys, and Parcel.
 */
package com.velbeno.gifshow.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveRoomConfig implements Serializable, Parcelable {
  @SerializedName("topHosts")
  public boolean dailyTopEnable = true;

  @SerializedName("moreLives")
  public boolean moreLiveEnable = true;

  @SerializedName("cheapGift")
  public boolean cheapGiftEnable = true;

  @SerializedName("giftPanel")
  public boolean giftEnable = true;

  @SerializedName("canChat")
  public boolean chatEnable = true;

  public LiveRoomConfig() {

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // One byte per flag, 1 for true and 0 for false; the Parcel constructor must read the same
    // five in the same order, so a new flag has to be added to both.
    dest.writeByte(this.dailyTopEnable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.moreLiveEnable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.cheapGiftEnable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.giftEnable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.chatEnable ? (byte) 1 : (byte) 0);
  }

  public LiveRoomConfig(Parcel in) {
    // Any nonzero byte reads as true.
    this.dailyTopEnable = in.readByte() != 0;
    this.moreLiveEnable = in.readByte() != 0;
    this.cheapGiftEnable = in.readByte() != 0;
    this.giftEnable = in.readByte() != 0;
    this.chatEnable = in.readByte() != 0;
  }

  public static final Parcelable.Creator<LiveRoomConfig> CREATOR = new Parcelable.Creator<LiveRoomConfig>() {
    @Override
    public LiveRoomConfig createFromParcel(Parcel source) {
      // Unparcelling depends on the Parcel constructor, so its read order and writeToParcel's
      // write order must stay the same.
      return new LiveRoomConfig(source);
    }

    @Override
    public LiveRoomConfig[] newArray(int size) {
      return new LiveRoomConfig[size];
    }
  };
}
