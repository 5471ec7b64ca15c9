/*
 * Reads and writes NetworkConfig as a JSON object without reflection. write emits nine keys in a
 * fixed order, and readField handles one name/value pair per call on an object that createModel
 * supplies. Six fields are string lists handled by listAdapter, two are plain strings, and
 * webDomains is nested through an adapter taken from Gson. The livePushHosts field appears under
 * the JSON key livePushCdnHost in both directions.
 */
package com.kwai.oversea.bean.http;

import app.hostconfig.NetworkConfig;
import app.hostconfig.WebDomains;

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

public final class ClientDynamicConfig$TypeAdapter extends StagTypeAdapter {
        /**
         * Fetched from gson in the constructor, so the nested WebDomains format is whatever
         * adapter gson resolves for that token, not one fixed in this class.
         */
        public final TypeAdapter<WebDomains> webDomainsAdapter;
        /**
         * Built on STRING, so the elements of all six list fields are strings.
         */
        public final TypeAdapter<List<String>> listAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ListInstantiator<>());

        // Builds the type token for NetworkConfig once; the result is not kept.
        static {
        Objects.requireNonNull(NetworkConfig.class);
        Type type = $Gson$Types.canonicalize(NetworkConfig.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
        }

        /**
         * The nested adapter is resolved once here instead of on every read or write, so gson must
         * be able to serve the WebDomains token while this adapter is being built.
         */
        public ClientDynamicConfig$TypeAdapter(Gson gson) {
        this.webDomainsAdapter = gson.getAdapter(WebDomains$TypeAdapter.webDomainToken);
        }

        /**
         * A null NetworkConfig becomes JSON null. A null field is passed to nullValue, and
         * JsonWriter drops that key entirely when serializeNulls is off.
         */
        @Override
        public void write(JsonWriter out, Object o) throws IOException {
        NetworkConfig network = (NetworkConfig) o;
        if (network == null) {
        out.nullValue();
        return;
        }
        out.beginObject();
        out.name("cookieList");
        if (network.cookieList != null) {
        listAdapter.write(out, network.cookieList);
        } else {
        out.nullValue();
        }
        out.name("appHostRule");
        if (network.appHostRule != null) {
        TypeAdapters.STRING.write(out, network.appHostRule);
        } else {
        out.nullValue();
        }
        out.name("facebookShareHost");
        if (network.facebookShareHost != null) {
        TypeAdapters.STRING.write(out, network.facebookShareHost);
        } else {
        out.nullValue();
        }
        out.name("ntpHosts");
        if (network.ntpHosts != null) {
        listAdapter.write(out, network.ntpHosts);
        } else {
        out.nullValue();
        }
        // The JSON key differs from the field name: the value of livePushHosts is written under
        // livePushCdnHost.
        out.name("livePushCdnHost");
        if (network.livePushHosts != null) {
        listAdapter.write(out, network.livePushHosts);
        } else {
        out.nullValue();
        }
        out.name("weaponHosts");
        if (network.weaponHosts != null) {
        listAdapter.write(out, network.weaponHosts);
        } else {
        out.nullValue();
        }
        out.name("backupHostCdnUrl");
        if (network.backupHostCdnUrl != null) {
        listAdapter.write(out, network.backupHostCdnUrl);
        } else {
        out.nullValue();
        }
        out.name("webDomains");
        if (network.webDomains != null) {
        // Only a non-null value reaches webDomainsAdapter, which writes the nested object in place
        // as the value of this key.
        webDomainsAdapter.write(out, network.webDomains);
        } else {
        out.nullValue();
        }
        out.name("imSdkCookieList");
        if (network.imSdkCookieList != null) {
        listAdapter.write(out, network.imSdkCookieList);
        } else {
        out.nullValue();
        }
        out.endObject();
        }

    /**
     * Supplies the empty NetworkConfig that readField fills, so any key missing from the JSON
     * leaves that field with its constructor value.
     */
    @Override
    public Object createModel() {
        return new NetworkConfig();
    }

    /**
     * Consumes one name and its value per call. With no substitute, {"livePushCdnHost":["h"]} sets
     * network.livePushHosts to a one-element list, while a key spelled livePushHosts falls to the
     * default branch and is skipped.
     */
    @Override
    public void readField(JsonReader in, Object o, StagTypeAdapter.FieldHook substitute) throws IOException {
        NetworkConfig network = (NetworkConfig) o;
        String name = in.nextName();
        // When substitute.consume returns true, the method returns without setting any field of network.
        if (substitute != null && substitute.consume(name, in)) {
            return;
        } else {
            switch (name) {
                case "cookieList": {
                    network.cookieList = listAdapter.read(in);
                    break;
                }
                case "appHostRule": {
                    network.appHostRule = TypeAdapters.STRING.read(in);
                    break;
                }
                case "facebookShareHost": {
                    network.facebookShareHost = TypeAdapters.STRING.read(in);
                    break;
                }
                case "ntpHosts": {
                    network.ntpHosts = listAdapter.read(in);
                    break;
                }
                case "livePushCdnHost": {
                    network.livePushHosts = listAdapter.read(in);
                    break;
                }
                case "weaponHosts": {
                    network.weaponHosts = listAdapter.read(in);
                    break;
                }
                case "backupHostCdnUrl": {
                    network.backupHostCdnUrl = listAdapter.read(in);
                    break;
                }
                case "webDomains": {
                    // write uses the same gson-supplied adapter, so reading and writing share one
                    // WebDomains format.
                    network.webDomains = webDomainsAdapter.read(in);
                    break;
                }
                case "imSdkCookieList": {
                    network.imSdkCookieList = listAdapter.read(in);
                    break;
                }
                // An unknown name goes to substitute.unknown when a substitute is given. Otherwise its
                // value is skipped, so extra fields do not stop reading.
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
