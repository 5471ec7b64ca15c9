/*
 * Converts WebDomains objects to and from JSON through Gson's streaming reader and writer, as a
 * Stag adapter. createModel supplies an empty instance. readField is handed one property name at a
 * time and stores the matching string into one of seven fields. write emits the whole object in
 * one pass. Property names map to fields through an index switch, and names that match nothing are
 * left to the optional field hook or skipped. The adapter keeps no per-call state, so one instance
 * can serve every conversion.
 */
package com.kwai.oversea.bean.http;

import app.hostconfig.WebDomains;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

public final class WebDomains$TypeAdapter extends StagTypeAdapter {
    /**
     * Static token naming WebDomains, for code that asks Gson for this type's adapter.
     */
    public static final TypeToken<WebDomains> webDomainToken = TypeToken.get(WebDomains.class);

    /**
     * Takes no adapters from the Gson instance, since every field is a plain string handled by
     * TypeAdapters.STRING.
     */
    public WebDomains$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // Fields start null and stay null for any of the seven keys missing from the JSON.
        return new WebDomains();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook callback) throws IOException {
        WebDomains instance = (WebDomains) obj;
        // JsonReader.nextName throws IllegalStateException unless the reader is positioned at a
        // property name, so this must run inside an open object.
        String tag = reader.nextName();
        // The hook sees each name first; when consume returns true it has taken the value, and
        // none of the mapping below runs.
        if (callback == null || !callback.consume(tag, reader)) {
            char fieldIndex;
            // Matching is exact and case-sensitive, so "LiveWebDomain" falls through to the
            // default index.
            switch (tag) {
                case "liveWebDomain":
                    fieldIndex = 0;
                    break;
                case "createWebDomain":
                    fieldIndex = 1;
                    break;
                case "walletWebDomain":
                    fieldIndex = 2;
                    break;
                case "shareWebDomain":
                    fieldIndex = 3;
                    break;
                case "incentiveWebDomain":
                    fieldIndex = 4;
                    break;
                case "commonWebDomain":
                    fieldIndex = 5;
                    break;
                case "increaseWebDomain":
                    fieldIndex = 6;
                    break;
                default:
                    // Any index outside 0 to 6 lands in the default branch of the next switch.
                    fieldIndex = 65535;
                    break;
            }
            switch (fieldIndex) {
                case 0:
                    // TypeAdapters.STRING gives null for a JSON null and the text of a number or
                    // boolean, so 443 is stored as "443".
                    instance.liveWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                case 1:
                    instance.createWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                case 2:
                    instance.walletWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                case 3:
                    instance.shareWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                case 4:
                    instance.incentiveWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                case 5:
                    instance.commonWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                case 6:
                    instance.increaseWebDomain = TypeAdapters.STRING.read(reader);
                    return;
                default:
                    // Unknown keys go to the callback's unknown() when there is one, otherwise to
                    // reader.skipValue(). In neither case is the value stored on the instance.
                    if (callback != null) {
                        callback.unknown(tag, reader);
                        return;
                    } else {
                        reader.skipValue();
                        return;
                    }
            }
        }
    }

    @Override // com.google.gson.TypeAdapter, com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        // The cast lets null through, so the check below sees it; a non-WebDomains object throws
        // ClassCastException here.
        WebDomains web = (WebDomains) obj;
        // A null object takes the writer.nullValue() path instead of opening an object.
        if (web == null) {
            writer.nullValue();
            return;
        }
        // All seven keys are always written in this fixed order. A null field still emits its
        // name, followed by writer.nullValue() instead of a string.
        writer.beginObject();
        writer.name("liveWebDomain");
        String liveWebDomain = web.liveWebDomain;
        if (liveWebDomain != null) {
            TypeAdapters.STRING.write(writer, liveWebDomain);
        } else {
            writer.nullValue();
        }
        writer.name("createWebDomain");
        String createWebDomain = web.createWebDomain;
        if (createWebDomain != null) {
            TypeAdapters.STRING.write(writer, createWebDomain);
        } else {
            writer.nullValue();
        }
        writer.name("walletWebDomain");
        String walletWebDomain = web.walletWebDomain;
        if (walletWebDomain != null) {
            TypeAdapters.STRING.write(writer, walletWebDomain);
        } else {
            writer.nullValue();
        }
        writer.name("shareWebDomain");
        String shareWebDomain = web.shareWebDomain;
        if (shareWebDomain != null) {
            TypeAdapters.STRING.write(writer, shareWebDomain);
        } else {
            writer.nullValue();
        }
        writer.name("incentiveWebDomain");
        String incentiveWebDomain = web.incentiveWebDomain;
        if (incentiveWebDomain != null) {
            TypeAdapters.STRING.write(writer, incentiveWebDomain);
        } else {
            writer.nullValue();
        }
        writer.name("commonWebDomain");
        String commonWebDomain = web.commonWebDomain;
        if (commonWebDomain != null) {
            TypeAdapters.STRING.write(writer, commonWebDomain);
        } else {
            writer.nullValue();
        }
        writer.name("increaseWebDomain");
        String increaseWebDomain = web.increaseWebDomain;
        if (increaseWebDomain != null) {
            TypeAdapters.STRING.write(writer, increaseWebDomain);
        } else {
            writer.nullValue();
        }
        // Closes the object opened above; JsonWriter rejects unbalanced begin and end calls.
        writer.endObject();
    }
}
