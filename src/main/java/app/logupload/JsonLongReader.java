/*
 * Reads a numeric field from a Gson object. It falls back to defaultValue when the key is missing
 * or its value is JSON null, a string such as "5", a boolean, an object or an array.
 */
package app.logupload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonLongReader {
    public static long getLongOrDefault(JsonObject json, String key, long defaultValue) {
        long value;
        JsonElement element = json.get(key);
        if (element == null || !(element instanceof JsonPrimitive) || !((JsonPrimitive) element).isNumber()) {
            value = defaultValue;
        } else {
            value = element.getAsLong();
        }
        return value;
    }
}
