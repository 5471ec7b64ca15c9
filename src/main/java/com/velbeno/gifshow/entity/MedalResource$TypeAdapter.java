/*
 * Converts a MedalResource to and from a JSON object with the keys medal_resource_id, custom_text
 * and privilege_detail_type. write emits all three in that order and writes JSON null for a
 * missing id or text. readField fills one property per call on the object it is given, and
 * createModel() provides the values left for keys the JSON omits. Privilege$TypeAdapter looks this
 * adapter up through typeToken for its medal_resource key.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import app.adapters.MedalResource;

import java.io.IOException;
import java.util.Objects;

public final class MedalResource$TypeAdapter extends StagTypeAdapter {
    /**
     * Public token that Privilege$TypeAdapter passes to gson.getAdapter() to obtain this adapter.
     */
    public static final TypeToken<MedalResource> typeToken = TypeToken.get(MedalResource.class);

    public MedalResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object object) throws IOException {
        MedalResource resource = (MedalResource) object;
        // A null medal is handled by writer.nullValue() alone, with no object started.
        if (resource == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("medal_resource_id");
        Long resourceId = resource.getMedalResourceId();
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
        writer.name("privilege_detail_type");
        // privilegeDetailType is a primitive long, so it is written as a number with no null
        // check.
        writer.value(resource.getPrivilegeDetailType());
        writer.endObject();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // The starting values are a boxed id of 0, null text and a detail type of 0. JSON holding
        // only custom_text therefore yields medalResourceId 0, not null.
        return new MedalResource(Long.valueOf(0L), null, 0L);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook delegate) throws IOException {
        MedalResource resource = (MedalResource) object;
        String fieldName = reader.nextName();
        // A delegate whose consume() returns true takes the name and value itself, and no property
        // is set here.
        if (delegate == null || !delegate.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "custom_text":
                    resource.setCustomText(TypeAdapters.STRING.read(reader));
                    return;
                case "privilege_detail_type":
                    // Receives the current privilegeDetailType, which is 0 for an object from createModel().
                    resource.setPrivilegeDetailType(KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, resource.getPrivilegeDetailType()));
                    return;
                case "medal_resource_id":
                    // Read with stag's boxed LONG adapter, which matches the boxed Long that write
                    // emits through the same library.
                    resource.setMedalResourceId(KnownTypeAdapters.LONG.read(reader));
                    return;
                // Names not listed go to the delegate when present, otherwise to reader.skipValue().
                // Either way the object is left unchanged.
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
