package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

import com.google.gson.reflect.TypeToken;

/**
 * Maps LiveStatsResponse.LiveSummary to and from JSON. Every key written by write has a case in e,
 * so a summary written here reads back with the same fields.
 */
public final class QLiveEndResponse$SummaryBean$TypeAdapter extends StagTypeAdapter {
    /**
     * QLiveEndResponse$TypeAdapter passes this token to gson.getAdapter for its summary field, so the
     * token's class must stay the model that createModel() builds.
     */
    public static final TypeToken<LiveStatsResponse.LiveSummary> typeToken = TypeToken.get(LiveStatsResponse.LiveSummary.class);

    public QLiveEndResponse$SummaryBean$TypeAdapter(Gson __) {
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object createModel() {
        return new LiveStatsResponse.LiveSummary();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void readField(JsonReader __reader, Object __object, StagTypeAdapter.FieldHook __deserializer) throws IOException {
        LiveStatsResponse.LiveSummary __model = (LiveStatsResponse.LiveSummary) __object;
        String __nextName = __reader.nextName();
        // When a hook is given, its consume() check runs first. If that check returns true, none of the
        // cases below run for this name.
        if (__deserializer == null || !__deserializer.consume(__nextName, __reader)) {
            // Keys must match the JSON exactly. A key with no case goes to the hook's unknown(), or to
            // the reader's skipValue() when there is no hook. The model field then keeps the value it had
            // when createModel() built it.
            switch (__nextName) {
                case "liveDuration":
                    __model.liveDuration = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, __model.liveDuration);
                    return;
                case "likeUserCount":
                    __model.likeUserCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, __model.likeUserCount);
                    return;
                case "watchingUserCount":
                    __model.watchingUserCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, __model.watchingUserCount);
                    return;
                case "diamondCount":
                    __model.diamondCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, __model.diamondCount);
                    return;
                case "followCount":
                    __model.followCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, __model.followCount);
                    return;
                case "popularityCount":
                    __model.popularityCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(__reader, __model.popularityCount);
                    return;
                // koinCount and timeSerialFlag are strings, unlike the counts above, and go
                // through the string adapter in both directions.
                case "koinCount":
                    __model.koinCount = TypeAdapters.STRING.read(__reader);
                    return;
                case "timeSerialFlag":
                    __model.timeSerialFlag = TypeAdapters.STRING.read(__reader);
                    return;
                default:
                    if (__deserializer != null) {
                        __deserializer.unknown(__nextName, __reader);
                        return;
                    } else {
                        __reader.skipValue();
                        return;
                    }
            }
        }
    }

    @Override
    public void write(JsonWriter __writer, Object __object) throws IOException {
        LiveStatsResponse.LiveSummary __model = (LiveStatsResponse.LiveSummary) __object;
        // A null model returns after one call, with no keys written.
        if (__model == null) {
            __writer.nullValue();
            return;
        }
        // Key order here differs from the switch in e. Reading matches by name, so order only
        // changes the output text.
        __writer.beginObject();
        __writer.name("liveDuration");
        __writer.value(__model.liveDuration);
        __writer.name("likeUserCount");
        __writer.value(__model.likeUserCount);
        __writer.name("watchingUserCount");
        __writer.value(__model.watchingUserCount);
        __writer.name("diamondCount");
        __writer.value(__model.diamondCount);
        __writer.name("followCount");
        __writer.value(__model.followCount);
        __writer.name("popularityCount");
        __writer.value(__model.popularityCount);
        __writer.name("koinCount");
        String koinCount = __model.koinCount;
        if (koinCount != null) {
            TypeAdapters.STRING.write(__writer, koinCount);
        } else {
            __writer.nullValue();
        }
        __writer.name("timeSerialFlag");
        String timeSerialFlag = __model.timeSerialFlag;
        if (timeSerialFlag != null) {
            TypeAdapters.STRING.write(__writer, timeSerialFlag);
        } else {
            __writer.nullValue();
        }
        __writer.endObject();
    }
}
