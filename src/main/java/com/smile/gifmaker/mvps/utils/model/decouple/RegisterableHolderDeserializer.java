/*
 * Gson deserializer whose input and output types are both T; it requires the incoming element to
 * be a JsonObject.
 */
package com.smile.gifmaker.mvps.utils.model.decouple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Objects;

public class RegisterableHolderDeserializer<T> extends BaseDecoupledDeserializer<T, T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT,
                         JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject;
        try{
            // The incoming element must be a JsonObject; any other element fails this cast.
            jsonObject=(JsonObject) json;
        } catch (Exception e) {
            // Reached for a non-object element such as a JsonArray, which fails the cast.
            throw null;
        }
        // A null element casts without error, so a null is rejected here instead.
        Objects.requireNonNull(jsonObject);
        throw null;
    }
}
