package net.garrobex;

import com.google.gson.annotations.SerializedName;

/**
 * One IDC route: the region it serves, the device key it applies to, and whether it is off.
 */
public class IdcRoute {
    @SerializedName("region")
    public String mRegion;
    @SerializedName("deviceKey")
    public String mDeviceKey;
    @SerializedName("disabled")
    public boolean mDisabled;

    public String getRegion() {
        return mRegion;
    }

    public String getDeviceKey() {
        return mDeviceKey;
    }

    public boolean isDisabled() {
        return mDisabled;
    }
}
