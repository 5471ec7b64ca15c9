/*
 * Gson TypeAdapterFactory that supplies a dedicated adapter for four config classes and declines
 * every other type.
 */
package com.kwai.oversea.bean.http;

import app.hostconfig.ClientConfig;
import app.hostconfig.HostConfig;
import app.hostconfig.NetworkConfig;
import app.hostconfig.WebDomains;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class Bean$Stagfactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matching is by exact class identity, so a subclass of one of these types gets no adapter
        // here.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == WebDomains.class) {
            return (TypeAdapter<T>) new WebDomains$TypeAdapter(gson);
        }
        if (rawType == ClientConfig.class) {
            return (TypeAdapter<T>) new DomainConfigResponse$TypeAdapter(gson);
        }
        if (rawType == NetworkConfig.class) {
            return (TypeAdapter<T>) new ClientDynamicConfig$TypeAdapter(gson);
        }
        if (rawType == HostConfig.class) {
            return (TypeAdapter<T>) new ClientDomainConfig$TypeAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson asks its next
        // factory.
        return null;
    }
}
