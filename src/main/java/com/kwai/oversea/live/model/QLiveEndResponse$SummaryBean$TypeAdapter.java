package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

import app.typetoken.TypeToken;

/**
 * Maps LiveStatsResponse.LiveSummary to and from JSON. Every key written by write has a case in e,
 * so a summary written here reads back with the same fields.
 */
public final class QLiveEndResponse$SummaryBean$TypeAdapter extends StagTypeAdapter {
    /**
     * QLiveEndResponse$TypeAdapter passes this token to gson.g for its summary field, so the
     * token's class must stay the model that d() builds.
     */
    public static final TypeToken<LiveStatsResponse.LiveSummary> typeToken = new TypeToken<>(LiveStatsResponse.LiveSummary.class);

    public QLiveEndResponse$SummaryBean$TypeAdapter(Gson __) {
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object d() {
        return new LiveStatsResponse.LiveSummary();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void e(JsonReader __reader, Object __object, StagTypeAdapter.b_2 __deserializer) throws IOException {
        LiveStatsResponse.LiveSummary __model = (LiveStatsResponse.LiveSummary) __object;
        String __nextName = __reader.d0();
        // When a hook is given, its a() check runs first. If that check returns true, none of the
        // cases below run for this name.
        if (__deserializer == null || !__deserializer.a(__nextName, __reader)) {
            // Keys must match the JSON exactly. A key with no case goes to the hook's b(), or to
            // the reader's o0() when there is no hook. The model field then keeps the value it had
            // when d() built it.
            switch (__nextName) {
                case "liveDuration":
                    __model.liveDuration = KnownTypeAdapters.h_2.a(__reader, __model.liveDuration);
                    return;
                case "likeUserCount":
                    __model.likeUserCount = KnownTypeAdapters.h_2.a(__reader, __model.likeUserCount);
                    return;
                case "watchingUserCount":
                    __model.watchingUserCount = KnownTypeAdapters.h_2.a(__reader, __model.watchingUserCount);
                    return;
                case "diamondCount":
                    __model.diamondCount = KnownTypeAdapters.h_2.a(__reader, __model.diamondCount);
                    return;
                case "followCount":
                    __model.followCount = KnownTypeAdapters.h_2.a(__reader, __model.followCount);
                    return;
                case "popularityCount":
                    __model.popularityCount = KnownTypeAdapters.h_2.a(__reader, __model.popularityCount);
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
                        __deserializer.b(__nextName, __reader);
                        return;
                    } else {
                        __reader.o0();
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
            __writer.E();
            return;
        }
        // Key order here differs from the switch in e. Reading matches by name, so order only
        // changes the output text.
        __writer.i();
        __writer.v("liveDuration");
        __writer.b0(__model.liveDuration);
        __writer.v("likeUserCount");
        __writer.b0(__model.likeUserCount);
        __writer.v("watchingUserCount");
        __writer.b0(__model.watchingUserCount);
        __writer.v("diamondCount");
        __writer.b0(__model.diamondCount);
        __writer.v("followCount");
        __writer.b0(__model.followCount);
        __writer.v("popularityCount");
        __writer.b0(__model.popularityCount);
        __writer.v("koinCount");
        String koinCount = __model.koinCount;
        if (koinCount != null) {
            TypeAdapters.STRING.write(__writer, koinCount);
        } else {
            __writer.E();
        }
        __writer.v("timeSerialFlag");
        String timeSerialFlag = __model.timeSerialFlag;
        if (timeSerialFlag != null) {
            TypeAdapters.STRING.write(__writer, timeSerialFlag);
        } else {
            __writer.E();
        }
        __writer.p();
    }
}
