/*
 * Converts a MagicEnterRoomResource to and from a JSON object holding a primitive long
 * magicResourceId and a boolean renderEnterUser. write always emits both keys. readField sets one
 * of them per call on the object it is given, starting from the 0 and false that createModel()
 * supplies.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import app.adapters.MagicEnterRoomResource;

import java.io.IOException;
import java.util.Objects;

public final class MagicEnterRoomResource$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<MagicEnterRoomResource> typeToken = TypeToken.get(MagicEnterRoomResource.class);

    public MagicEnterRoomResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object object) throws IOException {
        MagicEnterRoomResource resource = (MagicEnterRoomResource) object;
        // A null resource is written as a bare JSON null, with no object started.
        if (resource == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Unlike the other resource adapters, these keys are camelCase. Both values are
        // primitives, so neither needs a null branch.
        writer.name("magicResourceId");
        writer.value(resource.getMagicResourceId());
        writer.name("renderEnterUser");
        writer.value(resource.getRenderEnterUser());
        writer.endObject();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        return new MagicEnterRoomResource(0L, false);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook delegate) throws IOException {
        MagicEnterRoomResource resource = (MagicEnterRoomResource) object;
        String fieldName = reader.nextName();
        if (delegate == null || !delegate.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "magicResourceId":
                    // The current id is passed along with the reader; it is 0 on an object from
                    // createModel().
                    resource.setMagicResourceId(KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, resource.getMagicResourceId()));
                    return;
                case "renderEnterUser":
                    // Receives the current flag, which is false for an object from createModel().
                    resource.setRenderEnterUser(KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, resource.getRenderEnterUser()));
                    return;
                // Names other than the two above leave the object unchanged. The delegate gets
                // them if present; otherwise reader.skipValue() discards the value.
                default:
                    if (delegate != null) {
                        delegate.unknown(fieldName, reader);
                        return;
                    } else {
                        reader.skipValue();
                        return;
                    }
            }
        }
    }
}
