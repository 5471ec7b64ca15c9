/*
 * Stores one boolean preference; apply() writes to disk asynchronously and reports no failure.
 */
package app.util6;

import android.content.SharedPreferences;

public final class PreferenceUtil { public static void saveBoolean(SharedPreferences prefs, String key, boolean value) { SharedPreferences.Editor editor = prefs.edit(); editor.putBoolean(key, value); editor.apply(); } }
