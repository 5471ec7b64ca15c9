package configparams;

import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pushed SDK configs by key (e.g. "obiwan"): the latest JSON of each key and the listeners
 * told about every new value.
 */
public class ExtraParams {
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final Map<String, List<OnConfigChangedListener>> listeners = new ConcurrentHashMap<>();

    /** Adds a listener; it is told the current value at once when one is known. */
    public void registerListener(String key, OnConfigChangedListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
        String current = configs.get(key);
        if (current != null) {
            listener.onConfigChanged(current);
        }
    }

    public void unregisterListener(String key, OnConfigChangedListener listener) {
        List<OnConfigChangedListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Stores a pushed config value and tells the key's listeners. */
    public void updateConfig(String key, String value) {
        if (value == null) {
            configs.remove(key);
        } else {
            configs.put(key, value);
        }
        List<OnConfigChangedListener> list = listeners.get(key);
        if (list != null) {
            for (OnConfigChangedListener listener : list) {
                listener.onConfigChanged(value);
            }
        }
    }

    public String getConfig(String key) {
        return configs.get(key);
    }
}
