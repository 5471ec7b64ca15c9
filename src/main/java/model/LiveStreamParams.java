package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the stream screen is opened with, under "key_live_launch_param". mode 0 opens or reopens
 * the screen; mode 1 asks it to close the live, with reason true when the close comes from an
 * error.
 */
public class LiveStreamParams implements Parcelable {
    public int mode;
    public boolean reason;
    public String liveStreamId;
    /** Where the user tapped to open the live; 0 for the announcement. */
    public int clickPositionSource;
    /** Platforms to offer for sharing: bit 1 Facebook, bit 2 WhatsApp. */
    public int shareFlags;
    /** Where the live was started from. */
    public int source;

    public LiveStreamParams() {
    }

    public LiveStreamParams(Builder builder) {
        if (builder != null) {
            this.mode = builder.mode;
            this.reason = builder.reason;
            this.liveStreamId = builder.liveStreamId;
        }
    }

    protected LiveStreamParams(Parcel in) {
        mode = in.readInt();
        reason = in.readByte() != 0;
        liveStreamId = in.readString();
        clickPositionSource = in.readInt();
        shareFlags = in.readInt();
        source = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeByte((byte) (reason ? 1 : 0));
        dest.writeString(liveStreamId);
        dest.writeInt(clickPositionSource);
        dest.writeInt(shareFlags);
        dest.writeInt(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveStreamParams> CREATOR = new Creator<LiveStreamParams>() {
        @Override
        public LiveStreamParams createFromParcel(Parcel in) {
            return new LiveStreamParams(in);
        }

        @Override
        public LiveStreamParams[] newArray(int size) {
            return new LiveStreamParams[size];
        }
    };

    public static class Builder {
        public int mode;
        public boolean reason;
        public String liveStreamId;

        public LiveStreamParams build() {
            return new LiveStreamParams(this);
        }
    }
}
