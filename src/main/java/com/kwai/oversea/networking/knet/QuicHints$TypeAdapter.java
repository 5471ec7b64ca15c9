/*
 * Converts QuicHints to and from JSON. readField consumes one name/value pair per call, first
 * offering it to an optional FieldHook, then matching nine known names. "xnetHosts" and
 * "xnetPlayerHosts" map to the hosts and playerHosts fields. Unknown names go to the hook or are
 * skipped. write emits the same nine names, three lists then six primitives, with JSON null for
 * absent lists, so output parses back through readField.
 */
package com.kwai.oversea.networking.knet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.util.List;

import netconfig.QuicHints;

import com.google.gson.reflect.TypeToken;

public final class QuicHints$TypeAdapter extends StagTypeAdapter {
    /**
     * Shared by the hosts, urls and playerHosts lists on both read and write.
     */
    public final TypeAdapter<List<String>> stringListAdapter;

    public QuicHints$TypeAdapter(Gson gson) {
        stringListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ListInstantiator<>());
    }

    /**
     * KNetApiConfig$TypeAdapter passes this token to Gson.getAdapter to get the adapter for nested
     * quicHints values.
     */
    public static final TypeToken<QuicHints> quicHintsType =TypeToken.get(QuicHints.class);
    @Override
    public Object createModel() {
        return new QuicHints();
    }

    @Override
    public void readField(JsonReader reader, Object model, StagTypeAdapter.FieldHook ext) throws IOException {
        QuicHints object = (QuicHints) model;
        String name = reader.nextName();
        // A consumed name bypasses the switch; the hook has already read the value.
        final boolean matched = ext != null && ext.consume(name, reader);
        if (!matched) {
            switch (name) {
                case "preConnectNonAltsvc": {
                    object.preConnectNonAltsvc = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, object.preConnectNonAltsvc);
                    break;
                }
                case "unusedIdleSocketTimeoutSec": {
                    object.unusedIdleSocketTimeoutSec = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.unusedIdleSocketTimeoutSec);
                    break;
                }
                // The JSON name "xnetHosts" fills the hosts field, and write uses the same name.
                case "xnetHosts": {
                    object.hosts = this.stringListAdapter.read(reader);
                    break;
                }
                case "preConnectNumStreams": {
                    object.preConnectNumStreams = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.preConnectNumStreams);
                    break;
                }
                case "urls": {
                    object.urls = this.stringListAdapter.read(reader);
                    break;
                }
                case "altsvcBrokenTimeBase": {
                    object.altsvcBrokenTimeBase = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.altsvcBrokenTimeBase);
                    break;
                }
                // "xnetPlayerHosts" maps to playerHosts, the same way "xnetHosts" maps to hosts.
                case "xnetPlayerHosts": {
                    object.playerHosts = this.stringListAdapter.read(reader);
                    break;
                }
                case "altsvcBrokenTimeMax": {
                    object.altsvcBrokenTimeMax = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.altsvcBrokenTimeMax);
                    break;
                }
                case "idleConnTimeoutSeconds": {
                    object.idleConnTimeoutSeconds = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.idleConnTimeoutSeconds);
                    break;
                }
                // Without a hook, skipValue() drops the unknown value and keeps the reader
                // positioned at the next name.
                default: {
                    if (ext != null) {
                        ext.unknown(name, reader);
                        break;
                    }
                    reader.skipValue();
                }
            }
        }
    }

    @Override
    public void write(JsonWriter writer, Object model) throws IOException {
        Object src = model;
        // A null model is written as JSON null.
        if (src == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("xnetHosts");
        List<String> hostTmp = ((QuicHints) src).hosts;
        // A null list becomes an explicit JSON null rather than a missing key.
        if (hostTmp != null) {
            this.stringListAdapter.write(writer, hostTmp);
        } else {
            writer.nullValue();
        }
        writer.name("urls");
        List<String> urlTmp = ((QuicHints) src).urls;
        if (urlTmp != null) {
            this.stringListAdapter.write(writer, urlTmp);
        } else {
            writer.nullValue();
        }
        writer.name("xnetPlayerHosts");
        List<String> playerHostTmp = ((QuicHints) src).playerHosts;
        if (playerHostTmp != null) {
            this.stringListAdapter.write(writer, playerHostTmp);
        } else {
            writer.nullValue();
        }
        // The six primitive fields are written unconditionally, so defaults such as 0 or false
        // appear in the output.
        writer.name("idleConnTimeoutSeconds");
        writer.value(((QuicHints) src).idleConnTimeoutSeconds);
        writer.name("preConnectNumStreams");
        writer.value(((QuicHints) src).preConnectNumStreams);
        writer.name("preConnectNonAltsvc");
        writer.value(((QuicHints) src).preConnectNonAltsvc);
        writer.name("altsvcBrokenTimeBase");
        writer.value(((QuicHints) src).altsvcBrokenTimeBase);
        writer.name("altsvcBrokenTimeMax");
        writer.value(((QuicHints) src).altsvcBrokenTimeMax);
        writer.name("unusedIdleSocketTimeoutSec");
        writer.value(((QuicHints) src).unusedIdleSocketTimeoutSec);
        writer.endObject();
    }
}
