package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import com.velbeno.gifshow.entity.MagicEnterRoomResource;

import java.io.IOException;
import java.util.Objects;

/**
 * Uses the camelCase keys magicResourceId and renderEnterUser, unlike the snake_case keys of the
 * neighbouring resource adapters. Renaming a key here changes the JSON that is produced and
 * accepted.
 */
public final class MagicEnterRoomResource$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<MagicEnterRoomResource> typeToken = new TypeToken<>(MagicEnterRoomResource.class);

    public MagicEnterRoomResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object object) throws IOException {
        MagicEnterRoomResource resource = (MagicEnterRoomResource) object;
        if (resource == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("magicResourceId");
        // Both fields are written without a null branch.
        writer.value(resource.magicResourceId);
        writer.v("renderEnterUser");
        writer.f0(resource.renderEnterUser);
        writer.p();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        // Defaults are magicResourceId 0 and renderEnterUser false.
        return new MagicEnterRoomResource(0L, false);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 delegate) throws IOException {
        MagicEnterRoomResource resource = (MagicEnterRoomResource) object;
        String fieldName = reader.d0();
        if (delegate == null || !delegate.a(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "magicResourceId":
                    resource.magicResourceId = KnownTypeAdapters.h_2.a(reader, resource.magicResourceId);
                    return;
                case "renderEnterUser":
                    // Receives the current flag, which is false for an object from d().
                    resource.renderEnterUser = KnownTypeAdapters.f_2.a(reader, resource.renderEnterUser);
                    return;
                default:
                    if (delegate != null) {
                        delegate.b(fieldName, reader);
                        return;
                    } else {
                        reader.o0();
                        return;
                    }
            }
        }
    }
}
