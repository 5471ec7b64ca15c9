/*
 * Network settings such as web domains, cookie lists and host lists, bound from JSON by Gson
 * through the SerializedName keys and carried as a Parcelable. The nested WebDomains object is
 * written with writeParcelable, which records its class so readParcelable can rebuild it. The
 * string lists follow in a fixed order that the Parcel constructor repeats. Changing either side
 * alone misaligns every later field.
 */
package app.hostconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkConfig implements Parcelable {
    @SerializedName("webDomains")
    public WebDomains webDomains;
    @SerializedName("cookieList")
    public List<String> cookieList;
    @SerializedName("appHostRule")
    public String appHostRule;
    @SerializedName("facebookShareHost")
    public String facebookShareHost;

    @SerializedName("ntpHosts")
    public List<String> ntpHosts;

    /**
     * JSON key livePushCdnHost binds to this field, whose Java name differs from the key.
     */
    @SerializedName("livePushCdnHost")
    public List<String> livePushHosts;

    @SerializedName("weaponHosts")
    public List<String> weaponHosts;
    @SerializedName("backupHostCdnUrl")
    public List<String> backupHostCdnUrl;

    @SerializedName("imSdkCookieList")
    public List<String> imSdkCookieList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null webDomains is written as null and reads back as null.
        dest.writeParcelable(webDomains, flags);
        dest.writeStringList(cookieList);
        dest.writeString(appHostRule);
        dest.writeString(facebookShareHost);
        dest.writeStringList(ntpHosts);
        dest.writeStringList(livePushHosts);
        dest.writeStringList(weaponHosts);
        dest.writeStringList(backupHostCdnUrl);
        dest.writeStringList(imSdkCookieList);
    }

    public static final Parcelable.Creator<NetworkConfig> CREATOR = new Parcelable.Creator<NetworkConfig>() {
        @Override
        public NetworkConfig createFromParcel(Parcel source) {
            return new NetworkConfig(source);
        }

        @Override
        public NetworkConfig[] newArray(int size) {
            return new NetworkConfig[size];
        }
    };

    public NetworkConfig(Parcel source) {
        // The class loader given must be able to load WebDomains, so its own loader is passed.
        webDomains = source.readParcelable(WebDomains.class.getClassLoader());
        cookieList = source.createStringArrayList();
        appHostRule = source.readString();
        facebookShareHost = source.readString();
        ntpHosts = source.createStringArrayList();
        livePushHosts = source.createStringArrayList();
        weaponHosts = source.createStringArrayList();
        backupHostCdnUrl = source.createStringArrayList();
        imSdkCookieList = source.createStringArrayList();
    }

    public NetworkConfig() {

    }
}
