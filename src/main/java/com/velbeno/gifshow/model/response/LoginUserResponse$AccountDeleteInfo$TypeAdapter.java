/*
 * Converts AccountDeleteInfo to and from a JSON object with two keys, a boolean flag and a long
 * value. write emits both keys in a fixed order, createModel supplies an empty instance, and
 * readField fills that instance one key per call, letting an optional FieldHook see each key
 * first.
 */
package com.velbeno.gifshow.model.response;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;
import com.velbeno.gifshow.model.response.LoginUserResponse.AccountDeleteInfo;

import java.io.IOException;

public final class LoginUserResponse$AccountDeleteInfo$TypeAdapter extends StagTypeAdapter {

	/**
	 * Shared token that LoginUserResponse$TypeAdapter passes to gson.getAdapter to get the adapter
	 * for its nested delete-info object.
	 */
	public static final TypeToken<AccountDeleteInfo> ACCOUNT_DELETE_INFO_TYPE = TypeToken.get(AccountDeleteInfo.class);

	/**
	 * Both fields are primitives handled directly, so no nested adapter is looked up from gson.
	 */
	public LoginUserResponse$AccountDeleteInfo$TypeAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter writer, Object object) throws IOException {
		AccountDeleteInfo model = (AccountDeleteInfo)object;
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("is_apply_delete_account_user");
		writer.value(model.mIsAccountDeleted);
		writer.name("cancel_apply_delete_account_deadline_millis");
		writer.value(model.mTimeAccountDelete);
		writer.endObject();
	}

	@Override
	public Object createModel() {
		return new AccountDeleteInfo();
	}

	@Override
	public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook context) throws IOException {
		AccountDeleteInfo model = (AccountDeleteInfo)object;
		String jsonKey = reader.nextName();
		// The hook gets first refusal on every key; only when consume returns false is the key
		// matched against the model's fields.
		if (context != null && context.consume(jsonKey, reader)) {
			// the key was consumed by the context
		} else {
			switch (jsonKey) {
				case "is_apply_delete_account_user":
					model.mIsAccountDeleted = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, model.mIsAccountDeleted);
					break;
				case "cancel_apply_delete_account_deadline_millis":
					model.mTimeAccountDelete = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, model.mTimeAccountDelete);
					break;
				// Unrecognized keys go to the hook's unknown handler, or without a hook their
				// value is skipped so the reader stays positioned for the next name.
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
