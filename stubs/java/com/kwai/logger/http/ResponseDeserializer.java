// Stand-in for the Obiwan log SDK's ResponseDeserializer: reads {"result", "error_msg", "data"}
// server replies into a Result.
package com.kwai.logger.http;

import app.taskconfig.Result;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseDeserializer implements JsonDeserializer<Result<?>> {
    @Override
    public Result<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        int code = object.has("result") ? object.get("result").getAsInt() : 0;
        String message = object.has("error_msg") && !object.get("error_msg").isJsonNull()
                ? object.get("error_msg").getAsString() : null;
        Object value = null;
        if (typeOfT instanceof ParameterizedType) {
            Type valueType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            JsonElement data = object.has("data") ? object.get("data") : object;
            value = context.deserialize(data, valueType);
        }
        return new Result<>(value, code, message, null, 0L, 0L);
    }
}
