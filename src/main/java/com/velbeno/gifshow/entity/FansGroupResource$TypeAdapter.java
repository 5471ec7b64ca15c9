package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import com.velbeno.gifshow.entity.FansGroupResource;

import java.io.IOException;
import java.util.Objects;

/**
 * Reads and writes FansGroupResource under the snake_case keys fans_group_level,
 * fans_group_resource_id and custom_text.
 */
public final class FansGroupResource$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<FansGroupResource> typeToken = new TypeToken<>(FansGroupResource.class);

    /**
     * The Gson argument is ignored, since this adapter needs no nested adapters.
     */
    public FansGroupResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object object) throws IOException {
        FansGroupResource resource = (FansGroupResource) object;
        // A null object gets writer.E() and nothing else. Each null field below takes the same
        // call after its key.
        if (resource == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("fans_group_level");
        writer.value(resource.fansGroupLevel);
        writer.v("fans_group_resource_id");
        Long resourceId = resource.fansGroupResourceId;
        if (resourceId != null) {
            KnownTypeAdapters.a_6.c(writer, resourceId);
        } else {
            writer.E();
        }
        writer.v("custom_text");
        String customText = resource.customText;
        if (customText != null) {
            TypeAdapters.STRING.c(writer, customText);
        } else {
            writer.E();
        }
        writer.p();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        // Starting values are level 0, resource id 0 boxed as a Long, and no custom text. Keys
        // absent from the input keep these.
        return new FansGroupResource(0, Long.valueOf(0L), null);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 delegate) throws IOException {
        FansGroupResource resource = (FansGroupResource) object;
        String fieldName = reader.d0();
        // The delegate sees every name first. When its a() returns true, this method leaves the
        // object alone.
        if (delegate == null || !delegate.a(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "custom_text":
                    resource.customText = TypeAdapters.STRING.b(reader);
                    return;
                case "fans_group_resource_id":
                    resource.fansGroupResourceId = KnownTypeAdapters.a_6.b(reader);
                    return;
                case "fans_group_level":
                    // The current level is passed in, so for an object from d() the call receives
                    // 0.
                    resource.fansGroupLevel = KnownTypeAdapters.g_2.a(reader, resource.fansGroupLevel);
                    return;
                default:
                    // Unknown names never touch the object. They go to the delegate if there is
                    // one, otherwise to reader.o0().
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
