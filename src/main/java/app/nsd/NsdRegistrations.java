/*
 * Keeps a static map of NSD registration listeners keyed by string and unregisters them from the
 * system NsdManager on request. NsdRegistrationListener calls unregisterByKey from its failure
 * callback and when the registered name differs from the requested one. The map is a plain static
 * HashMap shared by every caller. The class also builds a small JSON device description and checks
 * whether the flag set that h_2.c returns for the current application ID contains n_2.Enabled.
 */
package app.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.facebook.internal.h_2;
import com.facebook.internal.n_2;
import com.facebook.internal.o_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Network Service Discovery Registration manager. */

public class NsdRegistrations {
    public static HashMap<String,NsdManager.RegistrationListener> registrations =
            new HashMap<>();
    public static void unregisterByKey(String k) {
        NsdManager.RegistrationListener listener = registrations.get(k);
        if (listener != null) {
            NsdManager manager =
                    (NsdManager) FacebookSdk.getApplicationContext()
                            .getSystemService(Context.NSD_SERVICE);
            try {
                manager.unregisterService(listener);
            } catch (IllegalArgumentException e) {
                o_2.B("c3.b", e);
            }
            registrations.remove(k);
        }
    }

    public static String getDeviceInfo() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("device", Build.DEVICE);
            payload.put("model", Build.MODEL);
        } catch (JSONException e1) {}
        return payload.toString();
    }

    public static boolean isEnabled() {
        return h_2
                .c(FacebookSdk.getApplicationId())
                .d.contains(n_2.Enabled);
    }
}
