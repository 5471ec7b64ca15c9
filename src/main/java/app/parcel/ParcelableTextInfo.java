/*
 * Carries a title, text and string array across Android Parcels. writeToParcel and the Parcel
 * constructor must use the same field order: title, then text, then items.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableTextInfo implements Parcelable {

  public static final Creator<ParcelableTextInfo> CREATOR = new Creator() {
    public ParcelableTextInfo createFromParcel(Parcel in) {
      return new ParcelableTextInfo(in);
    }

    public ParcelableTextInfo[] newArray(int size) {
      return new ParcelableTextInfo[size];
    }
  };
  public String title;
  public String text;
  public String[] items;

  public ParcelableTextInfo(String title, String text, String[] items) {
    this.title = title;
    this.text = text;
    this.items = items;
  }

  public ParcelableTextInfo(Parcel in) {
    this.title = in.readString();
    this.text = in.readString();
    // If a null array was written, createStringArray gives null, so items may be null after
    // reading.
    this.items = in.createStringArray();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.text);
    dest.writeStringArray(this.items);
  }
}
