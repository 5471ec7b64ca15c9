package com.kwai.oversea.networking.storage;

import app.request2.RequestHolder;
import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import device.DeviceInfo;

import net.garrobex.IdcConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class NetworkPreferences$TypeAdapter extends StagTypeAdapter {
    static {
        Objects.requireNonNull(RequestHolder.class);
        Type type = com.google.gson.internal.a_2.a(RequestHolder.class);
        com.google.gson.internal.a_2.e(type);
        type.hashCode();
    }

    public final TypeAdapter<DeviceInfo> regionAdapter;
    public final TypeAdapter<IdcConfig> regionInfoAdapter;

    public NetworkPreferences$TypeAdapter(Gson gson) {
        TypeToken<DeviceInfo> typeToken = new TypeToken<>(DeviceInfo.class);
        TypeToken<IdcConfig> typeToken2 = new TypeToken<>(IdcConfig.class);
        regionAdapter = gson.g(typeToken);
        regionInfoAdapter = gson.g(typeToken2);
    }

    
    @Override 
    public void c(JsonWriter out, Object requestHolder)
            throws IOException {
        RequestHolder object = (RequestHolder) requestHolder;
        if (object == null) {
            out.E();
            return;
        }
        out.i();
        out.v("mRegion");
        DeviceInfo mRegion = object.listener;
        if (mRegion != null) {
            regionAdapter.c(out, mRegion);
        } else {
            out.E();
        }
        out.v("mRegionInfo");
        IdcConfig mRegionInfo = object.request;
        if (mRegionInfo != null) {
            regionInfoAdapter.c(out, mRegionInfo);
        } else {
            out.E();
        }
        out.p();
    }

    @Override 
    public Object d() {
        return new RequestHolder();
    }

    @Override 
    public void e(JsonReader in, Object o,
                              StagTypeAdapter.b_2 unknownTypeCallback)
            throws IOException {
        RequestHolder object = (RequestHolder) o;
        String nextName = in.d0();
        if (unknownTypeCallback == null || !unknownTypeCallback.a(nextName, in)) {
            switch (nextName) {
                case "mRegion":
                    object.listener = regionAdapter.b(in);
                    break;
                case "mRegionInfo":
                    object.request = regionInfoAdapter.b(in);
                    break;
                default:
                    if (unknownTypeCallback != null) {
                        unknownTypeCallback.b(nextName, in);
                    } else {
                        in.o0();
                    }
                    break;
            }
        }
    }
}
