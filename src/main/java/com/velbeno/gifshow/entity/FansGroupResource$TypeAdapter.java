package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import app.adapters.FansGroupResource;

import java.io.IOException;
import java.util.Objects;

/**
 * Reads and writes FansGroupResource under the snake_case keys fans_group_level,
 * fans_group_resource_id and custom_text.
 */
public final class FansGroupResource$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<FansGroupResource> typeToken = TypeToken.get(FansGroupResource.class);

    /**
     * The Gson argument is ignored, since this adapter needs no nested adapters.
     */
    public FansGroupResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object object) throws IOException {
        FansGroupResource resource = (FansGroupResource) object;
        // A null object gets writer.nullValue() and nothing else. Each null field below takes the same
        // call after its key.
        if (resource == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("fans_group_level");
        writer.value(resource.getFansGroupLevel());
        writer.name("fans_group_resource_id");
        Long resourceId = resource.getFansGroupResourceId();
        if (resourceId != null) {
            KnownTypeAdapters.LONG.write(writer, resourceId);
        } else {
            writer.nullValue();
        }
        writer.name("custom_text");
        String customText = resource.getCustomText();
        if (customText != null) {
            TypeAdapters.STRING.write(writer, customText);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // Starting values are level 0, resource id 0 boxed as a Long, and no custom text. Keys
        // absent from the input keep these.
        return new FansGroupResource(0, Long.valueOf(0L), null);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook delegate) throws IOException {
        FansGroupResource resource = (FansGroupResource) object;
        String fieldName = reader.nextName();
        // The delegate sees every name first. When its consume() returns true, this method leaves the
        // object alone.
        if (delegate == null || !delegate.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "custom_text":
                    resource.setCustomText(TypeAdapters.STRING.read(reader));
                    return;
                case "fans_group_resource_id":
                    resource.setFansGroupResourceId(KnownTypeAdapters.LONG.read(reader));
                    return;
                case "fans_group_level":
                    // The current level is passed in, so for an object from createModel() the call receives
                    // 0.
                    resource.setFansGroupLevel(KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, resource.getFansGroupLevel()));
                    return;
                default:
                    // Unknown names never touch the object. They go to the delegate if there is
                    // one, otherwise to reader.skipValue().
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
