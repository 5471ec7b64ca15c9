/*
 * Collects log parameters into a Gson JsonObject through a builder. The builder drops null, false,
 * empty and zero values and stores each kept value as text.
 */
package com.velbeno.gifshow.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public final class JsonParams {
    public final JsonObject json = new JsonObject();

    JsonParams() {
    }

    @Override
    public String toString() {
        // An object with no properties yields an empty string rather than "{}".
        return this.json.size() == 0 ? "" : this.json.toString();
    }

    public static final class Builder {
        public final JsonParams params = new JsonParams();

        Builder() {
        }

        // Adds the value only when it is not null, false, empty or zero
        public Builder put(@NonNull String key, Object value) {
            boolean include = true;
            if (value instanceof Boolean) {
                if (!((Boolean) value).booleanValue()) {
                    include = false;
                }
            } else if (value instanceof CharSequence) {
                include = !TextUtils.isEmpty((CharSequence) value);
            } else if (value instanceof Short) {
                if (((Short) value).shortValue() == 0) {
                    include = false;
                }
            } else if (value instanceof Integer) {
                if (((Integer) value).intValue() == 0) {
                    include = false;
                }
            } else if (value instanceof Long) {
                if (((Long) value).longValue() == 0L) {
                    include = false;
                }
            } else if (value instanceof Float) {
                if (((Float) value).floatValue() == 0.0f) {
                    include = false;
                }
            } else if (value instanceof Double) {
                if (((Double) value).doubleValue() == 0.0) {
                    include = false;
                }
            } else if (value == null) {
                include = false;
            }
            if (include) {
                // Values are stored as JSON strings, so 7 becomes "7" and true becomes "true".
                // Repeating a key replaces the earlier value.
                this.params.json.addProperty(key, String.valueOf(value));
            }
            return this;
        }

        @Override
        @NonNull
        public String toString() {
            return this.params.toString();
        }
    }
}
