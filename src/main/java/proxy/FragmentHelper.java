/*
 * Counts the fragment completions reported for each NetworkInfo2 object, under a lock on the map.
 * NetworkInfo2 does not override equals or hashCode, so each count belongs to one object. Weak
 * keys drop a count once nothing else holds its object. A null info is ignored, and an unknown one
 * reads as 0.
 */
package proxy;

import com.dalrario.oversea.framework.proxy.ProxyListener;

import java.util.Map;
import java.util.WeakHashMap;

/** Counts the completed fragments of each proxied request. */
public final class FragmentHelper {
    private static final Map<NetworkInfo2, Integer> COMPLETED = new WeakHashMap<>();

    private FragmentHelper() {
    }

    public static void notifyFragmentCompleted(ProxyListener listener, NetworkInfo2 info) {
        if (info == null) {
            return;
        }
        synchronized (COMPLETED) {
            Integer count = COMPLETED.get(info);
            COMPLETED.put(info, count == null ? 1 : count + 1);
        }
    }

    public static int completedFragments(NetworkInfo2 info) {
        synchronized (COMPLETED) {
            Integer count = COMPLETED.get(info);
            return count == null ? 0 : count;
        }
    }
}
