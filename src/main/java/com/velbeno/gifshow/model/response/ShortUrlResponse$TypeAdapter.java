/*
 * Converts ShortUrlResponse to a JSON object with an integer result and a string shortlink, and
 * reads such objects back one key per readField call on an instance from createModel. Keys it does
 * not know go to an optional FieldHook or are skipped.
 */
package com.velbeno.gifshow.model.response;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class ShortUrlResponse$TypeAdapter extends StagTypeAdapter {
	// Resolves the canonical type of the model once when the class loads.
	static {
		Objects.requireNonNull(ShortUrlResponse.class);
		Type type = com.google.gson.internal.$Gson$Types.canonicalize(ShortUrlResponse.class);
		com.google.gson.internal.$Gson$Types.getRawType(type);
		type.hashCode();
	}

	/**
	 * Needs nothing from gson, since both fields use built-in adapters directly.
	 */
	public ShortUrlResponse$TypeAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter writer, Object object) throws IOException {
		ShortUrlResponse model = (ShortUrlResponse)object;
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("result");
		// result is an int and always written; shortlink is written as null when unset, so a fresh
		// model gives result 0 and shortlink null.
		writer.value(model.mResult);
		writer.name("shortlink");
		String mShortlink = model.mShortlink;
		if (mShortlink != null) {
			TypeAdapters.STRING.write(writer, mShortlink);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}

	@Override
	public Object createModel() {
		return new ShortUrlResponse();
	}

	@Override
	public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook context) throws IOException {
		ShortUrlResponse model = (ShortUrlResponse)object;
		String jsonKey = reader.nextName();
		// The hook may claim a key first, and then neither field is touched for that key.
		if (context != null && context.consume(jsonKey, reader)) {
			// the key was consumed by the context
		} else {
			switch (jsonKey) {
				case "result":
					model.mResult = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, model.mResult);
					break;
				case "shortlink":
					model.mShortlink = TypeAdapters.STRING.read(reader);
					break;
				default:
					if (context != null) {
						context.unknown(jsonKey, reader);
					} else {
						reader.skipValue();
					}
					break;
			}
		}
	}

}
