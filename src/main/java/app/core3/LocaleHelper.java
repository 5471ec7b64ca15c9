/*
 * Resolves the system locale from a Context and a saved language choice from preferences.
 * AppInfo.getLanguageTag combines the two and caches the result in the instance fields.
 */
package app.core3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.util2.FileUtils;

import java.util.Locale;

import app.util5.StringUtils;

public class LocaleHelper {
    public static final SharedPreferences preferences = (SharedPreferences) FileUtils.parseGeneric("DefaultPreferenceHelper");

    /**
     * Stays 0 until AppInfo.getLanguageTag has computed cachedLocale, then becomes 1.
     */
    public int localeState;
    public Locale cachedLocale;
    public Locale configLocale;

    public LocaleHelper() {
        this.localeState = 0;
        this.cachedLocale = null;
        this.configLocale = null;
    }

    public static Locale resolveLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // The locale list is used as a fallback only on API 24 and later.
        if (locale == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        return locale;
    }

    public static Locale getSavedLocale() {
        // A non-empty app_language override wins and gives a language-only locale. Otherwise
        // choosen_language is used, where lang_sys in any letter case, or an empty value, returns
        // null.
        String lang = ((SharedPreferences) FileUtils.parseGeneric("TEST_CONFIG")).getString("app_language", "");
        if (!StringUtils.isEmpty(lang)) {
            return new Locale(lang);
        }

        lang = preferences.getString("choosen_language", "");
        if ("lang_sys".equalsIgnoreCase(lang) || StringUtils.isEmpty(lang)) {
            return null;
        }

        return new Locale(lang);
    }
}
