/*
 * Reads and writes ClientConfig as a JSON object without reflection. Two fields are free-form maps
 * with String keys and values of any JSON shape, and two are plain strings. The JSON keys differ
 * from the m-prefixed field names; privacyPolicyProtocolLink, for example, maps to
 * mPrivacyProtocol.
 */
package com.kwai.oversea.bean.http;

import app.hostconfig.ClientConfig;
import com.google.gson.reflect.TypeToken;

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
import java.util.Map;
import java.util.Objects;

public final class DomainConfigResponse$TypeAdapter extends StagTypeAdapter {

        /**
         * Shared by clientDomainConfig and clientDynamicConfig. Values go through gson's adapter
         * for Object, so with default Gson settings a nested {"port":80} reads back as a map
         * holding 80.0 as a Double.
         */
        public final TypeAdapter<Map<String, Object>> mapAdapter;

        // Builds the type token for ClientConfig once; the result is not kept.
        static {
        Objects.requireNonNull(ClientConfig.class);
        Type type = $Gson$Types.canonicalize(ClientConfig.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
        }

        public DomainConfigResponse$TypeAdapter(Gson gson) {
        // gson's Object adapter is looked up once here; the raw TypeAdapter type lets it fill the
        // value slot of the map adapter.
        TypeAdapter adapter = gson
        .getAdapter(TypeToken.get(Object.class));
        mapAdapter = new KnownTypeAdapters.MapTypeAdapter<>(TypeAdapters.STRING, adapter, new KnownTypeAdapters.HashMapInstantiator<>());
        }


        /**
         * A null ClientConfig becomes JSON null. A null field goes to nullValue, and JsonWriter
         * drops that key when serializeNulls is off.
         */
        @Override
        public void write(JsonWriter out, Object o) throws IOException {
        ClientConfig dcrsp = (ClientConfig) o;
        if (dcrsp == null) {
        out.nullValue();
        return;
        }
        out.beginObject();
        out.name("clientDomainConfig");
        if (dcrsp.mClientDomainConfig != null) {
        mapAdapter.write(out, dcrsp.mClientDomainConfig);
        } else {
        out.nullValue();
        }
        out.name("clientDynamicConfig");
        if (dcrsp.mClientDynamicConfig != null) {
        mapAdapter.write(out, dcrsp.mClientDynamicConfig);
        } else {
        out.nullValue();
        }
        out.name("privacyPolicyProtocolLink");
        if (dcrsp.mPrivacyProtocol != null) {
        TypeAdapters.STRING.write(out, dcrsp.mPrivacyProtocol);
        } else {
        out.nullValue();
        }
        out.name("bucket");
        if (dcrsp.mBucket != null) {
        TypeAdapters.STRING.write(out, dcrsp.mBucket);
        } else {
        out.nullValue();
        }
        out.endObject();
        }

    /**
     * Supplies the empty ClientConfig that readField fills one key at a time.
     */
    @Override
    public Object createModel() {
        return new ClientConfig();
    }

    /**
     * Consumes one name and its value per call. {"bucket":"b"} sets dcrsp.mBucket to "b", while a
     * key spelled mBucket is unknown and goes to the default branch.
     */
    @Override
    public void readField(JsonReader in, Object o, StagTypeAdapter.FieldHook substitute) throws IOException {
        ClientConfig dcrsp = (ClientConfig) o;
        String name = in.nextName();
        // When substitute.consume returns true, the method returns without setting any field of dcrsp.
        if (substitute != null && substitute.consume(name, in)) {
            return;
        } else {
            switch (name) {
                case "clientDomainConfig": {
                    dcrsp.mClientDomainConfig = mapAdapter.read(in);
                    break;
                }
                case "clientDynamicConfig": {
                    dcrsp.mClientDynamicConfig = mapAdapter.read(in);
                    break;
                }
                case "privacyPolicyProtocolLink": {
                    dcrsp.mPrivacyProtocol = TypeAdapters.STRING.read(in);
                    break;
                }
                case "bucket": {
                    dcrsp.mBucket = TypeAdapters.STRING.read(in);
                    break;
                }
                // An unknown name goes to substitute.unknown when a substitute is given. Otherwise its
                // value is skipped.
                default: {
                    if (substitute != null) {
                        substitute.unknown(name, in);
                    } else {
                        in.skipValue();
                    }
                }
            }
        }
    }
}
