package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import com.velbeno.gifshow.entity.IdentityResource;

import java.io.IOException;
import java.util.Objects;

/**
 * Reads and writes IdentityResource under identity_resource_id, custom_text, identity_type and
 * icon_url. Writing always uses this key order, while reading accepts any order.
 */
public final class IdentityResource$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<IdentityResource> typeToken = new TypeToken<>(IdentityResource.class);

    public IdentityResource$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object object) throws IOException {
        IdentityResource resource = (IdentityResource) object;
        // A null object is handled by writer.E() alone. A null id, text or icon gets the same call
        // after its key, so every key is always written.
        if (resource == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("identity_resource_id");
        Long resourceId = resource.identityResourceId;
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
        writer.v("identity_type");
        writer.value(resource.identityType);
        writer.v("icon_url");
        String iconUrl = resource.iconUrl;
        if (iconUrl != null) {
            TypeAdapters.STRING.c(writer, iconUrl);
        } else {
            writer.E();
        }
        writer.p();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        // Defaults are resource id 0 as a Long, no custom text, identity type 0 and no icon URL.
        // Keys missing from the input leave these in place.
        return new IdentityResource(Long.valueOf(0L), null, 0L, null);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 delegate) throws IOException {
        IdentityResource resource = (IdentityResource) object;
        String fieldName = reader.d0();
        // The switch assigns a field only when there is no delegate or its a() declines the name.
        if (delegate == null || !delegate.a(fieldName, reader)) {
            // A switch on a null String would throw NullPointerException anyway. This makes that
            // failure explicit before the switch.
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "custom_text":
                    resource.customText = TypeAdapters.STRING.b(reader);
                    return;
                case "icon_url":
                    resource.iconUrl = TypeAdapters.STRING.b(reader);
                    return;
                case "identity_resource_id":
                    resource.identityResourceId = KnownTypeAdapters.a_6.b(reader);
                    return;
                case "identity_type":
                    // Receives the current identityType, which is 0 for an object from d().
                    resource.identityType = KnownTypeAdapters.h_2.a(reader, resource.identityType);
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
