package com.smile.gifmaker.mvps.utils.model.decouple;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.k_2;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Both type parameters are T.
 */
public class RegisterableHolderDeserializer<T> extends BaseDecoupledDeserializer<T, T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT,
                         JsonDeserializationContext context) throws JsonParseException {
        k_2 obj;
        try{
            // The incoming element must be a k_2; any other element fails this cast.
            obj=(k_2) json;
        } catch (Exception e) {
            throw null;
        }
        Objects.requireNonNull(obj);
        throw null;
    }
}
