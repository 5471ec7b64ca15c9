package app.util5;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonUtils {
    public static final Gson gson = new Gson();

    /**
     * Returns defaultValue unless the key maps to a JsonPrimitive holding a Number. A missing key or another
     * element type gives the default.
     */
    public static int getIntOrDefault(JsonObject json, String key, int defaultValue) {
        JsonElement element = json.get(key);
        return (element != null && (element instanceof JsonPrimitive) && ((JsonPrimitive) element).isNumber()) ? element.getAsInt() : defaultValue;
    }

    public static long getLongOrDefault(JsonObject json, String key, long defaultValue) {
        JsonElement element = json.get(key);
        return (element != null && (element instanceof JsonPrimitive) && ((JsonPrimitive) element).isNumber()) ? element.getAsLong() : defaultValue;
    }

    public static String getStringOrDefault(JsonObject json, String key, String defaultValue) {
        JsonElement element = json.get(key);
        // Any JsonPrimitive is accepted here, with no check on the type of its value.
        return (element == null || !(element instanceof JsonPrimitive)) ? defaultValue : element.getAsString();
    }
}
