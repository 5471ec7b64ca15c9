package com.velbeno.gifshow.entity;

import com.google.gson.Gson;
import com.google.gson.internal.a_2;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Writes the keys status, name, url and id in that order. Unlike the other adapters here, it
 * exposes no public type token.
 */
public final class ProfilePendant$TypeAdapter extends StagTypeAdapter {

    public ProfilePendant$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object object) throws IOException {
        ProfilePendant pendant = (ProfilePendant) object;
        if (pendant == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("status");
        writer.value(pendant.status);
        writer.v("name");
        String name = pendant.name;
        if (name != null) {
            TypeAdapters.STRING.c(writer, name);
        } else {
            writer.E();
        }
        writer.v("url");
        String url = pendant.url;
        if (url != null) {
            TypeAdapters.STRING.c(writer, url);
        } else {
            writer.E();
        }
        writer.v("id");
        // id is written without a null branch.
        writer.value(pendant.id);
        writer.p();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        // Uses the no-argument constructor, so status and id start at 0 and name and url at null.
        return new ProfilePendant();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 delegate) throws IOException {
        ProfilePendant pendant = (ProfilePendant) object;
        String fieldName = reader.d0();
        if (delegate == null || !delegate.a(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            // 65535 is the no-match index. Any name that fails the hash and equals checks below
            // falls to the default branch.
            char fieldIndex = 65535;
            // Names are matched by String.hashCode() first and then equals(), because different
            // strings can share a hash. For example "id" hashes to 105 * 31 + 100 = 3355.
            switch (fieldName.hashCode()) {
                case -892481550:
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
            // Indexes 0 to 3 come only from the switch above, so a new key needs a case in both
            // switches.
            switch (fieldIndex) {
                case 0:
                    // Receives the current status, which is 0 for an object from d().
                    pendant.status = KnownTypeAdapters.g_2.a(reader, pendant.status);
                    return;
                case 1:
                    pendant.id = KnownTypeAdapters.h_2.a(reader, pendant.id);
                    return;
                case 2:
                    pendant.url = TypeAdapters.STRING.b(reader);
                    return;
                case 3:
                    pendant.name = TypeAdapters.STRING.b(reader);
                    return;
                default:
                    // Unmatched names leave the pendant unchanged and go to the delegate or to
                    // reader.o0().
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

    // Resolves the model's type once; nothing is kept.
    static {
        Class<ProfilePendant> modelClass = ProfilePendant.class;
        Objects.requireNonNull(modelClass);
        Type type = a_2.a(modelClass);
        a_2.e(type);
        type.hashCode();
    }
}
