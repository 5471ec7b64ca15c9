/*
 * Publishes one shared Gson instance, taken from GsonProvider's lazy holder during static
 * initialization, so every read of gson sees that single assigned object.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.json.GsonProvider;
import app.typetoken.TypeToken;

import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Pattern;

public class GsonUtils2 {

    public static final Gson gson;

    static {
        Pattern.compile("\\d+");
        gson = GsonProvider.Companion.getGsonLazy().getValue();
        new TypeToken<Map<String, String>>() {
        };
        new Handler(Looper.getMainLooper());
    }
}
