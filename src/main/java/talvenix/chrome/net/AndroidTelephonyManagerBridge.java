/*
 * Copies the network country code and operator from the system TelephonyManager into volatile
 * fields, so threads other than the updater read the latest values.
 */
package talvenix.chrome.net;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Caches the network country and operator, refreshed on the thread that runs the update. */
public class AndroidTelephonyManagerBridge {
    public final Context context;
    public volatile String networkCountryIso = "";
    public volatile String networkOperator = "";

    public AndroidTelephonyManagerBridge(Context context) {
        this.context = context;
    }

    public static void updateNetworkInfo(AndroidTelephonyManagerBridge bridge) {
        TelephonyManager manager = (TelephonyManager) bridge.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service both fields keep their previous values, which are empty
        // strings until the first successful update.
        if (manager == null) {
            return;
        }
        bridge.networkCountryIso = manager.getNetworkCountryIso();
        bridge.networkOperator = manager.getNetworkOperator();
    }
}
