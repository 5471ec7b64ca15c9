/*
 * Records one named producer's start time, cost, outcome and extras into a DeviceInfo, keyed by
 * the producer's name. A cost is written only if onStart ran before the end callback.
 */
package profiling;

import android.os.SystemClock;

import java.util.Map;

/**
 * Records one pipeline producer's part of a request into its DeviceInfo.
 */
public class ProducerProfiler {
    public final String name;

    public ProducerProfiler(String name) {
        this.name = name;
    }

    public void onStart(DeviceInfo info, String requestId) {
        info.startTimes.put(name, SystemClock.elapsedRealtime());
    }

    public void onSuccess(DeviceInfo info, String requestId, Map<String, String> extraMap) {
        finish(info, "success", extraMap);
    }

    public void onFailure(DeviceInfo info, String requestId, Throwable t, Map<String, String> extraMap) {
        finish(info, "failure", extraMap);
    }

    public void onCancel(DeviceInfo info, String requestId, Map<String, String> extraMap) {
        finish(info, "cancel", extraMap);
    }

    /**
     * Both ends use SystemClock.elapsedRealtime; for example, a start of 1000 and an end of 1250
     * give a cost of 250 ms. A repeat under the same name overwrites the earlier entries, and a
     * null extra map leaves older extras in place.
     */
    private void finish(DeviceInfo info, String result, Map<String, String> extraMap) {
        Long start = info.startTimes.get(name);
        if (start != null) {
            info.costs.put(name, SystemClock.elapsedRealtime() - start);
        }
        info.results.put(name, result);
        if (extraMap != null) {
            info.extras.put(name, extraMap);
        }
    }
}
