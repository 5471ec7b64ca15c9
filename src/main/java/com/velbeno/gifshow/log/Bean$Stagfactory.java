/*
 * Gson factory that returns a DebugLoggerConfig$TypeAdapter for exactly DebugLoggerConfig and null
 * for every other type, which leaves those types to Gson's other factories.
 */
package com.velbeno.gifshow.log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class Bean$Stagfactory implements TypeAdapterFactory {
    public Bean$Stagfactory() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == DebugLoggerConfig.class) {
            return (TypeAdapter<T>) new DebugLoggerConfig$TypeAdapter(gson);
        }
        return null;
    }
}
