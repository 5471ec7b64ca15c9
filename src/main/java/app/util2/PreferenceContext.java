package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core3.AppInfo;

/**
 * Opens the app's private SharedPreferences files by name.
 */
public final class PreferenceContext {
    private PreferenceContext() {
    }

    public static SharedPreferences get(String name) {
        return AppInfo.application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
