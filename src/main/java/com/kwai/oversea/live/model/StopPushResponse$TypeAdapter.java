/*
 * Converts StopPushResponse objects to and from a JSON object holding an end-reason string and
 * three counters. readField matches each key exactly. It reads liveStreamEndReason as a string and
 * liveDuration, likeUserCount and watchingUserCount with the long reader. Any other key goes to
 * the hook's unknown() or is skipped. write emits the four keys in a fixed order and writes JSON
 * null for any value that is null.
 */
package com.kwai.oversea.live.model;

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

import livedata.StopPushResponse;

public final class StopPushResponse$TypeAdapter extends StagTypeAdapter {
    // Resolves the model's type once when the adapter class is loaded.
    static {
        Objects.requireNonNull(StopPushResponse.class);
        Type type = $Gson$Types.canonicalize(StopPushResponse.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    /**
     * The Gson argument is not used, because every field goes through the built-in string and long
     * readers and no nested adapter is fetched.
     */
    public StopPushResponse$TypeAdapter(Gson __) {
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object createModel() {
        return new StopPushResponse();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void readField(JsonReader __reader, Object __object, StagTypeAdapter.FieldHook __deserializer) throws IOException {
        StopPushResponse __model = (StopPushResponse) __object;
        String __nextName = __reader.nextName();
        if (__deserializer == null || !__deserializer.consume(__nextName, __reader)) {
            switch (__nextName) {
                case "liveStreamEndReason":
                    __model.liveStreamEndReason = TypeAdapters.STRING.read(__reader);
                    // break has the same effect here as return does in the other adapters, because
                    // nothing follows the switch.
                    break;
                case "liveDuration":
                    // Unlike the other adapters, this read does not pass the field's current
                    // value. The Long comes from PrimitiveLongTypeAdapter.read with default 0 alone.
                    __model.liveDuration = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, 0L);
                    break;
                case "likeUserCount":
                    // The fallback is the same fixed 0L as for liveDuration. For {"likeUserCount":
                    // 42} the field becomes 42.
                    __model.likeUserCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, 0L);
                    break;
                case "watchingUserCount":
                    __model.watchingUserCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, 0L);
                    break;
                default:
                    if (__deserializer != null) {
                        __deserializer.unknown(__nextName, __reader);
                    } else {
                        __reader.skipValue();
                    }
                    break;
            }
        }
    }

    @Override
    public void write(JsonWriter __writer, Object __object) throws IOException {
        StopPushResponse __model = (StopPushResponse) __object;
        if (__model == null) {
            __writer.nullValue();
            return;
        }
        __writer.beginObject();
        __writer.name("liveStreamEndReason");
        String liveStreamEndReason = __model.liveStreamEndReason;
        if (liveStreamEndReason != null) {
            TypeAdapters.STRING.write(__writer, liveStreamEndReason);
        } else {
            __writer.nullValue();
        }
        __writer.name("liveDuration");
        // The value is held in a Long, so a null field takes the nullValue() branch instead of
        // being written as a number.
        Long liveDuration = __model.liveDuration;
        if (liveDuration != null) {
            KnownTypeAdapters.PrimitiveLongTypeAdapter.write(__writer, liveDuration);
        } else {
            __writer.nullValue();
        }
        __writer.name("watchingUserCount");
        Long watchingUserCount = __model.watchingUserCount;
        if (watchingUserCount != null) {
            KnownTypeAdapters.PrimitiveLongTypeAdapter.write(__writer, watchingUserCount);
        } else {
            __writer.nullValue();
        }
        // likeUserCount comes last in the output, although readField lists it before
        // watchingUserCount; reads match by name, so the order has no effect on them.
        __writer.name("likeUserCount");
        Long likeUserCount = __model.likeUserCount;
        if (likeUserCount != null) {
            KnownTypeAdapters.PrimitiveLongTypeAdapter.write(__writer, likeUserCount);
        } else {
            __writer.nullValue();
        }
        __writer.endObject();
    }
}
