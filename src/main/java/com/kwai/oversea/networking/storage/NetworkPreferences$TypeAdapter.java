/*
 * Converts a RequestHolder to and from a JSON object with the keys "mRegion" and "mRegionInfo".
 * Each value is handed to Gson adapters for DeviceInfo and IdcConfig, which the constructor
 * fetches once from the Gson instance. write emits the whole object in one pass. readField
 * consumes one name and its value per call and stores it in a RequestHolder, such as the empty one
 * that createModel returns.
 */
package com.kwai.oversea.networking.storage;

import app.request2.RequestHolder;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import app.device.DeviceInfo;

import net.garrobex.IdcConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class NetworkPreferences$TypeAdapter extends StagTypeAdapter {
    static {
        Objects.requireNonNull(RequestHolder.class);
        Type type = com.google.gson.internal.$Gson$Types.canonicalize(RequestHolder.class);
        com.google.gson.internal.$Gson$Types.getRawType(type);
        type.hashCode();
    }

    public final TypeAdapter<DeviceInfo> regionAdapter;
    public final TypeAdapter<IdcConfig> regionInfoAdapter;

    /**
     * Looks up both delegate adapters once, so every write and read reuses the same instances.
     */
    public NetworkPreferences$TypeAdapter(Gson gson) {
        TypeToken<DeviceInfo> typeToken = TypeToken.get(DeviceInfo.class);
        TypeToken<IdcConfig> typeToken2 = TypeToken.get(IdcConfig.class);
        regionAdapter = gson.getAdapter(typeToken);
        regionInfoAdapter = gson.getAdapter(typeToken2);
    }

    
    @Override 
    public void write(JsonWriter out, Object requestHolder)
            throws IOException {
        RequestHolder object = (RequestHolder) requestHolder;
        // A null holder is written as a JSON null rather than as an empty object.
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are always written, and a null field becomes an explicit null. For example, a
        // holder with only mRegion set yields {"mRegion":{...},"mRegionInfo":null}.
        out.name("mRegion");
        DeviceInfo mRegion = object.mRegion;
        if (mRegion != null) {
            regionAdapter.write(out, mRegion);
        } else {
            out.nullValue();
        }
        out.name("mRegionInfo");
        IdcConfig mRegionInfo = object.mRegionInfo;
        if (mRegionInfo != null) {
            regionInfoAdapter.write(out, mRegionInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override 
    public Object createModel() {
        return new RequestHolder();
    }

    @Override 
    public void readField(JsonReader in, Object o, StagTypeAdapter.FieldHook unknownTypeCallback)
            throws IOException {
        RequestHolder object = (RequestHolder) o;
        String nextName = in.nextName();
        // The hook gets the first chance at every name. When it consumes the pair, the built-in
        // fields are left untouched.
        if (unknownTypeCallback == null || !unknownTypeCallback.consume(nextName, in)) {
            switch (nextName) {
                case "mRegion":
                    object.mRegion = regionAdapter.read(in);
                    break;
                case "mRegionInfo":
                    object.mRegionInfo = regionInfoAdapter.read(in);
                    break;
                // Unrecognised names go to the hook or are skipped, so the reader ends up at the
                // next name and extra keys do not break parsing.
                default:
                    if (unknownTypeCallback != null) {
                        unknownTypeCallback.unknown(nextName, in);
                    } else {
                        in.skipValue();
                    }
                    break;
            }
        }
    }
}
