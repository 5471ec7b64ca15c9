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

/**
 * Maps StopPushResponse. The three counts are boxed Long fields, so unlike the count fields in the
 * other adapters they can be null and are checked before writing.
 */
public final class StopPushResponse$TypeAdapter extends StagTypeAdapter {
    // Resolves the model's type once when the adapter class is loaded.
    static {
        Objects.requireNonNull(StopPushResponse.class);
        Type type = $Gson$Types.a(StopPushResponse.class);
        $Gson$Types.e(type);
        type.hashCode();
    }

    public StopPushResponse$TypeAdapter(Gson __) {
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object d() {
        return new StopPushResponse();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void e(JsonReader __reader, Object __object, StagTypeAdapter.b_2 __deserializer) throws IOException {
        StopPushResponse __model = (StopPushResponse) __object;
        String __nextName = __reader.d0();
        if (__deserializer == null || !__deserializer.a(__nextName, __reader)) {
            switch (__nextName) {
                case "liveStreamEndReason":
                    __model.liveStreamEndReason = TypeAdapters.STRING.read(__reader);
                    // break ends the method just as return does in the other adapters, since
                    // nothing follows the switch.
                    break;
                case "liveDuration":
                    // Unlike the other adapters, this read does not pass the field's current
                    // value. The Long comes from a_6.b alone.
                    __model.liveDuration = KnownTypeAdapters.a_6.b(__reader);
                    break;
                case "likeUserCount":
                    __model.likeUserCount = KnownTypeAdapters.a_6.b(__reader);
                    break;
                case "watchingUserCount":
                    __model.watchingUserCount = KnownTypeAdapters.a_6.b(__reader);
                    break;
                default:
                    if (__deserializer != null) {
                        __deserializer.b(__nextName, __reader);
                    } else {
                        __reader.o0();
                    }
                    break;
            }
        }
    }

    @Override
    public void write(JsonWriter __writer, Object __object) throws IOException {
        StopPushResponse __model = (StopPushResponse) __object;
        if (__model == null) {
            __writer.E();
            return;
        }
        __writer.i();
        __writer.v("liveStreamEndReason");
        String liveStreamEndReason = __model.liveStreamEndReason;
        if (liveStreamEndReason != null) {
            TypeAdapters.STRING.write(__writer, liveStreamEndReason);
        } else {
            __writer.E();
        }
        __writer.v("liveDuration");
        Long liveDuration = __model.liveDuration;
        if (liveDuration != null) {
            KnownTypeAdapters.a_6.c(__writer, liveDuration);
        } else {
            __writer.E();
        }
        // watchingUserCount is written before likeUserCount, the reverse of the read order.
        // Reading matches by name, so either order reads back.
        __writer.v("watchingUserCount");
        Long watchingUserCount = __model.watchingUserCount;
        if (watchingUserCount != null) {
            KnownTypeAdapters.a_6.c(__writer, watchingUserCount);
        } else {
            __writer.E();
        }
        __writer.v("likeUserCount");
        Long likeUserCount = __model.likeUserCount;
        if (likeUserCount != null) {
            KnownTypeAdapters.a_6.c(__writer, likeUserCount);
        } else {
            __writer.E();
        }
        __writer.p();
    }
}
