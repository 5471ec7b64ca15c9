/*
 * Static telephony helpers: a TelephonyManager taken from DebugFlags.appContext at class
 * initialization, per-slot SlotInfo maps created empty, a READ_PHONE_STATE check for the current
 * process, and a cached check on a system UI version property.
 */
package app.util5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;

public class TelephonyInfo {
    public static HashMap<Integer, SlotInfo> cardInfos;
    public static Boolean isMiuiCache;
    /**
     * Initialized with the class, so DebugFlags.appContext has to be set before TelephonyInfo is
     * first touched.
     */
    public static TelephonyManager telephonyManager = (TelephonyManager) DebugFlags.appContext.getSystemService(Context.TELEPHONY_SERVICE);
    public static HashMap<Integer, SlotInfo> slotInfos;
    public static HashMap<Integer, SlotInfo> subscriptionInfos;

    public static class SlotInfo {
        public Boolean enabled = Boolean.FALSE;
        public String name = "";

        public SlotInfo(String name, Boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }
    }

    static {
        SubscriptionManager subscriptionManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            subscriptionManager = (SubscriptionManager) DebugFlags.appContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        }
        new HashMap();
        slotInfos = new HashMap<>();
        cardInfos = new HashMap<>();
        subscriptionInfos = new HashMap<>();
        isMiuiCache = null;
    }

    /**
     * A null context gives false; otherwise the permission is checked for this process's pid and
     * uid.
     */
    public static boolean hasPhoneStatePermission(Context context) {
        if (context == null) {
            return false;
        }
        return context.checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Computed once and cached in isMiuiCache. The property is read through reflection, its first
     * character dropped and the rest parsed as an integer: "V12" gives 12, so true; "V11" gives
     * false; "V" or "V12.5" give false. An empty value or any reflection failure also caches
     * false.
     */
    public static Boolean isMiui() {
        if (isMiuiCache == null) {
            boolean newMiui = false;
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                String version = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.miui.ui.version.name");
                if (!TextUtils.isEmpty(version)) {
                    if (version.length() < 2) {
                        newMiui = false;
                    } else {
                        try {
                            newMiui = Integer.valueOf(version.substring(1)).intValue() >= 12;
                        } catch (NumberFormatException unused) {
                            newMiui = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isMiuiCache = Boolean.valueOf(newMiui);
        }
        return isMiuiCache;
    }
}
