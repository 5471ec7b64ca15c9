/*
 * Converts VideoMiddleLiveConfigModel.ClientConfig to and from JSON for Stag. write emits an
 * object with one preResolution key, and createModel supplies the empty instance that readField
 * fills. readField is called once per JSON name, and an optional field hook gets the first chance
 * to handle each name before the default handling runs.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class VideoMiddleLiveConfigModel$ClientConfig$TypeAdapter extends StagTypeAdapter {
    static {
        Objects.requireNonNull(VideoMiddleLiveConfigModel.ClientConfig.class);
        Type selfType = $Gson$Types.canonicalize(VideoMiddleLiveConfigModel.ClientConfig.class);
        $Gson$Types.getRawType(selfType);
        selfType.hashCode();
    }

    public VideoMiddleLiveConfigModel$ClientConfig$TypeAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object origValue) throws IOException {
        VideoMiddleLiveConfigModel.ClientConfig value = (VideoMiddleLiveConfigModel.ClientConfig) origValue;
        // A null model is written as JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("preResolution");
        // The key is written even when the value is null, so the output always carries
        // "preResolution", with null when unset.
        if (value.preResolution != null) {
            TypeAdapters.STRING.write(out, value.preResolution);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Object createModel() {
        return new VideoMiddleLiveConfigModel.ClientConfig();
    }

    @Override
    public void readField(JsonReader in, Object origOutput, StagTypeAdapter.FieldHook typeAdapterDelegate) throws IOException {
        VideoMiddleLiveConfigModel.ClientConfig output = (VideoMiddleLiveConfigModel.ClientConfig) origOutput;
        String name = in.nextName();
        // A hook that consumes the name has also read its value, so returning here keeps the value
        // from being read twice.
        if (typeAdapterDelegate != null && typeAdapterDelegate.consume(name, in)) {
            return;
        }
        switch (name) {
            case "preResolution":
                output.preResolution = TypeAdapters.STRING.read(in);
                break;
            // Unknown names go to the hook when there is one; otherwise the value is skipped so
            // the reader stays at the next name.
            default:
                if (typeAdapterDelegate != null) {
                    typeAdapterDelegate.unknown(name, in);
                } else {
                    in.skipValue();
                }
        }
    }
}
