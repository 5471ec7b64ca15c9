package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

public final class QLivePlayConfig$LiveConfigBean$BufferConfigBean$TypeAdapter
        extends StagTypeAdapter {
    public static final TypeToken<QLivePlayConfig.LiveConfigBean.BufferConfigBean> typeToken =
            new TypeToken<>(QLivePlayConfig.LiveConfigBean.BufferConfigBean.class);

    /**
     * The Gson argument is not used; every field is a plain int.
     */
    public QLivePlayConfig$LiveConfigBean$BufferConfigBean$TypeAdapter(Gson gson) {
    }

    /**
     * Fresh bean for each JSON object; fields absent from the input keep their Java defaults of 0.
     */
    @Override
    public Object d() {
        return new QLivePlayConfig.LiveConfigBean.BufferConfigBean();
    }


    @Override
    public void e(JsonReader reader, Object obj, StagTypeAdapter.b_2 optHandler) throws IOException {
        QLivePlayConfig.LiveConfigBean.BufferConfigBean bufferConfigBean = (QLivePlayConfig.LiveConfigBean.BufferConfigBean) obj;
        String peek = reader.d0();
        // A non-null optHandler gets the first claim on every key, known ones included; when a
        // returns true the switch never runs.
        if (optHandler != null) {
            if (optHandler.a(peek, reader)) {
                return;
            }
        }
        // Case labels must match the @JsonFieldName values on BufferConfigBean exactly; a renamed
        // key falls through to default.
        switch (peek) {
            case "minBufferTime":
                bufferConfigBean.mMinBufferTime = KnownTypeAdapters.g_2.a(reader, bufferConfigBean.mMinBufferTime);
                return;
            case "bufferIncrementStep":
                bufferConfigBean.mBufferIncrementStep = KnownTypeAdapters.g_2.a(reader, bufferConfigBean.mBufferIncrementStep);
                return;
            case "bufferStrategy":
                bufferConfigBean.mBufferStrategy = KnownTypeAdapters.g_2.a(reader, bufferConfigBean.mBufferStrategy);
                return;
            case "bufferSmoothTime":
                bufferConfigBean.mBufferSmoothTime = KnownTypeAdapters.g_2.a(reader, bufferConfigBean.mBufferSmoothTime);
                return;
            case "firstBufferTime":
                bufferConfigBean.mFirstBufferTime = KnownTypeAdapters.g_2.a(reader, bufferConfigBean.mFirstBufferTime);
                return;
            default:
                // Unknown field: hand it to the handler if there is one, else skip it
                if (optHandler != null) {
                    optHandler.b(peek, reader);
                    return;
                }
                reader.o0();
                return;
        }

    }

    @Override
    public void c(JsonWriter out, Object obj) throws IOException {
        QLivePlayConfig.LiveConfigBean.BufferConfigBean bufferConfigBean = (QLivePlayConfig.LiveConfigBean.BufferConfigBean) obj;
        if (bufferConfigBean == null) {
            out.E();
            return;
        }
        // Keys are written in declaration order and must match the names e() accepts, or written
        // JSON will not read back.
        out.i();
        out.v("bufferStrategy");
        out.b0(bufferConfigBean.mBufferStrategy);
        out.v("firstBufferTime");
        out.b0(bufferConfigBean.mFirstBufferTime);
        out.v("minBufferTime");
        out.b0(bufferConfigBean.mMinBufferTime);
        out.v("bufferIncrementStep");
        out.b0(bufferConfigBean.mBufferIncrementStep);
        out.v("bufferSmoothTime");
        out.b0(bufferConfigBean.mBufferSmoothTime);
        out.p();
    }


}
