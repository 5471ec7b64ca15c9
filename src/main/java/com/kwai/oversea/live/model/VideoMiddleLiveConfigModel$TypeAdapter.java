/*
 * Serializes VideoMiddleLiveConfigModel to JSON and reads it back field by field for Stag. write
 * always emits the same eight keys in a fixed order. It uses the JSON names from the model's
 * annotations rather than the Java names, so streamName goes out as liveStreamName, pushRtmpUrl as
 * rtmpPushUrl and mClientConfigStr as clientConfig. readField maps each incoming name back to its
 * field after an optional field hook has had the chance to consume it. The client config travels
 * as a plain string, not as a nested ClientConfig object.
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

public final class VideoMiddleLiveConfigModel$TypeAdapter extends StagTypeAdapter {
    static {
        Objects.requireNonNull(VideoMiddleLiveConfigModel.class);
        Type selfType = $Gson$Types.canonicalize(VideoMiddleLiveConfigModel.class);
        $Gson$Types.getRawType(selfType);
        selfType.hashCode();
    }

    public VideoMiddleLiveConfigModel$TypeAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object origValue) throws IOException {
        VideoMiddleLiveConfigModel value = (VideoMiddleLiveConfigModel) origValue;
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("pushOrigin");
        // The two flags are primitives, so they are written directly and can never be null.
        out.value(value.pushOrigin);
        out.name("audioOnly");
        out.value(value.audioOnly);
        out.name("liveStreamName");
        // Each string field keeps its key when null and gets an explicit JSON null, so a reader
        // always sees all eight names.
        if (value.streamName != null) {
            TypeAdapters.STRING.write(out, value.streamName);
        } else {
            out.nullValue();
        }
        out.name("rtmpPushUrl");
        if (value.pushRtmpUrl != null) {
            TypeAdapters.STRING.write(out, value.pushRtmpUrl);
        } else {
            out.nullValue();
        }
        out.name("aryaConfig");
        if (value.liveStreamConfig != null) {
            TypeAdapters.STRING.write(out, value.liveStreamConfig);
        } else {
            out.nullValue();
        }
        out.name("pushStreamToOidc");
        if (value.pushStreamToOidc != null) {
            TypeAdapters.STRING.write(out, value.pushStreamToOidc);
        } else {
            out.nullValue();
        }
        out.name("clientConfig");
        if (value.mClientConfigStr != null) {
            TypeAdapters.STRING.write(out, value.mClientConfigStr);
        } else {
            out.nullValue();
        }
        out.name("ktpPushSignal");
        if (value.liveStreamSignal != null) {
            TypeAdapters.STRING.write(out, value.liveStreamSignal);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Object createModel() {
        return new VideoMiddleLiveConfigModel();
    }

    @Override
    public void readField(JsonReader in, Object origOutput, StagTypeAdapter.FieldHook typeAdapterDelegate) throws IOException {
        VideoMiddleLiveConfigModel output = (VideoMiddleLiveConfigModel) origOutput;
        String name = in.nextName();
        if (typeAdapterDelegate != null && typeAdapterDelegate.consume(name, in)) {
            return;
        }
        switch (name) {
            case "pushOrigin":
                // The helper receives the reader and the field's current value; whatever it
                // returns is stored back into the field.
                output.pushOrigin = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, output.pushOrigin);
                break;
            case "audioOnly":
                output.audioOnly = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, output.audioOnly);
                break;
            case "liveStreamName":
                output.streamName = TypeAdapters.STRING.read(in);
                break;
            case "rtmpPushUrl":
                output.pushRtmpUrl = TypeAdapters.STRING.read(in);
                break;
            case "aryaConfig":
                output.liveStreamConfig = TypeAdapters.STRING.read(in);
                break;
            case "pushStreamToOidc":
                output.pushStreamToOidc = TypeAdapters.STRING.read(in);
                break;
            case "clientConfig":
                // The client config is stored as raw text, and this adapter builds no ClientConfig
                // object from it.
                output.mClientConfigStr = TypeAdapters.STRING.read(in);
                break;
            case "ktpPushSignal":
                output.liveStreamSignal = TypeAdapters.STRING.read(in);
                break;
            // Names outside the eight known keys are passed to the hook if present, or else
            // skipped, so extra server fields do not break parsing.
            default:
                if (typeAdapterDelegate != null) {
                    typeAdapterDelegate.unknown(name, in);
                } else {
                    in.skipValue();
                }
        }
    }
}
