package profiling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Timings of one profiled image request: when each producer started and how long it took, and
 * how it ended.
 */
public class DeviceInfo {
    public final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    public final Map<String, Long> costs = new ConcurrentHashMap<>();
    /** Producer name to "success", "failure" or "cancel". */
    public final Map<String, String> results = new ConcurrentHashMap<>();
    /** The producers' extra maps, e.g. whether a cache hit. */
    public final Map<String, Map<String, String>> extras = new ConcurrentHashMap<>();
}
