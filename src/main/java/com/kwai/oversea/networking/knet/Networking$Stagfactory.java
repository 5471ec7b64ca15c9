/*
 * Supplies Gson with a fresh adapter when the requested raw class is exactly QuicHints or
 * KNetApiConfig, and returns null for every other type so Gson falls through to its other
 * factories.
 */
package com.kwai.oversea.networking.knet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import netconfig.KNetApiConfig;
import netconfig.QuicHints;

import com.google.gson.reflect.TypeToken;

public final class Networking$Stagfactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> cls = type.getRawType();
        if (cls == QuicHints.class) {
            return new QuicHints$TypeAdapter(gson);
        }
        // Exact class equality is used, so subclasses of KNetApiConfig get no adapter from here.
        return cls == KNetApiConfig.class ? new KNetApiConfig$TypeAdapter(gson) : null;
    }
}
