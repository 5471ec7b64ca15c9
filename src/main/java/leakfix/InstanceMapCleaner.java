/*
 * Removes one destroyed activity's entry, keyed by its hash, from a shared map when run, and logs
 * the removal or any failure.
 */
package leakfix;

import android.util.Log;

import java.util.Map;

/** Drops a destroyed activity's entry from the ROM's static instance map. */
public final class InstanceMapCleaner implements Runnable {
    public final HwLeakFixer fixer;
    public final Map map;
    public final Integer activityHash;
    public final String activityName;

    public InstanceMapCleaner(HwLeakFixer fixer, Map map, Integer activityHash, String activityName) {
        this.fixer = fixer;
        this.map = map;
        this.activityHash = activityHash;
        this.activityName = activityName;
    }

    @Override
    public void run() {
        try {
            // Locks the map itself, so the removal does not race other code that synchronizes on
            // the same map.
            synchronized (map) {
                // A null return means no entry for this key, so nothing is logged.
                if (map.remove(activityHash) != null) {
                    Log.i("LeakFixer", "removed " + activityName + " from HwChangeButtonWindowCtrl");
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are logged and swallowed, so run never throws to whoever executes
            // it.
            Log.w("LeakFixer", "instance map cleanup failed", e);
        }
    }
}
