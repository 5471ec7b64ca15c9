package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.core3.AppInfo;
import app.hostconfig.HostConfig;

/**
 * Keeps the last client domain config received in preferences.
 */
public class ConfigStore {
    private static final String PREFS_NAME = "client_domain_config";
    private static final String KEY_CONFIG = "config";

    /** The saved config, or null when none is saved or it cannot be read. */
    public HostConfig load() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HostConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void save(HostConfig config) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CONFIG, new Gson().toJson(config)).apply();
        }
    }

    private static SharedPreferences prefs() {
        return AppInfo.application == null ? null
                : AppInfo.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
