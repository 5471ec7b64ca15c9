package app.hostconfig;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.JsonFieldName;

import java.util.List;

/**
 * Host settings that arrive as JSON through the JsonFieldName keys and move between components as
 * a Parcelable.
 */
public class HostConfig implements Parcelable {

    @JsonFieldName("imHost")
    public String imHost;
    @JsonFieldName("imKtpHost")
    public String imKtpHost;
    @JsonFieldName("imBackupIp")
    public String imBackupIp;

    @JsonFieldName("imBackupHost")
    public String imBackupHost;

    @JsonFieldName("obiwanHost")
    public List<String> obiwanHost;
    @JsonFieldName("evmeroHost")
    public List<String> evmeroHost;
    @JsonFieldName("velvaraHost")
    public List<String> velvaraHost;

    @JsonFieldName("liveHost")
    public String liveHost;
    @JsonFieldName("apmHost")
    public String apmHost;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imHost);
        dest.writeString(imKtpHost);
        dest.writeString(imBackupIp);
        dest.writeString(imBackupHost);
        // writeStringList records a null list as null, so createStringArrayList can hand back null
        // for these lists.
        dest.writeStringList(obiwanHost);
        dest.writeStringList(evmeroHost);
        dest.writeStringList(velvaraHost);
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
        obiwanHost = source.createStringArrayList();
        evmeroHost = source.createStringArrayList();
        velvaraHost = source.createStringArrayList();
        liveHost = source.readString();
        apmHost = source.readString();
    }

    /**
     * Every field starts null.
     */
    public HostConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
