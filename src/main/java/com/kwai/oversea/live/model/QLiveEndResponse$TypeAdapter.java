/*
 * Converts LiveStatsResponse objects to and from a JSON object that holds an int "result" and a
 * nested "summary" object. The constructor fetches the summary adapter from Gson once, and both
 * directions reuse it. readField handles one key per call. It sends "summary" to that adapter and
 * "result" to the int reader, and it passes any other key to the hook's unknown() or skips it.
 * write emits result first, then summary, and writes JSON null when the summary is missing.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class QLiveEndResponse$TypeAdapter extends StagTypeAdapter {
    /**
     * Set once in the constructor and shared by readField and write for the nested summary object.
     */
    public final TypeAdapter<LiveStatsResponse.LiveSummary> summaryAdapter;

    // Resolves the model's type once when the adapter class is loaded.
    static {
        Objects.requireNonNull(LiveStatsResponse.class);
        Type type = $Gson$Types.canonicalize(LiveStatsResponse.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    public QLiveEndResponse$TypeAdapter(Gson gson) {
        // Whatever adapter this Gson instance resolves for the LiveSummary token is used, so that
        // adapter decides the summary's key names in both directions.
        this.summaryAdapter = gson.getAdapter(QLiveEndResponse$SummaryBean$TypeAdapter.typeToken);
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object createModel() {
        return new LiveStatsResponse();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void readField(JsonReader __reader, Object __object, StagTypeAdapter.FieldHook __deserializer) throws IOException {
        LiveStatsResponse __model = (LiveStatsResponse) __object;
        String __nextName = __reader.nextName();
        if (__deserializer == null || !__deserializer.consume(__nextName, __reader)) {
            switch (__nextName) {
                case "summary":
                    // The object returned by the summary adapter replaces the whole field; it is
                    // not merged into a summary the model already holds.
                    __model.summary = this.summaryAdapter.read(__reader);
                    return;
                case "result":
                    // The field's current value is passed as the fallback argument to the int
                    // reader.
                    __model.result = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.result);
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
        LiveStatsResponse __model = (LiveStatsResponse) __object;
        if (__model == null) {
            __writer.nullValue();
            return;
        }
        __writer.beginObject();
        __writer.name("result");
        __writer.value(__model.result);
        __writer.name("summary");
        LiveStatsResponse.LiveSummary liveSummary = __model.summary;
        // A null summary writes JSON null and never reaches the summary adapter.
        if (liveSummary != null) {
            this.summaryAdapter.write(__writer, liveSummary);
        } else {
            __writer.nullValue();
        }
        __writer.endObject();
    }
}
