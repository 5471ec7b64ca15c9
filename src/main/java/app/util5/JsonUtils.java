package app.util5;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonUtils {
    public static final Gson gson = new Gson();

    /**
     * Returns i unless the key maps to a JsonPrimitive holding a Number. A missing key or another
     * element type gives the default.
     */
    public static int getIntOrDefault(JsonObject json, String str, int i) {
        JsonElement element = json.get(str);
        return (element != null && (element instanceof JsonPrimitive) && ((JsonPrimitive) element).isNumber()) ? element.getAsInt() : i;
    }

    public static long getLongOrDefault(JsonObject json, String str, long j) {
        JsonElement element = json.get(str);
        return (element != null && (element instanceof JsonPrimitive) && ((JsonPrimitive) element).isNumber()) ? element.getAsLong() : j;
    }

    public static String getStringOrDefault(JsonObject json, String str, String str2) {
        JsonElement element = json.get(str);
        // Any JsonPrimitive is accepted here, with no check on the type of its value.
        return (element == null || !(element instanceof JsonPrimitive)) ? str2 : element.getAsString();
    }
}
