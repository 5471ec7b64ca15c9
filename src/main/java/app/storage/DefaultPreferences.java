/*
 * Holds one SharedPreferences named "DefaultPreferenceHelper", obtained when the class
 * initialises.
 */
package app.storage;

import android.content.SharedPreferences;

import app.util2.PreferenceContext;

public final class DefaultPreferences {
    public static final SharedPreferences prefs = PreferenceContext.get("DefaultPreferenceHelper");
}
