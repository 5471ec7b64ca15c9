package profiling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An image request's caller context that asks for profiling; it collects one DeviceInfo per
 * request id.
 */
public class KanasHolder {
    private final Map<String, DeviceInfo> mInfos = new ConcurrentHashMap<>();

    public Map<String, DeviceInfo> get() {
        return mInfos;
    }
}
