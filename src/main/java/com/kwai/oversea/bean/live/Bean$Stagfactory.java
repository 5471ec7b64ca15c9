/*
 * Gson factory that hands out the two live-response adapters by exact raw type and returns null
 * for every other type, which tells Gson to try its next factory.
 */
package com.kwai.oversea.bean.live;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class Bean$Stagfactory implements TypeAdapterFactory {
    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Subclasses don't match, since the checks compare raw classes by identity.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == AnchorInfoResponse.ProfileInfo.class) {
            return (TypeAdapter<T>) new AnchorInfoResponse$ProfileInfo$TypeAdapter(gson);
        }
        if (rawType == AnchorInfoResponse.class) {
            return (TypeAdapter<T>) new AnchorInfoResponse$TypeAdapter(gson);
        }
        return null;
    }
}
