/*
 * Maps BaseResponse to a JSON object with the keys ret, response, platform and retcode, and fills
 * one back from such an object. write always emits all four keys in a fixed order, with null
 * strings written as JSON null. readField is handed one name per call by the StagTypeAdapter base,
 * so keys may come in any order; its target is the instance from createModel. The constructor
 * stores nothing from the Gson it receives, so the adapter holds no state of its own.
 */
package com.kwai.oversea.bean.share;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import response.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ForwardResult$TypeAdapter extends StagTypeAdapter {

    // Resolves the bean type once when the adapter class loads.
    static {
        Type type = $Gson$Types.canonicalize(BaseResponse.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    public ForwardResult$TypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        BaseResponse forwardResult = (BaseResponse) obj;
        if (forwardResult == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("ret");
        // The int fields are widened to long for JsonWriter.value, which leaves the number
        // unchanged; for example, 200 stays 200.
        out.value((long) forwardResult.mResult);
        out.name("response");
        String response = forwardResult.mResponse;
        // A null string still gets its key, written as JSON null.
        if (response != null) {
            TypeAdapters.STRING.write(out, response);
        } else {
            out.nullValue();
        }
        out.name("platform");
        String platform = forwardResult.mPlatform;
        if (platform != null) {
            TypeAdapters.STRING.write(out, platform);
        } else {
            out.nullValue();
        }
        out.name("retcode");
        out.value((long) forwardResult.mResultCode);
        out.endObject();
    }

    /**
     * Gives the empty instance that readField then fills one name at a time.
     */
    @Override
    public Object createModel() {
        return new BaseResponse();
    }

    @Override
    public void readField(JsonReader in, Object obj, StagTypeAdapter.FieldHook filter) throws IOException {
        BaseResponse forwardResult = (BaseResponse) obj;
        // The value after this name has to be consumed as well. Each branch below reads or skips
        // exactly one value, so the reader lands on the next name.
        String name = in.nextName();
        // When a filter is given and its consume() returns true, the name is left to it and the switch
        // is skipped.
        if (filter == null || !filter.consume(name, in)) {
            switch (name) {
                case "response":
                    forwardResult.mResponse = TypeAdapters.STRING.read(in);
                    break;
                case "ret":
                    forwardResult.mResult = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, forwardResult.mResult);
                    break;
                case "retcode":
                    forwardResult.mResultCode = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, forwardResult.mResultCode);
                    break;
                case "platform":
                    forwardResult.mPlatform = TypeAdapters.STRING.read(in);
                    break;
                // Without a filter, skipValue drops the whole value, nested objects included,
                // which keeps the reader in step.
                default:
                    if (filter != null) {
                        filter.unknown(name, in);
                    } else {
                        in.skipValue();
                    }
                    break;
            }
        }
    }
}
