/*
 * Gson factory that hands out adapters for four exact model classes and passes its Gson instance
 * to each; ApiResponse is served by ForwardResult$TypeAdapter.
 */
package com.velbeno.gifshow.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model2.ApiResponse;
import app.model2.McnCreatorInfo;
import com.google.gson.reflect.TypeToken;

public final class Bean$Stagfactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == McnCreatorInfo.class) {
            return (TypeAdapter<T>) new McnCreatorInfo$TypeAdapter(gson);
        }
        if (rawType == LiveRoomConfig.class) {
            return (TypeAdapter<T>) new LiveRoomConfig$TypeAdapter(gson);
        }
        if (rawType == ApiResponse.class) {
            return (TypeAdapter<T>) new ForwardResult$TypeAdapter(gson);
        }
        if (rawType == CDNUrl.class) {
            return (TypeAdapter<T>) new CDNUrl$TypeAdapter(gson);
        }
        // Null tells Gson this factory does not handle the type; since the checks use ==,
        // subclasses of these models also end up here.
        return null;
    }
}
