/*
 * Argument check that rejects null and empty values, where empty covers char sequences,
 * collections, maps and Gson JsonObjects with no members.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

@Deprecated
public class Validators {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random(System.currentTimeMillis());

    public static <T> T requireNonEmpty(T object, String errorCode) {
        if (object == null
                || (object instanceof CharSequence && TextUtils.isEmpty((CharSequence) object))
                || (object instanceof Collection && ((Collection) object).isEmpty())
                || (object instanceof Map && ((Map) object).isEmpty())
                || (object instanceof JsonObject && ((JsonObject) object).entrySet().isEmpty())) {
            // Even a non-null but empty value throws NullPointerException, with errorCode as its
            // message; values of any other type pass as long as they are non-null.
            throw new NullPointerException(errorCode);
        }
        // The argument is returned unchanged so the check can be used inline.
        return object;
    }
}
