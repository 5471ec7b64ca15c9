/*
 * Converts VideoConfig objects to and from a flat JSON object of thirteen keys: two strings, one
 * boolean and ten ints. readField matches each key exactly and assigns it into the model built by
 * createModel(). Each numeric and boolean read gets the field's current value as its fallback.
 * write emits all thirteen keys and writes JSON null only for the two string fields when they are
 * null.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

import livedata.VideoConfig;
import com.google.gson.reflect.TypeToken;

public final class VideoConfig$TypeAdapter extends StagTypeAdapter {
    /**
     * QLivePushConfig$TypeAdapter passes this token to gson.getAdapter for its realVideoConfig field.
     */
    public static final TypeToken<VideoConfig> typeToken = TypeToken.get(VideoConfig.class);

    /**
     * The Gson argument is unused, because all fields go through the built-in string, int and
     * boolean readers.
     */
    public VideoConfig$TypeAdapter(Gson __) {
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object createModel() {
        return new VideoConfig();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void readField(JsonReader __reader, Object __object, StagTypeAdapter.FieldHook __deserializer) throws IOException {
        VideoConfig __model = (VideoConfig) __object;
        String __nextName = __reader.nextName();
        if (__deserializer == null || !__deserializer.consume(__nextName, __reader)) {
            switch (__nextName) {
                case "encoder_type":
                    // For {"encoder_type": 2} the field becomes 2; the current encoder_type value
                    // is only the fallback argument.
                    __model.encoder_type = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.encoder_type);
                    return;
                case "enc_param":
                    __model.enc_param = TypeAdapters.STRING.read(__reader);
                    return;
                case "min_br":
                    // The three bitrate keys min_br, max_br and init_br are read one at a time,
                    // and nothing here checks that min_br stays at or below max_br.
                    __model.min_br = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.min_br);
                    return;
                case "max_br":
                    __model.max_br = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.max_br);
                    return;
                case "init_br":
                    __model.init_br = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.init_br);
                    return;
                case "aspect_ratio":
                    __model.aspect_ratio = TypeAdapters.STRING.read(__reader);
                    return;
                case "other_session_max_br":
                    __model.other_session_max_br = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.other_session_max_br);
                    return;
                // The short keys h and w fill height and width. When renaming, keep the JSON keys
                // as they are, or these values fall to the default branch.
                case "h":
                    __model.height = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.height);
                    return;
                case "w":
                    __model.width = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.width);
                    return;
                case "fps":
                    __model.fps = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.fps);
                    return;
                case "gop":
                    __model.gop = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.gop);
                    return;
                // dynamic_resolution is read with PrimitiveBooleanTypeAdapter; the other non-string
                // fields use PrimitiveIntTypeAdapter.
                case "dynamic_resolution":
                    __model.dynamic_resolution = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(__reader, __model.dynamic_resolution);
                    return;
                case "stream_type":
                    __model.stream_type = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.stream_type);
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
        VideoConfig __model = (VideoConfig) __object;
        if (__model == null) {
            __writer.nullValue();
            return;
        }
        // The two strings come first and are null-checked. The ints and the boolean follow with no
        // check, in an order that does not match readField's cases.
        __writer.beginObject();
        __writer.name("enc_param");
        String encParam = __model.enc_param;
        if (encParam != null) {
            TypeAdapters.STRING.write(__writer, encParam);
        } else {
            __writer.nullValue();
        }
        __writer.name("aspect_ratio");
        String aspectRatio = __model.aspect_ratio;
        if (aspectRatio != null) {
            TypeAdapters.STRING.write(__writer, aspectRatio);
        } else {
            __writer.nullValue();
        }
        __writer.name("init_br");
        __writer.value(__model.init_br);
        __writer.name("min_br");
        __writer.value(__model.min_br);
        __writer.name("max_br");
        __writer.value(__model.max_br);
        __writer.name("gop");
        __writer.value(__model.gop);
        __writer.name("stream_type");
        __writer.value(__model.stream_type);
        __writer.name("encoder_type");
        __writer.value(__model.encoder_type);
        __writer.name("dynamic_resolution");
        __writer.value(__model.dynamic_resolution);
        __writer.name("other_session_max_br");
        __writer.value(__model.other_session_max_br);
        // w is written before h, the reverse of the read cases. Readers match by name, so this
        // order has no effect on parsing.
        __writer.name("w");
        __writer.value(__model.width);
        __writer.name("h");
        __writer.value(__model.height);
        __writer.name("fps");
        __writer.value(__model.fps);
        __writer.endObject();
    }
}
