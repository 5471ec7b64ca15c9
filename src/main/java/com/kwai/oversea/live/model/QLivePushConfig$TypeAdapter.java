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
import app.typetoken.TypeToken;

/**
 * Maps LiveStreamInfo. Several JSON keys differ from field names: "needPreLiving" is isPreLiving,
 * "bucket" is mBucket, "token" is mToken, and "coverUrl" fills the coverUrls list.
 * "mLiveRoomStateInfo" keeps its prefix in the JSON key. Renaming a key on either side stops
 * existing JSON from reading into that field.
 */
public final class QLivePushConfig$TypeAdapter extends StagTypeAdapter {
    public final TypeAdapter<LiveRoomStateInfo> liveRoomStateInfoAdapter;
    public final TypeAdapter<List<CDNUrl>> coverUrlsAdapter;
    public final TypeAdapter<VideoConfig> videoConfigAdapter;
    public final TypeAdapter<List<String>> socketServerAdapter;
    public final TypeAdapter<Race> raceAdapter;

    // Resolves the model's type once when the adapter class is loaded.
    static {
        Objects.requireNonNull(LiveStreamInfo.class);
        Type type = $Gson$Types.a(LiveStreamInfo.class);
        $Gson$Types.e(type);
        type.hashCode();
    }

    /**
     * All nested adapters are built once here. The two list adapters each wrap an element adapter,
     * the string adapter or the CDNUrl adapter from Gson, together with a new c_2.
     */
    public QLivePushConfig$TypeAdapter(Gson gson) {
        TypeToken<Race> raceTypeToken = new TypeToken<>(Race.class);
        TypeToken<CDNUrl> cdnUrlTypeToken = new TypeToken<>(CDNUrl.class);
        this.socketServerAdapter = new KnownTypeAdapters.ListTypeAdapter(TypeAdapters.STRING, new KnownTypeAdapters.c_2());
        this.raceAdapter = gson.g(raceTypeToken);
        TypeAdapter<CDNUrl> cdnUrlAdapter = gson.g(cdnUrlTypeToken);
        this.coverUrlsAdapter = new KnownTypeAdapters.ListTypeAdapter(cdnUrlAdapter, new KnownTypeAdapters.c_2());
        // Uses the public token on VideoConfig$TypeAdapter, so realVideoConfig is handled by that
        // adapter.
        this.videoConfigAdapter = gson.g(VideoConfig$TypeAdapter.typeToken);
        this.liveRoomStateInfoAdapter = gson.g(LiveRoomStateInfo$TypeAdapter.typeToken);
    }

    // Creates the empty model that fields are read into.
    @Override
    public Object d() {
        return new LiveStreamInfo();
    }

    // Reads the value of the next named field into the model.
    @Override
    public void e(JsonReader __reader, Object __object, StagTypeAdapter.b_2 __deserializer) throws IOException {
        LiveStreamInfo __model = (LiveStreamInfo) __object;
        String __nextName = __reader.d0();
        if (__deserializer == null || !__deserializer.a(__nextName, __reader)) {
            switch (__nextName) {
                case "liveStreamName":
                    __model.liveStreamName = TypeAdapters.STRING.read(__reader);
                    return;
                case "locale":
                    __model.locale = TypeAdapters.STRING.read(__reader);
                    return;
                // The JSON key contains a hyphen and differs from the field name. write uses the
                // same key.
                case "host-name":
                    __model.hostName = TypeAdapters.STRING.read(__reader);
                    return;
                case "liveStreamId":
                    __model.liveStreamId = TypeAdapters.STRING.read(__reader);
                    return;
                case "needPreLiving":
                    __model.isPreLiving = KnownTypeAdapters.f_2.a(__reader, __model.isPreLiving);
                    return;
                case "bucket":
                    __model.mBucket = KnownTypeAdapters.g_2.a(__reader, __model.mBucket);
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
                case "coverUrl":
                    __model.coverUrls = this.coverUrlsAdapter.read(__reader);
                    return;
                // realVideoConfig is a nested VideoConfig object, while "videoConfig" below is a
                // plain string. The two keys fill different fields and must not be swapped.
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
                    __model.socketServer = this.socketServerAdapter.read(__reader);
                    return;
                case "race":
                    __model.race = this.raceAdapter.read(__reader);
                    return;
                default:
                    if (__deserializer != null) {
                        __deserializer.b(__nextName, __reader);
                        return;
                    } else {
                        __reader.o0();
                        return;
                    }
            }
        }
    }

    @Override
    public void write(JsonWriter __writer, Object __object) throws IOException {
        LiveStreamInfo __model = (LiveStreamInfo) __object;
        if (__model == null) {
            __writer.E();
            return;
        }
        // Every reference field is null-checked, so nested adapters only receive non-null values.
        // bucket and needPreLiving are written directly. All sixteen keys read by e are written
        // here, in a different order.
        __writer.i();
        __writer.v("liveStreamId");
        String liveStreamId = __model.liveStreamId;
        if (liveStreamId != null) {
            TypeAdapters.STRING.write(__writer, liveStreamId);
        } else {
            __writer.E();
        }
        __writer.v("liveStreamName");
        String liveStreamName = __model.liveStreamName;
        if (liveStreamName != null) {
            TypeAdapters.STRING.write(__writer, liveStreamName);
        } else {
            __writer.E();
        }
        __writer.v("pushRtmpUrl");
        String pushRtmpUrl = __model.pushRtmpUrl;
        if (pushRtmpUrl != null) {
            TypeAdapters.STRING.write(__writer, pushRtmpUrl);
        } else {
            __writer.E();
        }
        __writer.v("host-name");
        String hostName = __model.hostName;
        if (hostName != null) {
            TypeAdapters.STRING.write(__writer, hostName);
        } else {
            __writer.E();
        }
        __writer.v("socketServer");
        List<String> socketServer = __model.socketServer;
        if (socketServer != null) {
            this.socketServerAdapter.write(__writer, socketServer);
        } else {
            __writer.E();
        }
        __writer.v("race");
        Race race = __model.race;
        if (race != null) {
            this.raceAdapter.write(__writer, race);
        } else {
            __writer.E();
        }
        __writer.v("coverUrl");
        List<CDNUrl> coverUrls = __model.coverUrls;
        if (coverUrls != null) {
            this.coverUrlsAdapter.write(__writer, coverUrls);
        } else {
            __writer.E();
        }
        __writer.v("locale");
        String locale = __model.locale;
        if (locale != null) {
            TypeAdapters.STRING.write(__writer, locale);
        } else {
            __writer.E();
        }
        __writer.v("token");
        String token = __model.mToken;
        if (token != null) {
            TypeAdapters.STRING.write(__writer, token);
        } else {
            __writer.E();
        }
        __writer.v("bucket");
        __writer.b0(__model.mBucket);
        __writer.v("aryaConfig");
        String aryaConfig = __model.aryaConfig;
        if (aryaConfig != null) {
            TypeAdapters.STRING.write(__writer, aryaConfig);
        } else {
            __writer.E();
        }
        __writer.v("videoConfig");
        String videoConfigText = __model.videoConfig;
        if (videoConfigText != null) {
            TypeAdapters.STRING.write(__writer, videoConfigText);
        } else {
            __writer.E();
        }
        __writer.v("videoPushRes");
        String videoPushRes = __model.videoPushRes;
        if (videoPushRes != null) {
            TypeAdapters.STRING.write(__writer, videoPushRes);
        } else {
            __writer.E();
        }
        __writer.v("needPreLiving");
        __writer.f0(__model.isPreLiving);
        __writer.v("realVideoConfig");
        VideoConfig videoConfig = __model.mRealVideoConfig;
        if (videoConfig != null) {
            this.videoConfigAdapter.write(__writer, videoConfig);
        } else {
            __writer.E();
        }
        __writer.v("mLiveRoomStateInfo");
        LiveRoomStateInfo liveRoomStateInfo = __model.liveRoomStateInfo;
        if (liveRoomStateInfo != null) {
            this.liveRoomStateInfoAdapter.write(__writer, liveRoomStateInfo);
        } else {
            __writer.E();
        }
        __writer.p();
    }
}
