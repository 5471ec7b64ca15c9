/*
 * One shared Gson with default settings for writing and parsing JSON.
 */
package support;

import com.google.gson.Gson;

public final class JsonUtils {
    public static final Gson serializer = new Gson();

    private JsonUtils() {
    }
}
