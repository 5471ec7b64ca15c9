package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import com.velbeno.gifshow.entity.MedalResource;

import java.io.IOException;
import java.util.Objects;

/**
 * Reads and writes MedalResource under medal_resource_id, custom_text and privilege_detail_type.
 */
public final class MedalResource$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<MedalResource> typeToken = new TypeToken<>(MedalResource.class);

    public MedalResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object object) throws IOException {
        MedalResource resource = (MedalResource) object;
        // A null medal is handled by writer.E() alone, with no object started.
        if (resource == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("medal_resource_id");
        Long resourceId = resource.medalResourceId;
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
        writer.v("privilege_detail_type");
        // privilegeDetailType has no null branch, unlike the id and text written before it.
        writer.value(resource.privilegeDetailType);
        writer.p();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        // Defaults are medal id 0 as a Long, no custom text and detail type 0.
        return new MedalResource(Long.valueOf(0L), null, 0L);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 delegate) throws IOException {
        MedalResource resource = (MedalResource) object;
        String fieldName = reader.d0();
        if (delegate == null || !delegate.a(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "custom_text":
                    resource.customText = TypeAdapters.STRING.b(reader);
                    return;
                case "privilege_detail_type":
                    // Receives the current privilegeDetailType, which is 0 for an object from d().
                    resource.privilegeDetailType = KnownTypeAdapters.h_2.a(reader, resource.privilegeDetailType);
                    return;
                case "medal_resource_id":
                    resource.medalResourceId = KnownTypeAdapters.a_6.b(reader);
                    return;
                // Names not listed go to the delegate when present, otherwise to reader.o0().
                // Either way the object is left unchanged.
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
