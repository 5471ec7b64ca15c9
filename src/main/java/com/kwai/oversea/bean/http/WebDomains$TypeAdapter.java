package com.kwai.oversea.bean.http;

import com.kwai.oversea.bean.http.WebDomains;
import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

/**
 * Reads and writes WebDomains as a JSON object with seven string keys. Each key is matched by its
 * literal name and set directly on the field, so renaming a field means editing both switches and
 * write().
 */
public final class WebDomains$TypeAdapter extends StagTypeAdapter {
    /**
     * Static token, so callers can look this type's adapter up through Gson.
     */
    public static final TypeToken<WebDomains> webDomainToken = new TypeToken<>(WebDomains.class);

    public WebDomains$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        return new WebDomains();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object obj, StagTypeAdapter.b_2 callback) throws IOException {
        WebDomains instance = (WebDomains) obj;
        String tag = reader.d0();
        if (callback == null || !callback.a(tag, reader)) {
            // The key is mapped to an index first. 65535 matches no case in the second switch, so
            // any unrecognised key falls to its default branch.
            char fieldIndex;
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
                    fieldIndex = 65535;
                    break;
            }
            // A known key that appears twice is read twice, and the later value overwrites the
            // earlier one.
            switch (fieldIndex) {
                case 0:
                    instance.liveWebDomain = TypeAdapters.r.read(reader);
                    return;
                case 1:
                    instance.createWebDomain = TypeAdapters.r.read(reader);
                    return;
                case 2:
                    instance.walletWebDomain = TypeAdapters.r.read(reader);
                    return;
                case 3:
                    instance.shareWebDomain = TypeAdapters.r.read(reader);
                    return;
                case 4:
                    instance.incentiveWebDomain = TypeAdapters.r.read(reader);
                    return;
                case 5:
                    instance.commonWebDomain = TypeAdapters.r.read(reader);
                    return;
                case 6:
                    instance.increaseWebDomain = TypeAdapters.r.read(reader);
                    return;
                default:
                    // Unknown keys go to the callback's b() when there is one, otherwise to
                    // reader.o0(). In neither case is the value stored on the instance.
                    if (callback != null) {
                        callback.b(tag, reader);
                        return;
                    } else {
                        reader.o0();
                        return;
                    }
            }
        }
    }

    @Override // com.google.gson.TypeAdapter, com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        WebDomains web = (WebDomains) obj;
        // A null object takes the writer.E() path instead of opening an object.
        if (web == null) {
            writer.E();
            return;
        }
        // All seven keys are always written in this fixed order. A null field still emits its
        // name, followed by writer.E() instead of a string.
        writer.i();
        writer.v("liveWebDomain");
        String liveWebDomain = web.liveWebDomain;
        if (liveWebDomain != null) {
            TypeAdapters.r.write(writer, liveWebDomain);
        } else {
            writer.E();
        }
        writer.v("createWebDomain");
        String createWebDomain = web.createWebDomain;
        if (createWebDomain != null) {
            TypeAdapters.r.write(writer, createWebDomain);
        } else {
            writer.E();
        }
        writer.v("walletWebDomain");
        String walletWebDomain = web.walletWebDomain;
        if (walletWebDomain != null) {
            TypeAdapters.r.write(writer, walletWebDomain);
        } else {
            writer.E();
        }
        writer.v("shareWebDomain");
        String shareWebDomain = web.shareWebDomain;
        if (shareWebDomain != null) {
            TypeAdapters.r.write(writer, shareWebDomain);
        } else {
            writer.E();
        }
        writer.v("incentiveWebDomain");
        String incentiveWebDomain = web.incentiveWebDomain;
        if (incentiveWebDomain != null) {
            TypeAdapters.r.write(writer, incentiveWebDomain);
        } else {
            writer.E();
        }
        writer.v("commonWebDomain");
        String commonWebDomain = web.commonWebDomain;
        if (commonWebDomain != null) {
            TypeAdapters.r.write(writer, commonWebDomain);
        } else {
            writer.E();
        }
        writer.v("increaseWebDomain");
        String increaseWebDomain = web.increaseWebDomain;
        if (increaseWebDomain != null) {
            TypeAdapters.r.write(writer, increaseWebDomain);
        } else {
            writer.E();
        }
        writer.p();
    }
}
