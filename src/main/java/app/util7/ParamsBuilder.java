package app.util7;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects log params and renders them as one JSON object.
 */
public class ParamsBuilder {
    public final Map<String, Object> params = new HashMap<>();

    public String build() {
        return new Gson().toJson(params);
    }
}
