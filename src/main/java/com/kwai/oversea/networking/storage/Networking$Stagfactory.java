/*
 * Gson factory for RequestHolder. For any type whose raw class is RequestHolder, it builds a new
 * NetworkPreferences$TypeAdapter. For every other type it returns null, so Gson tries its next
 * factory.
 */
package com.kwai.oversea.networking.storage;

import app.request2.RequestHolder;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class Networking$Stagfactory implements TypeAdapterFactory {
    @Override 
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> result = null;
        if (type.getRawType() == RequestHolder.class) {
            @SuppressWarnings("unchecked") TypeAdapter<T> adapter = (TypeAdapter<T>) new NetworkPreferences$TypeAdapter(gson);
            result = adapter;
        }
        return result;
    }
}
