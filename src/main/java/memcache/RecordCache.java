package memcache;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records by key, with a running size; callers lock on the cache around changes. */
public class RecordCache<V> {
    public final Map<String, V> map = new LinkedHashMap<>();
    public int size;

    public synchronized V get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, V value) {
        V old = map.put(key, value);
        if (old != null) {
            size -= sizeOf(key, old);
        }
        size += sizeOf(key, value);
    }

    /** Each record counts as one. */
    public int sizeOf(String key, Object value) {
        return 1;
    }
}
