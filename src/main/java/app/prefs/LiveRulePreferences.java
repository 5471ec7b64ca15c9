package app.prefs;

import android.content.SharedPreferences;

import app.util2.PreferenceContext;

/**
 * Stores what the streamer agreed to and when tips were last shown.
 */
public final class LiveRulePreferences {
    public static final SharedPreferences preferences = PreferenceContext.get("LiveRulePreferenceHelper");

    private LiveRulePreferences() {
    }
}
