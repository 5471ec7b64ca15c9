package sysservice;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/**
 * The application context and system service handles, filled once per process by KSApp.
 */
public final class SystemServiceUtils {
    public static Context context;
    public static Boolean isListedApp = Boolean.FALSE;
    public static TelephonyManager telephonyManager;
    public static ConnectivityManager connectivityManager;
    public static PackageManager packageManager;
    public static ActivityManager activityManager;

    private SystemServiceUtils() {
    }

    /** The SIM operator code (MCC+MNC), "" when unknown. */
    public static String getSimOperator() {
        try {
            String operator = telephonyManager == null ? null : telephonyManager.getSimOperator();
            return operator == null ? "" : operator;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The SIM operator's name, "" when unknown. */
    public static String getSimOperatorName() {
        try {
            String name = telephonyManager == null ? null : telephonyManager.getSimOperatorName();
            return name == null ? "" : name;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
