/*
 * Gson factory that returns this package's adapters for ShortUrlResponse, LoginUserResponse and
 * its nested AccountDeleteInfo, matched by exact raw class; any other type gets null, so Gson
 * moves on to its other factories.
 */
package com.velbeno.gifshow.model.response;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class Bean$Stagfactory implements TypeAdapterFactory {
	
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<? super T> rawType = type.getRawType();

		if (rawType == ShortUrlResponse.class) {
			return (TypeAdapter<T>) new ShortUrlResponse$TypeAdapter(gson);
		}

		if (rawType == LoginUserResponse.AccountDeleteInfo.class) {
			return (TypeAdapter<T>) new LoginUserResponse$AccountDeleteInfo$TypeAdapter(gson);
		}

		if (rawType == LoginUserResponse.class) {
			return (TypeAdapter<T>) new LoginUserResponse$TypeAdapter(gson);
		}

		return null;
	}

}
