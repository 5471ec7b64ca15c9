/*
 * Model holding a single push config, mapped from the JSON key "livePushConfig" and passed between
 * components as a Parcelable.
 */
package com.kwai.oversea.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import livedata.LivePushConfig;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiveRoomStateInfo implements Parcelable {

    @SerializedName("livePushConfig")
    public LivePushConfig mLivePushConfig;

    public LiveRoomStateInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this same single field, so any added field must be written
        // and read in the same order.
        dest.writeParcelable(this.mLivePushConfig, flags);
    }

    public LiveRoomStateInfo(Parcel in) {
        this.mLivePushConfig = in.readParcelable(LivePushConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents hold no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<LiveRoomStateInfo> CREATOR = new Parcelable.Creator<LiveRoomStateInfo>() {
        @Override
        public LiveRoomStateInfo createFromParcel(Parcel source) {
            return new LiveRoomStateInfo(source);
        }

        @Override
        public LiveRoomStateInfo[] newArray(int size) {
            return new LiveRoomStateInfo[size];
        }
    };
}
