/*
 * Converts LiveStreamInfo objects to and from a JSON object of sixteen keys. The constructor
 * builds five nested adapters once. Two are list adapters built with new, one over strings and one
 * over Gson's CDNUrl adapter. The other three come from Gson for Race, VideoConfig and
 * LiveRoomStateInfo. readField matches each key exactly and routes it to a string, int or boolean
 * reader or to one of these adapters. write emits all sixteen keys in its own fixed order and
 * writes JSON null for null object fields. Several JSON keys differ from the Java field names they
 * fill.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;
import com.velbeno.gifshow.entity.Race;
import com.velbeno.gifshow.model.CDNUrl;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import livedata.LiveStreamInfo;
import livedata.VideoConfig;
import com.google.gson.reflect.TypeToken;

public final class QLivePushConfig$TypeAdapter extends StagTypeAdapter {
    /**
     * Handles the nested object under the key "mLiveRoomStateInfo" in both directions.
     */
    public final TypeAdapter<LiveRoomStateInfo> liveRoomStateInfoAdapter;
    /**
     * Reads and writes the array under the singular key "coverUrl", one element at a time through
     * Gson's CDNUrl adapter.
     */
    public final TypeAdapter<List<CDNUrl>> coverUrlsAdapter;
    public final TypeAdapter<VideoConfig> videoConfigAdapter;
    /**
     * Handles the "socketServer" array of strings with the built-in string adapter; it does not go
     * through Gson's lookup.
     */
    public final TypeAdapter<List<String>> socketServerAdapter;
    public final TypeAdapter<Race> raceAdapter;

    // Resolves the model's type once when the adapter class is loaded.
    static {
        Objects.requireNonNull(LiveStreamInfo.class);
        Type type = $Gson$Types.canonicalize(LiveStreamInfo.class);
        $Gson$Types.getRawType(type);
        type.hashCode();
    }

    /**
     * All nested adapters are built once here. The two list adapters each wrap an element adapter,
     * the string adapter or the CDNUrl adapter from Gson, together with a new ArrayListInstantiator.
     */
    public QLivePushConfig$TypeAdapter(Gson gson) {
        TypeToken<Race> raceTypeToken = TypeToken.get(Race.class);
        TypeToken<CDNUrl> cdnUrlTypeToken = TypeToken.get(CDNUrl.class);
        // Only the two list adapters are built with new here; the others come from
        // gson.getAdapter, which returns whatever this Gson instance has for each token.
        this.socketServerAdapter = new KnownTypeAdapters.ListTypeAdapter(TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator());
        this.raceAdapter = gson.getAdapter(raceTypeToken);
        TypeAdapter<CDNUrl> cdnUrlAdapter = gson.getAdapter(cdnUrlTypeToken);
        this.coverUrlsAdapter = new KnownTypeAdapters.ListTypeAdapter(cdnUrlAdapter, new KnownTypeAdapters.ArrayListInstantiator());
        // The "realVideoConfig" object goes through the adapter Gson resolves for the token that
        // VideoConfig$TypeAdapter publishes.
        this.videoConfigAdapter = gson.getAdapter(VideoConfig$TypeAdapter.typeToken);
        this.liveRoomStateInfoAdapter = gson.getAdapter(LiveRoomStateInfo$TypeAdapter.TYPE_TOKEN);
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object createModel() {
        return new LiveStreamInfo();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void readField(JsonReader __reader, Object __object, StagTypeAdapter.FieldHook __deserializer) throws IOException {
        LiveStreamInfo __model = (LiveStreamInfo) __object;
        String __nextName = __reader.nextName();
        if (__deserializer == null || !__deserializer.consume(__nextName, __reader)) {
            switch (__nextName) {
                case "liveStreamName":
                    __model.liveStreamName = TypeAdapters.STRING.read(__reader);
                    return;
                case "locale":
                    __model.locale = TypeAdapters.STRING.read(__reader);
                    return;
                // The JSON key contains a hyphen, so it can never equal the Java field name.
                // Renaming only one side breaks the mapping, and the value would then fall to the
                // default branch.
                case "host-name":
                    __model.hostName = TypeAdapters.STRING.read(__reader);
                    return;
                case "liveStreamId":
                    __model.liveStreamId = TypeAdapters.STRING.read(__reader);
                    return;
                // The key needPreLiving fills the field isPreLiving, and the field's current value
                // is passed as the boolean reader's fallback.
                case "needPreLiving":
                    __model.isPreLiving = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(__reader, __model.isPreLiving);
                    return;
                case "bucket":
                    // The key "bucket" fills mBucket, and "token" below fills mToken. These keys
                    // drop the m prefix that "mLiveRoomStateInfo" keeps.
                    __model.mBucket = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(__reader, __model.mBucket);
                    return;
                case "videoPushRes":
                    __model.videoPushRes = TypeAdapters.STRING.read(__reader);
                    return;
                case "token":
                    __model.mToken = TypeAdapters.STRING.read(__reader);
                    return;
                case "aryaConfig":
                    __model.aryaConfig = TypeAdapters.STRING.read(__reader);
                    return;
                // The singular key holds an array, and the list read here replaces the whole
                // coverUrls field.
                case "coverUrl":
                    __model.coverUrls = this.coverUrlsAdapter.read(__reader);
                    return;
                // Two similar keys go to different places. "realVideoConfig" is a nested object
                // read by the VideoConfig adapter into mRealVideoConfig, while "videoConfig" just
                // below is kept as a plain string.
                case "realVideoConfig":
                    __model.mRealVideoConfig = this.videoConfigAdapter.read(__reader);
                    return;
                case "videoConfig":
                    __model.videoConfig = TypeAdapters.STRING.read(__reader);
                    return;
                case "mLiveRoomStateInfo":
                    __model.liveRoomStateInfo = this.liveRoomStateInfoAdapter.read(__reader);
                    return;
                case "pushRtmpUrl":
                    __model.pushRtmpUrl = TypeAdapters.STRING.read(__reader);
                    return;
                case "socketServer":
                    // The list from the string list adapter replaces any socketServer value
                    // already on the model.
                    __model.socketServer = this.socketServerAdapter.read(__reader);
                    return;
                case "race":
                    __model.race = this.raceAdapter.read(__reader);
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
        LiveStreamInfo __model = (LiveStreamInfo) __object;
        if (__model == null) {
            __writer.nullValue();
            return;
        }
        // Keys are written in a different order from readField's cases. Reads match by name, so
        // this adapter reads its own output correctly whatever the order.
        __writer.beginObject();
        __writer.name("liveStreamId");
        String liveStreamId = __model.liveStreamId;
        if (liveStreamId != null) {
            TypeAdapters.STRING.write(__writer, liveStreamId);
        } else {
            __writer.nullValue();
        }
        __writer.name("liveStreamName");
        String liveStreamName = __model.liveStreamName;
        if (liveStreamName != null) {
            TypeAdapters.STRING.write(__writer, liveStreamName);
        } else {
            __writer.nullValue();
        }
        __writer.name("pushRtmpUrl");
        String pushRtmpUrl = __model.pushRtmpUrl;
        if (pushRtmpUrl != null) {
            TypeAdapters.STRING.write(__writer, pushRtmpUrl);
        } else {
            __writer.nullValue();
        }
        // The Java field hostName is written back under the hyphenated key, so output and input
        // use the same name.
        __writer.name("host-name");
        String hostName = __model.hostName;
        if (hostName != null) {
            TypeAdapters.STRING.write(__writer, hostName);
        } else {
            __writer.nullValue();
        }
        __writer.name("socketServer");
        List<String> socketServer = __model.socketServer;
        if (socketServer != null) {
            this.socketServerAdapter.write(__writer, socketServer);
        } else {
            __writer.nullValue();
        }
        __writer.name("race");
        Race race = __model.race;
        if (race != null) {
            this.raceAdapter.write(__writer, race);
        } else {
            __writer.nullValue();
        }
        __writer.name("coverUrl");
        List<CDNUrl> coverUrls = __model.coverUrls;
        if (coverUrls != null) {
            this.coverUrlsAdapter.write(__writer, coverUrls);
        } else {
            __writer.nullValue();
        }
        __writer.name("locale");
        String locale = __model.locale;
        if (locale != null) {
            TypeAdapters.STRING.write(__writer, locale);
        } else {
            __writer.nullValue();
        }
        __writer.name("token");
        String token = __model.mToken;
        if (token != null) {
            TypeAdapters.STRING.write(__writer, token);
        } else {
            __writer.nullValue();
        }
        // bucket and, further down, needPreLiving are written with no null check, unlike the
        // string, list and object fields around them.
        __writer.name("bucket");
        __writer.value(__model.mBucket);
        __writer.name("aryaConfig");
        String aryaConfig = __model.aryaConfig;
        if (aryaConfig != null) {
            TypeAdapters.STRING.write(__writer, aryaConfig);
        } else {
            __writer.nullValue();
        }
        // Only the string form goes under "videoConfig"; the nested object is written separately
        // under "realVideoConfig".
        __writer.name("videoConfig");
        String videoConfigText = __model.videoConfig;
        if (videoConfigText != null) {
            TypeAdapters.STRING.write(__writer, videoConfigText);
        } else {
            __writer.nullValue();
        }
        __writer.name("videoPushRes");
        String videoPushRes = __model.videoPushRes;
        if (videoPushRes != null) {
            TypeAdapters.STRING.write(__writer, videoPushRes);
        } else {
            __writer.nullValue();
        }
        __writer.name("needPreLiving");
        __writer.value(__model.isPreLiving);
        __writer.name("realVideoConfig");
        VideoConfig videoConfig = __model.mRealVideoConfig;
        if (videoConfig != null) {
            this.videoConfigAdapter.write(__writer, videoConfig);
        } else {
            __writer.nullValue();
        }
        __writer.name("mLiveRoomStateInfo");
        LiveRoomStateInfo liveRoomStateInfo = __model.liveRoomStateInfo;
        if (liveRoomStateInfo != null) {
            this.liveRoomStateInfoAdapter.write(__writer, liveRoomStateInfo);
        } else {
            __writer.nullValue();
        }
        __writer.endObject();
    }
}
