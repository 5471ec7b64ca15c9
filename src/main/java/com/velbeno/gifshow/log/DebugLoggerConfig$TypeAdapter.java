/*
 * Converts DebugLoggerConfig to and from JSON using the keys "host", "duration" and
 * "webSessionId". write emits all three keys in that order, and a null string field is written as
 * a JSON null. readField handles one name per call: an optional hook may consume the name first,
 * and otherwise known names set the matching field. createModel supplies the empty object that the
 * reads fill in.
 */
package com.velbeno.gifshow.log;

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

public final class DebugLoggerConfig$TypeAdapter extends StagTypeAdapter {
    static {
        // Resolves the type of DebugLoggerConfig; the result is not kept
        Class<DebugLoggerConfig> configClass = DebugLoggerConfig.class;
        Objects.requireNonNull(configClass);
        Type type = $Gson$Types.canonicalize(configClass);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    /**
     * The Gson instance is not kept; only the string and int adapters are used.
     */
    public DebugLoggerConfig$TypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter writer, Object object) throws IOException {
        DebugLoggerConfig src = (DebugLoggerConfig) object;
        // A null config gets writer.nullValue() alone; null string fields still get their key written,
        // followed by writer.nullValue().
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("host");
        if (src.mHost != null) {
            TypeAdapters.STRING.write(writer, src.mHost);
        } else {
            writer.nullValue();
        }
        writer.name("duration");
        // Duration is always written as a number, since it is a primitive int widened to long.
        writer.value((long) src.mDuration);
        writer.name("webSessionId");
        if (src.mWebSessionId != null) {
            TypeAdapters.STRING.write(writer, src.mWebSessionId);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook hook) throws IOException {
        DebugLoggerConfig target = (DebugLoggerConfig) object;
        String fieldName = reader.nextName();
        // When a hook is present and consumes the name, this method leaves the field and the value
        // to it.
        if (hook == null || !hook.consume(fieldName, reader)) {
            switch (fieldName) {
                case "host":
                    // A JSON null read through the string adapter sets the field to null.
                    target.mHost = (String) TypeAdapters.STRING.read(reader);
                    return;
                case "duration":
                    target.mDuration = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, target.mDuration);
                    return;
                case "webSessionId":
                    target.mWebSessionId = (String) TypeAdapters.STRING.read(reader);
                    return;
                default:
                    // Unknown names go to the handler if there is one, otherwise reader.skipValue() is
                    // called.
                    if (hook != null) {
                        hook.unknown(fieldName, reader);
                        return;
                    } else {
                        reader.skipValue();
                        return;
                    }
            }
        }
    }

    @Override
    public DebugLoggerConfig createModel() {
        // Fields start as null strings and 0 duration until readField fills them.
        return new DebugLoggerConfig();
    }
}
