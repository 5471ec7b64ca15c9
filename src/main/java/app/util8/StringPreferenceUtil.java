/*
 * Writes one string into the given preferences; apply() saves asynchronously and reports no
 * result.
 */
package app.util8;

import android.content.SharedPreferences;

public final class StringPreferenceUtil {
    private StringPreferenceUtil() {
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
