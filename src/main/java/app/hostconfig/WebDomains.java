/*
 * Seven web domain strings, bound from JSON by Gson through the SerializedName keys and carried as
 * a Parcelable, nested in NetworkConfig through writeParcelable. writeToParcel and the Parcel
 * constructor list the fields in the same order. Each string may be null and round-trips as null.
 */
package app.hostconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WebDomains implements Parcelable {
    @SerializedName("liveWebDomain")
    public String liveWebDomain;

    @SerializedName("createWebDomain")
    public String createWebDomain;

    @SerializedName("walletWebDomain")
    public String walletWebDomain;

    @SerializedName("shareWebDomain")
    public String shareWebDomain;

    @SerializedName("incentiveWebDomain")
    public String incentiveWebDomain;

    @SerializedName("commonWebDomain")
    public String commonWebDomain;
    @SerializedName("increaseWebDomain")
    public String increaseWebDomain;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveWebDomain);
        dest.writeString(createWebDomain);
        dest.writeString(walletWebDomain);
        dest.writeString(shareWebDomain);
        dest.writeString(incentiveWebDomain);
        dest.writeString(commonWebDomain);
        dest.writeString(increaseWebDomain);
    }

    /**
     * readParcelable in NetworkConfig finds this CREATOR to rebuild the type.
     */
    public static final Parcelable.Creator<WebDomains> CREATOR = new Parcelable.Creator<WebDomains>() {
        @Override
        public WebDomains createFromParcel(Parcel source) {
            return new WebDomains(source);
        }

        @Override
        public WebDomains[] newArray(int size) {
            return new WebDomains[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly; since every field is a String, swapping two
     * lines silently swaps their values.
     */
    public WebDomains(Parcel source) {
        liveWebDomain = source.readString();
        createWebDomain = source.readString();
        walletWebDomain = source.readString();
        shareWebDomain = source.readString();
        incentiveWebDomain = source.readString();
        commonWebDomain = source.readString();
        increaseWebDomain = source.readString();
    }

    public WebDomains() {

    }
}
