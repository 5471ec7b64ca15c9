/*
 * Exposes one SharedPreferences object, fetched once when the class loads from
 * FileUtils.parseGeneric and cast to that type.
 */
package api;

import android.content.SharedPreferences;

import app.util2.FileUtils;

public final class RegionPreferences {
    public static final SharedPreferences preferences = (SharedPreferences) FileUtils.parseGeneric("RegionInfoPreferenceHelper");
}
