package app.util5;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's "fonts/" assets, loaded once each; a font that is missing falls back to
 * the default typeface.
 */
public final class FontLoader {
    private static final Map<String, Typeface> sCache = new HashMap<>();

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface(String name, Context context) {
        Typeface typeface = sCache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            sCache.put(name, typeface);
        }
        return typeface;
    }
}
