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

/**
 * Field-by-field Gson adapter for DebugLoggerConfig using the JSON names host, duration and
 * webSessionId.
 */
public final class DebugLoggerConfig$TypeAdapter extends StagTypeAdapter {
    static {
        // Resolves the type of DebugLoggerConfig; the result is not kept
        Class<DebugLoggerConfig> configClass = DebugLoggerConfig.class;
        Objects.requireNonNull(configClass);
        Type type = $Gson$Types.a(configClass);
        $Gson$Types.e(type);
        type.hashCode();
    }

    public DebugLoggerConfig$TypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter writer, Object object) throws IOException {
        DebugLoggerConfig src = (DebugLoggerConfig) object;
        // A null config gets writer.E() alone; null string fields still get their key written,
        // followed by writer.E().
        if (src == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.w("host");
        if (src.mHost != null) {
            TypeAdapters.r.write(writer, src.mHost);
        } else {
            writer.E();
        }
        writer.w("duration");
        // duration is always written, widened to long; an unset duration appears as 0.
        writer.value((long) src.mDuration);
        writer.w("webSessionId");
        if (src.mWebSessionId != null) {
            TypeAdapters.r.write(writer, src.mWebSessionId);
        } else {
            writer.E();
        }
        writer.p();
    }

    @Override
    public void e(JsonReader reader, Object object, StagTypeAdapter.b_2 StagHandler) throws IOException {
        DebugLoggerConfig target = (DebugLoggerConfig) object;
        String fieldName = reader.d0();
        // The handler, when present, gets first claim on every field name; names it declines fall
        // through to the switch.
        if (StagHandler == null || !StagHandler.a(fieldName, reader)) {
            switch (fieldName) {
                case "host":
                    target.mHost = (String) TypeAdapters.r.read(reader);
                    return;
                case "duration":
                    // The current mDuration is passed in along with the reader.
                    target.mDuration = KnownTypeAdapters.g_2.a(reader, target.mDuration);
                    return;
                case "webSessionId":
                    target.mWebSessionId = (String) TypeAdapters.r.read(reader);
                    return;
                default:
                    // Unknown names go to the handler if there is one, otherwise reader.o0() is
                    // called.
                    if (StagHandler != null) {
                        StagHandler.b(fieldName, reader);
                        return;
                    } else {
                        reader.o0();
                        return;
                    }
            }
        }
    }

    @Override
    public DebugLoggerConfig d() {
        return new DebugLoggerConfig();
    }
}
