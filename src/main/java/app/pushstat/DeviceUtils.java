package app.pushstat;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.core3.AppInfo;
import app.wire.DeviceInfo;

/**
 * The device part of the push statistics: model, maker, screen size and carrier.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * connectionInfo is the connection's own state; only the device is described here.
     */
    public static DeviceInfo collectDeviceState(Object connectionInfo) {
        DeviceInfo info = new DeviceInfo();
        info.model = String.valueOf(Build.MODEL);
        info.manufacturer = String.valueOf(Build.MANUFACTURER);
        Context context = AppInfo.getApplication();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.width = metrics.widthPixels;
            info.height = metrics.heightPixels;
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null && telephony.getNetworkOperatorName() != null) {
                info.carrier = telephony.getNetworkOperatorName();
            }
        }
        return info;
    }
}
