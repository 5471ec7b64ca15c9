/*
 * Converts a ProfilePendant to and from a JSON object with the keys status, name, url and id,
 * reading and writing the model's public fields directly. write emits every key in the same order
 * that ProfilePendant.writeToParcel uses. readField resolves one name per call in two steps: it
 * first maps the name to a small index by hash and exact match, then sets the field for that
 * index. A static initializer resolves the model's canonical type when the class loads.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class ProfilePendant$TypeAdapter extends StagTypeAdapter {

    public ProfilePendant$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object object) throws IOException {
        ProfilePendant pendant = (ProfilePendant) object;
        if (pendant == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("status");
        // status and id are primitives and are always written as numbers. Only name and url need
        // null branches.
        writer.value(pendant.status);
        writer.name("name");
        String name = pendant.name;
        if (name != null) {
            TypeAdapters.STRING.write(writer, name);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        String url = pendant.url;
        if (url != null) {
            TypeAdapters.STRING.write(writer, url);
        } else {
            writer.nullValue();
        }
        writer.name("id");
        writer.value(pendant.id);
        writer.endObject();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // The no-arg constructor leaves status and id at 0 and name and url null, and a pendant
        // keeps those values for any key the JSON omits.
        return new ProfilePendant();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook delegate) throws IOException {
        ProfilePendant pendant = (ProfilePendant) object;
        String fieldName = reader.nextName();
        if (delegate == null || !delegate.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            // 65535, the largest char value, marks no match and falls through to the default
            // branch of the second switch.
            char fieldIndex = 65535;
            // Names are matched by String.hashCode() first and then by equals(), since different
            // strings can share a hash. For "id" the hash is 105*31 + 100 = 3355.
            switch (fieldName.hashCode()) {
                case -892481550:
                    // A hash hit whose equals() fails leaves fieldIndex at 65535, so the name is
                    // treated as unknown.
                    if (!fieldName.equals("status")) {
                        break;
                    } else {
                        fieldIndex = 0;
                        break;
                    }
                case 3355:
                    if (!fieldName.equals("id")) {
                        break;
                    } else {
                        fieldIndex = 1;
                        break;
                    }
                case 116079:
                    if (!fieldName.equals("url")) {
                        break;
                    } else {
                        fieldIndex = 2;
                        break;
                    }
                case 3373707:
                    if (!fieldName.equals("name")) {
                        break;
                    } else {
                        fieldIndex = 3;
                        break;
                    }
            }
            // Index 0 is status, 1 is id, 2 is url and 3 is name, matching the assignments in the
            // first switch.
            switch (fieldIndex) {
                case 0:
                    // Receives the current status, which is 0 for an object from createModel().
                    pendant.status = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, pendant.status);
                    return;
                case 1:
                    // The current id is passed along with the reader; it is 0 on a fresh pendant.
                    pendant.id = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, pendant.id);
                    return;
                case 2:
                    pendant.url = TypeAdapters.STRING.read(reader);
                    return;
                case 3:
                    pendant.name = TypeAdapters.STRING.read(reader);
                    return;
                default:
                    // Unmatched names leave the pendant unchanged and go to the delegate or to
                    // reader.skipValue().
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

    // Resolves the model's type once; nothing is kept.
    static {
        Class<ProfilePendant> modelClass = ProfilePendant.class;
        Objects.requireNonNull(modelClass);
        Type type = $Gson$Types.canonicalize(modelClass);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }
}
