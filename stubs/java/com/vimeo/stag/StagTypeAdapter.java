// Stand-in for the base adapter of the stag fork the app was built with (stag-library 2.6.0 has
// none): a generated adapter creates its model, reads it field by field (an optional hook may take
// a field first or receive unknown ones) and writes it itself.
package com.vimeo.stag;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public abstract class StagTypeAdapter<T> extends TypeAdapter<T> {

    /** Lets a caller take over single fields while an object is read. */
    public interface FieldHook {
        /** True when the hook consumed the field's value. */
        boolean consume(String name, JsonReader reader) throws IOException;

        /** Receives a field the adapter does not know; it must consume the value. */
        void unknown(String name, JsonReader reader) throws IOException;
    }

    public abstract T createModel();

    /** Reads the next field (name and value) into the model. */
    public abstract void readField(JsonReader reader, T model, FieldHook hook) throws IOException;

    public T read(JsonReader reader, FieldHook hook) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (token != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }
        T model = createModel();
        reader.beginObject();
        while (reader.hasNext()) {
            readField(reader, model, hook);
        }
        reader.endObject();
        return model;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return read(reader, null);
    }
}
