package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import livedata.LiveTopWatcher;
import livedata.LiveWatchersResponse;

/**
 * Maps LiveWatchersResponse. The key "host-name" fills mHostname, and "watchingUsers" holds a list
 * of LiveTopWatcher read through the list adapter.
 */
public final class QLiveWatchersResponse$TypeAdapter extends StagTypeAdapter {
    public final TypeAdapter<List<LiveTopWatcher>> watchingUsersAdapter;

    // Resolves the model's type once when the adapter class is loaded.
    static {
        Objects.requireNonNull(LiveWatchersResponse.class);
        Type type = $Gson$Types.canonicalize(LiveWatchersResponse.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    /**
     * The element adapter comes from Gson through LiveTopWatcher$TypeAdapter.TYPE_TOKEN. It is
     * wrapped once in a list adapter that every read and write reuses.
     */
    public QLiveWatchersResponse$TypeAdapter(Gson gson) {
        TypeAdapter<LiveTopWatcher> watcherAdapter = gson.getAdapter(LiveTopWatcher$TypeAdapter.TYPE_TOKEN);
        this.watchingUsersAdapter = new KnownTypeAdapters.ListTypeAdapter(watcherAdapter, new KnownTypeAdapters.ArrayListInstantiator());
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object createModel() {
        return new LiveWatchersResponse();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void readField(JsonReader __reader, Object __object, StagTypeAdapter.FieldHook __deserializer) throws IOException {
        LiveWatchersResponse __model = (LiveWatchersResponse) __object;
        String __nextName = __reader.nextName();
        if (__deserializer == null || !__deserializer.consume(__nextName, __reader)) {
            switch (__nextName) {
                case "result":
                    __model.mResult = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.mResult);
                    return;
                case "pendingDuration":
                    __model.mPendingDuration = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.mPendingDuration);
                    return;
                case "watchingUsers":
                    // The list read here replaces any earlier value. If the key is absent,
                    // mWatchingUsers keeps the value set by createModel().
                    __model.mWatchingUsers = this.watchingUsersAdapter.read(__reader);
                    return;
                case "watchingCount":
                    __model.mWatchingCount = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.mWatchingCount);
                    return;
                case "host-name":
                    __model.mHostname = TypeAdapters.STRING.read(__reader);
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
        LiveWatchersResponse __model = (LiveWatchersResponse) __object;
        if (__model == null) {
            __writer.nullValue();
            return;
        }
        // result, watchingCount and pendingDuration are written without a check. Only hostname and
        // the list are null-checked, so a null list takes the nullValue() branch and never reaches the
        // list adapter.
        __writer.beginObject();
        __writer.name("result");
        __writer.value(__model.mResult);
        __writer.name("watchingCount");
        __writer.value(__model.mWatchingCount);
        __writer.name("pendingDuration");
        __writer.value(__model.mPendingDuration);
        __writer.name("host-name");
        String hostname = __model.mHostname;
        if (hostname != null) {
            TypeAdapters.STRING.write(__writer, hostname);
        } else {
            __writer.nullValue();
        }
        __writer.name("watchingUsers");
        List<LiveTopWatcher> watchingUsers = __model.mWatchingUsers;
        if (watchingUsers != null) {
            this.watchingUsersAdapter.write(__writer, watchingUsers);
        } else {
            __writer.nullValue();
        }
        __writer.endObject();
    }
}
