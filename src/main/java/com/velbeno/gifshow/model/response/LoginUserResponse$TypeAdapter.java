/*
 * Serializes LoginUserResponse to a flat JSON object and reads it back field by field. The
 * constructor fetches two nested adapters from Gson, one for the user object and one for the
 * delete-info object, and both write and readField delegate those keys to them. Strings go through
 * Gson's built-in STRING adapter, while primitives are written with writer.value and read with
 * KnownTypeAdapters helpers. readField handles a single key per call on an instance created by
 * createModel, with an optional FieldHook able to intercept keys before the switch.
 */
package com.velbeno.gifshow.model.response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;
import com.velbeno.gifshow.entity.UserInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class LoginUserResponse$TypeAdapter extends StagTypeAdapter {
	/**
	 * Both dotted keys are constants because write and the readField switch share them, so editing
	 * one here keeps output and input in step.
	 */
	private static final String KWAIPRO_API_ST__JSON_KEY = "kwaipro.api_st";
	private static final String KWAIPRO_API_CLIENT_SALT__JSON_KEY = "kwaipro.api_client_salt";

	// Resolves the canonical type of the model once when the class loads.
	static {
		Objects.requireNonNull(LoginUserResponse.class);
		Type type = com.google.gson.internal.$Gson$Types.canonicalize(LoginUserResponse.class);
		com.google.gson.internal.$Gson$Types.getRawType(type);
		type.hashCode();
	}

	/**
	 * Fetched once per adapter instance in the constructor and reused for every user value written
	 * or read.
	 */
	public final TypeAdapter<UserInfo> userInfoAdapter;
	public final TypeAdapter<LoginUserResponse.AccountDeleteInfo> accountDeleteInfoAdapter;

	public LoginUserResponse$TypeAdapter(Gson gson) {
		userInfoAdapter = gson.getAdapter(UserInfo.class);
		// gson.getAdapter goes back through the Gson instance's factories; if Bean$Stagfactory is
		// registered there, this request resolves to
		// LoginUserResponse$AccountDeleteInfo$TypeAdapter.
		accountDeleteInfoAdapter = gson.getAdapter(LoginUserResponse$AccountDeleteInfo$TypeAdapter.ACCOUNT_DELETE_INFO_TYPE);
	}

	@Override
	public void write(JsonWriter writer, Object object) throws IOException {
		LoginUserResponse model = (LoginUserResponse)object;
		if (model == null) {
			writer.nullValue();
			return;
		}
		// Every key is written on each call, even when its field is null; a null goes through
		// nullValue, and whether that key then appears in the output depends on the writer's
		// serializeNulls setting.
		writer.beginObject();
		writer.name("codeKey");
		String mCodeKey = model.mCodeKey;
		if (mCodeKey != null) {
			TypeAdapters.STRING.write(writer, mCodeKey);
		} else {
			writer.nullValue();
		}
		writer.name("codeUri");
		String mCodeUri = model.mCodeUri;
		if (mCodeUri != null) {
			TypeAdapters.STRING.write(writer, mCodeUri);
		} else {
			writer.nullValue();
		}
		writer.name("token");
		String mToken = model.mToken;
		if (mToken != null) {
			TypeAdapters.STRING.write(writer, mToken);
		} else {
			writer.nullValue();
		}
		writer.name("stoken");
		String mSecurityToken = model.mSecurityToken;
		if (mSecurityToken != null) {
			TypeAdapters.STRING.write(writer, mSecurityToken);
		} else {
			writer.nullValue();
		}
		writer.name("token_client_salt");
		String mTokenClientSalt = model.mTokenClientSalt;
		if (mTokenClientSalt != null) {
			TypeAdapters.STRING.write(writer, mTokenClientSalt);
		} else {
			writer.nullValue();
		}
		writer.name("mobileCountryCode");
		String mMobileCountryCode = model.mMobileCountryCode;
		if (mMobileCountryCode != null) {
			TypeAdapters.STRING.write(writer, mMobileCountryCode);
		} else {
			writer.nullValue();
		}
		writer.name("mobile");
		String mMobile = model.mMobile;
		if (mMobile != null) {
			TypeAdapters.STRING.write(writer, mMobile);
		} else {
			writer.nullValue();
		}
		writer.name("user");
		UserInfo mUserInfo = model.mUserInfo;
		if (mUserInfo != null) {
			userInfoAdapter.write(writer, mUserInfo);
		} else {
			writer.nullValue();
		}
		// Primitive fields have no null case and are always written, so a fresh model writes
		// is_new false, forwardQQ false and maxPasswordErrorCount 0.
		writer.name("is_new");
		writer.value(model.mIsNewThirdPlatformUser);
		writer.name("forwardQQ");
		writer.value(model.mForwardQQ);
		writer.name("maxPasswordErrorCount");
		writer.value(model.mPsdErrorCount);
		writer.name("suggest_kwai_id");
		String mSuggestKwaiId = model.mSuggestKwaiId;
		if (mSuggestKwaiId != null) {
			TypeAdapters.STRING.write(writer, mSuggestKwaiId);
		} else {
			writer.nullValue();
		}
		writer.name("passToken");
		String mPassToken = model.mPassToken;
		if (mPassToken != null) {
			TypeAdapters.STRING.write(writer, mPassToken);
		} else {
			writer.nullValue();
		}
		writer.name(KWAIPRO_API_ST__JSON_KEY);
		String mApiServiceToken = model.mApiServiceToken;
		if (mApiServiceToken != null) {
			TypeAdapters.STRING.write(writer, mApiServiceToken);
		} else {
			writer.nullValue();
		}
		writer.name(KWAIPRO_API_CLIENT_SALT__JSON_KEY);
		String mApiClientSalt = model.mApiClientSalt;
		if (mApiClientSalt != null) {
			TypeAdapters.STRING.write(writer, mApiClientSalt);
		} else {
			writer.nullValue();
		}
		writer.name("sid");
		String mSid = model.mSid;
		if (mSid != null) {
			TypeAdapters.STRING.write(writer, mSid);
		} else {
			writer.nullValue();
		}
		writer.name("hasCrossPlatform");
		writer.value(model.mIsTrinityAccount);
		writer.name("originalPlatform");
		String mOriginalAppName = model.mOriginalAppName;
		if (mOriginalAppName != null) {
			TypeAdapters.STRING.write(writer, mOriginalAppName);
		} else {
			writer.nullValue();
		}
		writer.name("delete_account_info");
		LoginUserResponse.AccountDeleteInfo mAccountDeleteInfo = model.mAccountDeleteInfo;
		// The nested object goes through the adapter obtained in the constructor, producing a JSON
		// object under delete_account_info.
		if (mAccountDeleteInfo != null) {
			accountDeleteInfoAdapter.write(writer, mAccountDeleteInfo);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}

	@Override
	public Object createModel() {
		return new LoginUserResponse();
	}

	@Override
	public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook context) throws IOException {
		LoginUserResponse model = (LoginUserResponse)object;
		String jsonKey = reader.nextName();
		// The hook is consulted before the switch; if it consumes the key, no field of the model
		// is set for that key.
		if (context != null && context.consume(jsonKey, reader)) {
			// the key was consumed by the context
		} else {
			switch (jsonKey) {
				case "codeKey":
					// Gson's STRING adapter turns a JSON null into a null field and also accepts
					// numbers and booleans, returning their text.
					model.mCodeKey = TypeAdapters.STRING.read(reader);
					break;
				case "codeUri":
					model.mCodeUri = TypeAdapters.STRING.read(reader);
					break;
				case "token":
					model.mToken = TypeAdapters.STRING.read(reader);
					break;
				case "stoken":
					model.mSecurityToken = TypeAdapters.STRING.read(reader);
					break;
				case "token_client_salt":
					model.mTokenClientSalt = TypeAdapters.STRING.read(reader);
					break;
				case "mobileCountryCode":
					model.mMobileCountryCode = TypeAdapters.STRING.read(reader);
					break;
				case "mobile":
					model.mMobile = TypeAdapters.STRING.read(reader);
					break;
				case "user":
					// The whole nested user object is decoded by the UserInfo adapter, replacing
					// any earlier value.
					model.mUserInfo = userInfoAdapter.read(reader);
					break;
				case "is_new":
					// Primitive helpers receive the field's current value as their fallback
					// argument, which on a fresh model is false or 0.
					model.mIsNewThirdPlatformUser = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, model.mIsNewThirdPlatformUser);
					break;
				case "forwardQQ":
					model.mForwardQQ = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, model.mForwardQQ);
					break;
				case "maxPasswordErrorCount":
					model.mPsdErrorCount = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, model.mPsdErrorCount);
					break;
				case "suggest_kwai_id":
					model.mSuggestKwaiId = TypeAdapters.STRING.read(reader);
					break;
				case "passToken":
					model.mPassToken = TypeAdapters.STRING.read(reader);
					break;
				// A key containing a dot is matched verbatim as one flat key, not as a nested
				// path.
				case KWAIPRO_API_ST__JSON_KEY:
					model.mApiServiceToken = TypeAdapters.STRING.read(reader);
					break;
				case KWAIPRO_API_CLIENT_SALT__JSON_KEY:
					model.mApiClientSalt = TypeAdapters.STRING.read(reader);
					break;
				case "sid":
					model.mSid = TypeAdapters.STRING.read(reader);
					break;
				case "hasCrossPlatform":
					model.mIsTrinityAccount = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, model.mIsTrinityAccount);
					break;
				case "originalPlatform":
					model.mOriginalAppName = TypeAdapters.STRING.read(reader);
					break;
				case "delete_account_info":
					model.mAccountDeleteInfo = accountDeleteInfoAdapter.read(reader);
					break;
				// Keys missing from the switch go to the hook's unknown handler or, without a
				// hook, are skipped whole, nested objects included, so the next nextName call
				// lands on a name.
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
