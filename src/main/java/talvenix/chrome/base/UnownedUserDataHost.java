package talvenix.chrome.base;

import java.util.HashMap;
import java.util.Map;

/** Holds unowned user data by key; removed data is told on the host's thread. */
public class UnownedUserDataHost {
    public final Map<Object, UnownedUserData> entries = new HashMap<>();

    public void set(Object key, UnownedUserData data) {
        entries.put(key, data);
    }

    public UnownedUserData remove(Object key) {
        return entries.remove(key);
    }

    /** Tells data that this host no longer holds it. */
    public static void notifyDetached(UnownedUserDataHost host, UnownedUserData data) {
        data.onDetachedFromHost(host);
    }
}
