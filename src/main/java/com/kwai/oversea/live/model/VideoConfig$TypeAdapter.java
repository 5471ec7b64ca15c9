package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

import livedata.VideoConfig;
import app.typetoken.TypeToken;

/**
 * Maps VideoConfig. Keys match field names except "h" and "w", which fill height and width.
 * Changing a key stops JSON already in that form from reading into the field.
 */
public final class VideoConfig$TypeAdapter extends StagTypeAdapter {
    /**
     * QLivePushConfig$TypeAdapter passes this token to gson.g for its realVideoConfig field.
     */
    public static final TypeToken<VideoConfig> typeToken = new TypeToken<>(VideoConfig.class);

    public VideoConfig$TypeAdapter(Gson __) {
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object d() {
        return new VideoConfig();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void e(JsonReader __reader, Object __object, StagTypeAdapter.b_2 __deserializer) throws IOException {
        VideoConfig __model = (VideoConfig) __object;
        String __nextName = __reader.d0();
        if (__deserializer == null || !__deserializer.a(__nextName, __reader)) {
            switch (__nextName) {
                case "encoder_type":
                    __model.encoder_type = KnownTypeAdapters.g_2.a(__reader, __model.encoder_type);
                    return;
                case "enc_param":
                    __model.enc_param = TypeAdapters.STRING.read(__reader);
                    return;
                case "min_br":
                    __model.min_br = KnownTypeAdapters.g_2.a(__reader, __model.min_br);
                    return;
                case "max_br":
                    __model.max_br = KnownTypeAdapters.g_2.a(__reader, __model.max_br);
                    return;
                case "init_br":
                    __model.init_br = KnownTypeAdapters.g_2.a(__reader, __model.init_br);
                    return;
                case "aspect_ratio":
                    __model.aspect_ratio = TypeAdapters.STRING.read(__reader);
                    return;
                case "other_session_max_br":
                    __model.other_session_max_br = KnownTypeAdapters.g_2.a(__reader, __model.other_session_max_br);
                    return;
                // Single-letter keys: "h" is height and "w" is width. write uses the same keys.
                case "h":
                    __model.height = KnownTypeAdapters.g_2.a(__reader, __model.height);
                    return;
                case "w":
                    __model.width = KnownTypeAdapters.g_2.a(__reader, __model.width);
                    return;
                case "fps":
                    __model.fps = KnownTypeAdapters.g_2.a(__reader, __model.fps);
                    return;
                case "gop":
                    __model.gop = KnownTypeAdapters.g_2.a(__reader, __model.gop);
                    return;
                // dynamic_resolution is read with f_2 and written with f0. The other non-string
                // fields use g_2 and b0.
                case "dynamic_resolution":
                    __model.dynamic_resolution = KnownTypeAdapters.f_2.a(__reader, __model.dynamic_resolution);
                    return;
                case "stream_type":
                    __model.stream_type = KnownTypeAdapters.g_2.a(__reader, __model.stream_type);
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
        VideoConfig __model = (VideoConfig) __object;
        if (__model == null) {
            __writer.E();
            return;
        }
        // Only the two string fields are null-checked. The rest are written without a check, so a
        // key absent on read is written back with the value VideoConfig's constructor set.
        __writer.i();
        __writer.v("enc_param");
        String encParam = __model.enc_param;
        if (encParam != null) {
            TypeAdapters.STRING.write(__writer, encParam);
        } else {
            __writer.E();
        }
        __writer.v("aspect_ratio");
        String aspectRatio = __model.aspect_ratio;
        if (aspectRatio != null) {
            TypeAdapters.STRING.write(__writer, aspectRatio);
        } else {
            __writer.E();
        }
        __writer.v("init_br");
        __writer.b0(__model.init_br);
        __writer.v("min_br");
        __writer.b0(__model.min_br);
        __writer.v("max_br");
        __writer.b0(__model.max_br);
        __writer.v("gop");
        __writer.b0(__model.gop);
        __writer.v("stream_type");
        __writer.b0(__model.stream_type);
        __writer.v("encoder_type");
        __writer.b0(__model.encoder_type);
        __writer.v("dynamic_resolution");
        __writer.f0(__model.dynamic_resolution);
        __writer.v("other_session_max_br");
        __writer.b0(__model.other_session_max_br);
        __writer.v("w");
        __writer.b0(__model.width);
        __writer.v("h");
        __writer.b0(__model.height);
        __writer.v("fps");
        __writer.b0(__model.fps);
        __writer.p();
    }
}
