package com.velbeno.gifshow.log;

import com.google.gson.JsonObject;

/**
 * Builds the JSON params string a page logs with.
 */
public final class LogParamsUtil {
    private LogParamsUtil() {
    }

    public static class Builder {
        public final JsonObject params = new JsonObject();

        public Builder add(String key, String value) {
            params.addProperty(key, value);
            return this;
        }
    }
}
