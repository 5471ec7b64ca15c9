/*
 * Lets Gson hand BaseResponse to ForwardResult$TypeAdapter. create compares the raw type by
 * identity, so subclasses and all other types get null, which makes Gson try its next factory.
 */
package com.kwai.oversea.bean.share;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import response.BaseResponse;

import com.google.gson.reflect.TypeToken;

public final class Bean$Stagfactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
       if (typeToken.getRawType() == BaseResponse.class) {
           return (TypeAdapter<T>) new ForwardResult$TypeAdapter(gson);
       }
       return null;
    }
}
