/*
 * Static getters and a setter over the "LivePreferenceHelper" SharedPreferences for live push
 * settings: last caption, vertical push flag, earn-money type and cached sell-cart components.
 */
package app.storage;

import android.content.SharedPreferences;

import app.util2.PreferenceContext;
import model.CartComponent;
import app.util2.FileUtils;

import java.lang.reflect.Type;
import java.util.List;

public final class LivePreferences {
    public static final SharedPreferences prefs = PreferenceContext.get("LivePreferenceHelper");

    public static String getLastPushCaption() {
        return prefs.getString("lastPushCaption", "");
    }

    public static boolean isPushByVertical() {
        return prefs.getBoolean("pushByVertical", false);
    }

    public static int getSelectedEarnMoneyType() {
        return prefs.getInt("selected_earn_money_type", 0);
    }

    public static List<CartComponent> getSellCartComponents(Type type) {
        // Default is the text "null", not a null reference, and whatever string is found goes to
        // FileUtils.fromJson with the caller's type.
        String cachedJson = prefs.getString("sellCartComponents", "null");
        return cachedJson == null ? null : (List<CartComponent>) FileUtils.fromJson(cachedJson, type);
    }

    public static void setSelectedEarnMoneyType(int type) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("selected_earn_money_type", type);
        // apply updates memory at once and writes to disk in the background, so a following
        // getSelectedEarnMoneyType already returns the new value.
        editor.apply();
    }
}
