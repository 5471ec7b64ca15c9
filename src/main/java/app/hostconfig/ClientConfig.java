/*
 * Client configuration bound from JSON by Gson through the SerializedName keys and passed between
 * Android components as a Parcelable. The two maps, the privacy link and the bucket are written
 * and read back in the same order. Any change to one side must be mirrored on the other, or the
 * later fields shift.
 */
package app.hostconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ClientConfig implements Serializable, Parcelable {
    @SerializedName("clientDomainConfig")
    public Map<String, Object> mClientDomainConfig;

    @SerializedName("clientDynamicConfig")
    public Map<String, Object> mClientDynamicConfig;

    @SerializedName("privacyPolicyProtocolLink")
    public String mPrivacyProtocol;

    @SerializedName("bucket")
    public String mBucket;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mClientDomainConfig);
        dest.writeMap(mClientDynamicConfig);
        dest.writeString(mPrivacyProtocol);
        dest.writeString(mBucket);
    }

    public static final Parcelable.Creator<ClientConfig> CREATOR = new Parcelable.Creator<ClientConfig>() {
        @Override
        public ClientConfig createFromParcel(Parcel source) {
            return new ClientConfig(source);
        }

        @Override
        public ClientConfig[] newArray(int size) {
            return new ClientConfig[size];
        }
    };

    public ClientConfig(Parcel source) {
        // A null map written by writeMap reads back as null, and the same holds for the two
        // strings.
        mClientDomainConfig = source.readHashMap(HashMap.class.getClassLoader());
        mClientDynamicConfig = source.readHashMap(HashMap.class.getClassLoader());
        mPrivacyProtocol = source.readString();
        mBucket = source.readString();
    }

    public ClientConfig() {

    }


}
