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
		Type type = com.google.gson.internal.a_2.a(ShortUrlResponse.class);
		com.google.gson.internal.a_2.e(type);
		type.hashCode();
	}

	/**
	 * No nested adapters are needed because the fields are an int and a String, so gson goes
	 * unused.
	 */
	public ShortUrlResponse$TypeAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter writer, Object object) throws IOException {
		ShortUrlResponse model = (ShortUrlResponse)object;
		if (model == null) {
			writer.E();
			return;
		}
		// mResult is primitive and has no null branch; only mShortlink can take the null path.
		writer.i();
		writer.v("result");
		writer.value(model.mResult);
		writer.v("shortlink");
		String mShortlink = model.mShortlink;
		if (mShortlink != null) {
			TypeAdapters.STRING.write(writer, mShortlink);
		} else {
			writer.E();
		}
		writer.p();
	}

	@Override
	public Object d() {
		return new ShortUrlResponse();
	}

	@Override
	public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 context) throws IOException {
		ShortUrlResponse model = (ShortUrlResponse)object;
		String jsonKey = reader.d0();
		// A context that claims the key wins over both fields below.
		if (context != null && context.a(jsonKey, reader)) {
			// the key was consumed by the context
		} else {
			// A response without "result" leaves mResult at 0, the same as an explicit 0.
			switch (jsonKey) {
				case "result":
					model.mResult = KnownTypeAdapters.g_2.a(reader, model.mResult);
					break;
				case "shortlink":
					model.mShortlink = TypeAdapters.STRING.read(reader);
					break;
				default:
					if (context != null) {
						context.b(jsonKey, reader);
					} else {
						reader.o0();
					}
					break;
			}
		}
	}

}
