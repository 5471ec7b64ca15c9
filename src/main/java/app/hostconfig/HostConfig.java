/*
 * Host addresses for several services, bound from JSON by Gson through the SerializedName keys and
 * carried as a Parcelable. writeToParcel and the Parcel constructor handle the ten fields in one
 * fixed order: strings with writeString and readString, lists with writeStringList and
 * createStringArrayList. The two sides must stay aligned, or every later field reads the wrong
 * data. The no-arg constructor leaves all fields null for Gson to fill.
 */
package app.hostconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HostConfig implements Parcelable {

    @SerializedName("imHost")
    public String imHost;
    @SerializedName("imKtpHost")
    public String imKtpHost;
    @SerializedName("imBackupIp")
    public String imBackupIp;

    @SerializedName("imBackupHost")
    public String imBackupHost;

    @SerializedName("obiwanHost")
    public List<String> obiwanHost;
    @SerializedName("evmeroHost")
    public List<String> evmeroHost;
    @SerializedName("velvaraHost")
    public List<String> velvaraHost;
    @SerializedName("ntpHosts")
    public List<String> ntpHosts;

    @SerializedName("liveHost")
    public String liveHost;
    @SerializedName("apmHost")
    public String apmHost;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout that the Parcel constructor reads.
        dest.writeString(imHost);
        dest.writeString(imKtpHost);
        dest.writeString(imBackupIp);
        dest.writeString(imBackupHost);
        dest.writeStringList(obiwanHost);
        dest.writeStringList(evmeroHost);
        dest.writeStringList(velvaraHost);
        dest.writeStringList(ntpHosts);
        dest.writeString(liveHost);
        dest.writeString(apmHost);
    }

    public static final Parcelable.Creator<HostConfig> CREATOR = new Parcelable.Creator<HostConfig>() {
        @Override
        public HostConfig createFromParcel(Parcel source) {
            return new HostConfig(source);
        }

        @Override
        public HostConfig[] newArray(int size) {
            return new HostConfig[size];
        }
    };

    public HostConfig(Parcel source) {
        imHost = source.readString();
        imKtpHost = source.readString();
        imBackupIp = source.readString();
        imBackupHost = source.readString();
        // Lists come back as new ArrayLists; a list written as null reads back as null.
        obiwanHost = source.createStringArrayList();
        evmeroHost = source.createStringArrayList();
        velvaraHost = source.createStringArrayList();
        ntpHosts = source.createStringArrayList();
        liveHost = source.readString();
        apmHost = source.readString();
    }

    public HostConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
