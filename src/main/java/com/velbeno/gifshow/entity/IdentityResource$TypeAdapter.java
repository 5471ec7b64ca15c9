/*
 * Converts an IdentityResource to and from a JSON object with the keys identity_resource_id,
 * custom_text, identity_type and icon_url. write emits all four keys in that order. readField
 * consumes one name and its value per call and sets the matching property on the object it is
 * given. createModel() supplies the starting values that remain for any key the JSON never names.
 * Privilege$TypeAdapter obtains this adapter from Gson through the public typeToken.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import app.adapters.IdentityResource;

import java.io.IOException;
import java.util.Objects;

public final class IdentityResource$TypeAdapter extends StagTypeAdapter {
    /**
     * Public so that Privilege$TypeAdapter can pass it to gson.getAdapter() and get this adapter
     * for its identity_resource key.
     */
    public static final TypeToken<IdentityResource> typeToken = TypeToken.get(IdentityResource.class);

    public IdentityResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object object) throws IOException {
        IdentityResource resource = (IdentityResource) object;
        // A null object is handled by writer.nullValue() alone. A null id, text or icon gets the same call
        // after its key, so every key is always written.
        if (resource == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("identity_resource_id");
        Long resourceId = resource.getIdentityResourceId();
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
        writer.name("identity_type");
        // identityType is a primitive long, so unlike its neighbours it has no null branch and is
        // always written as a number.
        writer.value(resource.getIdentityType());
        writer.name("icon_url");
        String iconUrl = resource.getIconUrl();
        if (iconUrl != null) {
            TypeAdapters.STRING.write(writer, iconUrl);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // These are the defaults for names that never appear. A payload with only custom_text
        // leaves identityResourceId at 0 rather than null, identityType at 0 and iconUrl null.
        return new IdentityResource(Long.valueOf(0L), null, 0L, null);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook delegate) throws IOException {
        IdentityResource resource = (IdentityResource) object;
        String fieldName = reader.nextName();
        // The switch assigns a field only when there is no delegate or its consume() declines the name.
        if (delegate == null || !delegate.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "custom_text":
                    resource.setCustomText(TypeAdapters.STRING.read(reader));
                    return;
                case "icon_url":
                    // Text values are read with Gson's STRING adapter, the same one write uses, so
                    // custom_text and icon_url round-trip through the same conversion.
                    resource.setIconUrl(TypeAdapters.STRING.read(reader));
                    return;
                case "identity_resource_id":
                    resource.setIdentityResourceId(KnownTypeAdapters.LONG.read(reader));
                    return;
                case "identity_type":
                    // Receives the current identityType, which is 0 for an object from createModel().
                    resource.setIdentityType(KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, resource.getIdentityType()));
                    return;
                // Unknown names go to the delegate when there is one. Otherwise reader.skipValue()
                // discards them, so the reader still moves past their value.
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
