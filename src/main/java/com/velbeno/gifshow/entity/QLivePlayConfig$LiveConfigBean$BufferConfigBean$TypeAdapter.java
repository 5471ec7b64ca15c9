/*
 * Converts the buffer settings bean to and from JSON through the Stag adapter interface.
 * createModel supplies an empty bean, readField fills one property each time it is called, and
 * write emits the bean as a flat object of five integers. readField expects the reader to be
 * positioned at a property name, because its first step is nextName.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

public final class QLivePlayConfig$LiveConfigBean$BufferConfigBean$TypeAdapter
        extends StagTypeAdapter {
    /**
     * Type token for the bean class this adapter handles, exposed as a public constant.
     */
    public static final TypeToken<QLivePlayConfig.LiveConfigBean.BufferConfigBean> typeToken =
            TypeToken.get(QLivePlayConfig.LiveConfigBean.BufferConfigBean.class);

    public QLivePlayConfig$LiveConfigBean$BufferConfigBean$TypeAdapter(Gson gson) {
    }

    @Override
    public Object createModel() {
        return new QLivePlayConfig.LiveConfigBean.BufferConfigBean();
    }


    /**
     * Casts obj to the bean, so callers must pass an instance from createModel or another
     * BufferConfigBean, or the cast throws ClassCastException.
     */
    @Override
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook optHandler) throws IOException {
        QLivePlayConfig.LiveConfigBean.BufferConfigBean bufferConfigBean = (QLivePlayConfig.LiveConfigBean.BufferConfigBean) obj;
        // nextName consumes the key, so every path below must consume exactly one value, or the
        // reader will be left misaligned for the next property.
        String peek = reader.nextName();
        // The handler is asked first, so it can take over even one of the five known keys; if it
        // consumes the key, nothing is written to the bean.
        if (optHandler != null) {
            if (optHandler.consume(peek, reader)) {
                return;
            }
        }
        switch (peek) {
            case "minBufferTime":
                // Each case reads one int into its matching field, passing the field's current
                // value to the reader along with the JSON reader.
                bufferConfigBean.mMinBufferTime = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, bufferConfigBean.mMinBufferTime);
                return;
            case "bufferIncrementStep":
                bufferConfigBean.mBufferIncrementStep = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, bufferConfigBean.mBufferIncrementStep);
                return;
            case "bufferStrategy":
                bufferConfigBean.mBufferStrategy = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, bufferConfigBean.mBufferStrategy);
                return;
            case "bufferSmoothTime":
                bufferConfigBean.mBufferSmoothTime = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, bufferConfigBean.mBufferSmoothTime);
                return;
            case "firstBufferTime":
                bufferConfigBean.mFirstBufferTime = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, bufferConfigBean.mFirstBufferTime);
                return;
            default:
                // Unknown field: hand it to the handler if there is one, else skip it
                if (optHandler != null) {
                    optHandler.unknown(peek, reader);
                    return;
                }
                reader.skipValue();
                return;
        }

    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        QLivePlayConfig.LiveConfigBean.BufferConfigBean bufferConfigBean = (QLivePlayConfig.LiveConfigBean.BufferConfigBean) obj;
        // A null bean becomes a JSON null instead of an empty object.
        if (bufferConfigBean == null) {
            out.nullValue();
            return;
        }
        // Keys are written in declaration order and must match the names readField() accepts, or written
        // JSON will not read back.
        out.beginObject();
        out.name("bufferStrategy");
        out.value(bufferConfigBean.mBufferStrategy);
        out.name("firstBufferTime");
        out.value(bufferConfigBean.mFirstBufferTime);
        out.name("minBufferTime");
        out.value(bufferConfigBean.mMinBufferTime);
        out.name("bufferIncrementStep");
        out.value(bufferConfigBean.mBufferIncrementStep);
        out.name("bufferSmoothTime");
        out.value(bufferConfigBean.mBufferSmoothTime);
        out.endObject();
    }


}
