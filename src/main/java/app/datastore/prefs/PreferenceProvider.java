package app.datastore.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens SharedPreferences by name for PreferenceAccessor and keeps the shared ones it caches.
 */
public class PreferenceProvider {

    public final Context context;
    public final Map<String, SharedPreferences> preferenceCache = new ConcurrentHashMap<>();

    public PreferenceProvider(Context context) {
        this.context = context;
    }

    public SharedPreferences createPreferences(String name, Context context, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
