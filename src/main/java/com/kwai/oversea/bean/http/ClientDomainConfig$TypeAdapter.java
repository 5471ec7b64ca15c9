/*
 * Reads and writes HostConfig as a JSON object without reflection. write emits all nine fields in
 * a fixed order. readField handles one name/value pair per call on a HostConfig that createModel
 * supplies. Six fields are plain strings handled by Gson's STRING adapter; obiwanHost, evmeroHost
 * and velvaraHost are string lists handled by listAdapter.
 */
package com.kwai.oversea.bean.http;

import app.hostconfig.HostConfig;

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

public final class ClientDomainConfig$TypeAdapter extends StagTypeAdapter {
        /**
         * Built on STRING, so every element of the three list fields is read and written as a
         * string.
         */
        public final TypeAdapter<List<String>> listAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ListInstantiator<>());

        // Builds the type token for HostConfig once; the result is not kept.
        static {
        Objects.requireNonNull(HostConfig.class);
        Type type = $Gson$Types.canonicalize(HostConfig.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
        }

        public ClientDomainConfig$TypeAdapter(Gson gson) {
        }

        /**
         * A null HostConfig becomes JSON null. Each null field is passed to nullValue, and
         * JsonWriter drops that key entirely when serializeNulls is off. With serializeNulls on, a
         * HostConfig with only imHost set to "a" gives all nine keys, and the other eight are
         * null.
         */
        @Override
        public void write(JsonWriter out, Object o) throws IOException {
        HostConfig host = (HostConfig) o;
        if (host == null) {
        out.nullValue();
        return;
        }
        out.beginObject();
        out.name("imHost");
        if (host.imHost != null) {
        TypeAdapters.STRING.write(out, host.imHost);
        } else {
        out.nullValue();
        }
        out.name("imKtpHost");
        if (host.imKtpHost != null) {
        TypeAdapters.STRING.write(out, host.imKtpHost);
        } else {
        out.nullValue();
        }
        out.name("imBackupIp");
        if (host.imBackupIp != null) {
        TypeAdapters.STRING.write(out, host.imBackupIp);
        } else {
        out.nullValue();
        }
        out.name("imBackupHost");
        if (host.imBackupHost != null) {
        TypeAdapters.STRING.write(out, host.imBackupHost);
        } else {
        out.nullValue();
        }
        out.name("obiwanHost");
        if (host.obiwanHost != null) {
        // A list reaches listAdapter only when it is non-null; a null list is written here as
        // nullValue instead.
        listAdapter.write(out, host.obiwanHost);
        } else {
        out.nullValue();
        }
        out.name("evmeroHost");
        if (host.evmeroHost != null) {
        listAdapter.write(out, host.evmeroHost);
        } else {
        out.nullValue();
        }
        out.name("velvaraHost");
        if (host.velvaraHost != null) {
        listAdapter.write(out, host.velvaraHost);
        } else {
        out.nullValue();
        }
        out.name("liveHost");
        if (host.liveHost != null) {
        TypeAdapters.STRING.write(out, host.liveHost);
        } else {
        out.nullValue();
        }
        out.name("apmHost");
        if (host.apmHost != null) {
        TypeAdapters.STRING.write(out, host.apmHost);
        } else {
        out.nullValue();
        }
        out.endObject();
        }

    /**
     * readField fills the object returned here, so any key missing from the JSON leaves the value
     * the HostConfig constructor gave that field.
     */
    @Override
    public Object createModel() {
        return new HostConfig();
    }
    /**
     * Consumes exactly one name and its value per call. For {"imHost":"a","x":1} with no
     * substitute, the call for imHost sets host.imHost to "a", and the call for x skips the 1.
     */
    @Override
    public void readField(JsonReader in, Object o, StagTypeAdapter.FieldHook substitute) throws IOException {
        HostConfig host = (HostConfig) o;
        String name = in.nextName();
        // When substitute.consume returns true, the method returns without setting any field of host.
        if (substitute != null && substitute.consume(name, in)) {
            return;
        } else {
            switch (name) {
                case "imHost": {
                    // STRING reads a JSON null as null, so an explicit null in the input clears
                    // the field.
                    host.imHost = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imKtpHost": {
                    host.imKtpHost = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imBackupIp": {
                    host.imBackupIp = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imBackupHost": {
                    host.imBackupHost = TypeAdapters.STRING.read(in);
                    break;
                }
                case "obiwanHost": {
                    host.obiwanHost = listAdapter.read(in);
                    break;
                }
                case "evmeroHost": {
                    host.evmeroHost = listAdapter.read(in);
                    break;
                }
                case "velvaraHost": {
                    host.velvaraHost = listAdapter.read(in);
                    break;
                }
                case "liveHost": {
                    host.liveHost = TypeAdapters.STRING.read(in);
                    break;
                }
                case "apmHost": {
                    host.apmHost = TypeAdapters.STRING.read(in);
                    break;
                }
                // An unknown name goes to substitute.unknown when a substitute is given. Otherwise its
                // value is skipped, so extra JSON fields do not stop reading.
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
