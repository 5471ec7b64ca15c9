/*
 * Mutable upload task state that can be flattened into an Android Parcel. The no-arg constructor
 * stamps a task id. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, so a copy carries its id, flags and paths across. The wire order follows these two
 * methods, not the field declaration order.
 */
package app.upload2;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbeno.gifshow.entity.UserInfo;

import java.io.File;

import app.core3.AppInfo;
import app.model2.FeedItem;
import app.model2.UserProfile;

public class UploadParams implements Parcelable {

    public FeedItem cover;

    public UserInfo owner;
    public FeedItem[] attachments;

    public UserProfile settings;
    public String channel;

    public boolean fromCache = false;
    public boolean enabled = true;

    public boolean retryable = false;
    public boolean uploaded = false;
    public boolean hidden = false;
    public boolean finished = false;

    public boolean overwrite = false;

    public String title = "";
    public String description = "";

    public String coverPath;
    public File outputFile;
    public String md5;
    public String sourcePath;

    public String url;
    public String name;
    public String thumbnailUrl;
    public int progress;

    public String taskId;

    public boolean shareable;
    public String failReason;

    public int width;
    public int height;

    public String bizType;
    public String remark = "";
    public String extra;

    /**
     * Builds taskId from the platform, an underscore and wall-clock milliseconds: platform p at
     * 1000 ms gives p_1000. Two objects made in the same millisecond get the same id.
     */
    public UploadParams() {
        String type = AppInfo.platform;
        taskId = type + "_" + System.currentTimeMillis();
        System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        // 0 means none of the flattened contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here is the wire order read back by UploadParams(Parcel). Fields name and
        // sourcePath are never written.
        out.writeParcelable(cover, flags);
        out.writeParcelable(owner, flags);
        out.writeTypedArray(attachments, flags);
        out.writeParcelable(settings, flags);
        out.writeString(channel);
        // Each boolean takes one byte, 1 or 0, and the reader treats any non-zero byte as true.
        out.writeByte(fromCache ? (byte) 1 : (byte) 0);
        out.writeByte(enabled ? (byte) 1 : (byte) 0);
        out.writeByte(retryable ? (byte) 1 : (byte) 0);
        out.writeByte(uploaded ? (byte) 1 : (byte) 0);
        out.writeByte(hidden ? (byte) 1 : (byte) 0);
        out.writeByte(finished ? (byte) 1 : (byte) 0);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeString(coverPath);
        // The File goes through Java serialization, so the reader casts readSerializable back to
        // File.
        out.writeSerializable(outputFile);
        out.writeString(md5);
        out.writeString(url);
        out.writeString(thumbnailUrl);
        out.writeInt(progress);
        out.writeByte(shareable ? (byte) 1 : (byte) 0);
        out.writeString(failReason);
        // overwrite travels after failReason, not with the other flags, and the reader keeps that
        // same position.
        out.writeByte(overwrite ? (byte) 1 : (byte) 0);
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(bizType);
        out.writeString(remark);
        out.writeString(extra);
        // taskId goes last, so a parcelled copy keeps the original id instead of stamping a new
        // one.
        out.writeString(taskId);
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UploadParams> CREATOR = new Parcelable.Creator() {
        @Override
        public UploadParams createFromParcel(Parcel in) {
            return new UploadParams(in);
        }

        @Override
        public UploadParams[] newArray(int size) {
            return new UploadParams[size];
        }
    };

    /**
     * This constructor does not call the no-arg one, so name and sourcePath stay null in a
     * copy read from a Parcel. Fields with initializers, such as title, are overwritten by the
     * values read.
     */
    public UploadParams(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so its creator can be found.
        this.cover = in.readParcelable(FeedItem.class.getClassLoader());
        this.owner = in.readParcelable(UserInfo.class.getClassLoader());
        // Read with FeedItem.CREATOR to mirror writeTypedArray; a null array written comes back as
        // null.
        this.attachments = in.createTypedArray(FeedItem.CREATOR);
        this.settings = in.readParcelable(UserProfile.class.getClassLoader());
        this.channel = in.readString();

        // These six reads must stay in the writer's flag order; a new field has to be inserted at
        // the same position on both sides.
        this.fromCache = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.retryable = in.readByte() != 0;
        this.uploaded = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.finished = in.readByte() != 0;
        this.title = in.readString();
        this.description = in.readString();
        this.coverPath = in.readString();
        this.outputFile = (File) in.readSerializable();
        this.md5 = in.readString();
        this.url = in.readString();
        this.thumbnailUrl = in.readString();
        this.progress = in.readInt();
        this.shareable = in.readByte() != 0;
        this.failReason = in.readString();
        this.overwrite = in.readByte() != 0;
        this.width = in.readInt();
        this.height = in.readInt();
        this.bizType = in.readString();
        this.remark = in.readString();
        this.extra = in.readString();
        this.taskId = in.readString();
    }
}
