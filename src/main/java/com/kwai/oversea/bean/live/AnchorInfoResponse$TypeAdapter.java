/*
 * Converts the outer AnchorInfoResponse envelope, an int result code plus a data object, to and
 * from JSON for Gson. The nested data object goes through whatever adapter Gson returns for
 * ProfileInfo, which Bean$Stagfactory supplies when it is registered. Unknown names go to the
 * optional hook or are skipped.
 */
package com.kwai.oversea.bean.live;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class AnchorInfoResponse$TypeAdapter extends StagTypeAdapter {
    /**
     * Looked up once per instance of this adapter, not on each read or write.
     */
    public final TypeAdapter<AnchorInfoResponse.ProfileInfo> profileInfoAdapter;

    public AnchorInfoResponse$TypeAdapter(Gson gson) {
        this.profileInfoAdapter = gson.getAdapter(AnchorInfoResponse$ProfileInfo$TypeAdapter.profileInfoToken);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        return new AnchorInfoResponse();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook callback) throws IOException {
        AnchorInfoResponse instance = (AnchorInfoResponse) obj;
        // nextName needs the reader at a property name and throws IllegalStateException otherwise.
        String tag = reader.nextName();
        if (callback != null) {
            if (callback.consume(tag, reader)) {
                return;
            }
        }
        switch (tag) {
            case "result":
                // result is read as a primitive int; createModel leaves it 0 before this runs.
                instance.mResult = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.mResult);
                return;
            case "data":
                instance.mInfo = this.profileInfoAdapter.read(reader);
                return;
            default:
                if (callback != null) {
                    callback.unknown(tag, reader);
                    return;
                } else {
                    reader.skipValue();
                    return;
                }
        }
    }

    // Resolves the response type once when the class loads; the result is not kept.
    static {
        Objects.requireNonNull(AnchorInfoResponse.class);
        Type type = $Gson$Types.canonicalize(AnchorInfoResponse.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    @Override // com.google.gson.TypeAdapter, com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        AnchorInfoResponse anchorInfoResponse = (AnchorInfoResponse) obj;
        if (anchorInfoResponse == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("result");
        // Written before data, so the result code always comes first in the output object.
        writer.value(anchorInfoResponse.mResult);
        writer.name("data");
        AnchorInfoResponse.ProfileInfo profileInfo = anchorInfoResponse.mInfo;
        if (profileInfo != null) {
            // Delegates the whole nested object, including its own begin and end calls, to the
            // ProfileInfo adapter.
            this.profileInfoAdapter.write(writer, profileInfo);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
