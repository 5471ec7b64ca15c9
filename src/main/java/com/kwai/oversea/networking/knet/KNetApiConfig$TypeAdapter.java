/*
 * Converts KNetApiConfig to and from JSON. readField handles one name/value pair per call into the
 * model, and an optional FieldHook can claim a name before the built-in switch sees it. The eleven
 * known JSON names are mapped to fields, some under different names, such as "quicPreferPlaintext"
 * to quicPreferText and "xnetPreconnHints" to preConnectHints. Nested QuicHints values go to the
 * adapter Gson resolves for that type. write emits the same eleven names in a fixed order, writing
 * JSON null for absent lists or hints, so a written object reads back field for field.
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
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import netconfig.KNetApiConfig;
import netconfig.QuicHints;

public final class KNetApiConfig$TypeAdapter extends StagTypeAdapter {
    /**
     * One list adapter serves all three List<String> fields, on both read and write.
     */
    public final TypeAdapter<List<String>> stringListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING,
            new KnownTypeAdapters.ListInstantiator<>());
    public final TypeAdapter<QuicHints> quicHintsAdapter;

    public KNetApiConfig$TypeAdapter(Gson gson) {
        // Asks the Gson instance for its QuicHints adapter, so registered factories such as
        // Networking$Stagfactory decide which adapter nested hints use.
        quicHintsAdapter = gson.getAdapter(QuicHints$TypeAdapter.quicHintsType);
    }

    @Override
    public Object createModel() {
        // Empty model that readField() fills one field per call.
        return new KNetApiConfig();
    }

    @Override
    public void readField(JsonReader reader, Object model, StagTypeAdapter.FieldHook ext) throws IOException {
        KNetApiConfig object = (KNetApiConfig) model;
        String name = reader.nextName();
        // When the hook consumes the name, it has taken the value and the switch is skipped
        // entirely.
        final boolean matched = ext != null && ext.consume(name, reader);
        if (!matched) {
            switch (name) {
                case "quicMaxV4PacketSize": {
                    object.quicMaxV4PacketSize = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.quicMaxV4PacketSize);
                    break;
                }
                case "quicMaxV6PacketSize": {
                    object.quicMaxV6PacketSize = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, object.quicMaxV6PacketSize);
                    break;
                }
                case "quicCoptList": {
                    object.quicCoptList = this.stringListAdapter.read(reader);
                    break;
                }
                case "playerNonquicCdnKwaiNetEnabled": {
                    object.playerNonquicCdnKwaiNetEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, object.playerNonquicCdnKwaiNetEnabled);
                    break;
                }
                case "isNetworkConfig": {
                    object.isNetworkConfig = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, object.isNetworkConfig);
                    break;
                }
                case "enableMtrequestByHeader": {
                    object.enableMtrequestByHeader = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, object.enableMtrequestByHeader);
                    break;
                }
                case "goawaySessionsOnIpChange": {
                    object.goawaySessionsOnIpChange = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, object.goawaySessionsOnIpChange);
                    break;
                }
                // The JSON name and the Java field differ here; write uses the same JSON name, so
                // round trips match.
                case "quicPreferPlaintext": {
                    object.quicPreferText = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, object.quicPreferText);
                    break;
                }
                case "quicHints": {
                    object.quicHints = this.quicHintsAdapter.read(reader);
                    break;
                }
                case "quicClientConnectionOptions": {
                    object.quicClientConnectionOptions = this.stringListAdapter.read(reader);
                    break;
                }
                // "xnetPreconnHints" is stored in preConnectHints and written back under the same
                // JSON name.
                case "xnetPreconnHints": {
                    object.preConnectHints = this.stringListAdapter.read(reader);
                    break;
                }
                // For an unrecognized name, the hook's unknown() handles the value if a hook
                // exists. Otherwise skipValue() discards it, so the reader sits at the next name
                // and the following nextName() call does not fail.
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
        // A null model becomes a JSON null instead of an empty object.
        if (src == null) {
            writer.nullValue();
            return;
        }
        // The write order differs from the switch order; reading matches by name, so order does
        // not matter.
        writer.beginObject();
        writer.name("quicPreferPlaintext");
        writer.value(((KNetApiConfig) src).quicPreferText);
        writer.name("playerNonquicCdnKwaiNetEnabled");
        writer.value(((KNetApiConfig) src).playerNonquicCdnKwaiNetEnabled);
        writer.name("xnetPreconnHints");
        List<String> preConnectHintsTmp = ((KNetApiConfig) src).preConnectHints;
        // A null list is written as an explicit null rather than omitted.
        if (preConnectHintsTmp != null) {
            this.stringListAdapter.write(writer, preConnectHintsTmp);
        } else {
            writer.nullValue();
        }
        writer.name("quicCoptList");
        List<String> quicCoptListTmp = ((KNetApiConfig) src).quicCoptList;
        if (quicCoptListTmp != null) {
            this.stringListAdapter.write(writer, quicCoptListTmp);
        } else {
            writer.nullValue();
        }
        writer.name("quicClientConnectionOptions");
        List<String> connectionOptionsTmp = ((KNetApiConfig) src).quicClientConnectionOptions;
        if (connectionOptionsTmp != null) {
            this.stringListAdapter.write(writer, connectionOptionsTmp);
        } else {
            writer.nullValue();
        }
        // Primitive fields are always written, including default values such as 0 or false.
        writer.name("quicMaxV4PacketSize");
        writer.value(((KNetApiConfig) src).quicMaxV4PacketSize);
        writer.name("quicMaxV6PacketSize");
        writer.value(((KNetApiConfig) src).quicMaxV6PacketSize);
        writer.name("goawaySessionsOnIpChange");
        writer.value(((KNetApiConfig) src).goawaySessionsOnIpChange);
        writer.name("enableMtrequestByHeader");
        writer.value(((KNetApiConfig) src).enableMtrequestByHeader);
        writer.name("quicHints");
        QuicHints quicHintsTmp = ((KNetApiConfig) src).quicHints;
        if (quicHintsTmp != null) {
            this.quicHintsAdapter.write(writer, quicHintsTmp);
        } else {
            writer.nullValue();
        }
        writer.name("isNetworkConfig");
        writer.value(((KNetApiConfig) src).isNetworkConfig);
        writer.endObject();
    }

    static {
        // Resolves the model type once when the adapter class is loaded
        Objects.requireNonNull(KNetApiConfig.class);
        Type modelType = com.google.gson.internal.$Gson$Types.canonicalize(KNetApiConfig.class);
        com.google.gson.internal.$Gson$Types.getRawType(modelType);
        modelType.hashCode();
    }
}
