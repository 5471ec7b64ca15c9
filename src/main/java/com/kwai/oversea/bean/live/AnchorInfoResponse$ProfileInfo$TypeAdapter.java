package com.kwai.oversea.bean.live;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.model.CDNUrl$TypeAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Several JSON keys differ from the field names: "coinBalance" sets mKCoin and "lastAuditCover"
 * sets mCover. A rename must change both the read switch and write().
 */
public final class AnchorInfoResponse$ProfileInfo$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<AnchorInfoResponse.ProfileInfo> profileInfoToken = new TypeToken<>(AnchorInfoResponse.ProfileInfo.class);
    /**
     * Taken from Gson in the constructor, so the headUrls array and the lastAuditCover list both
     * use whatever adapter Gson holds for CDNUrl.
     */
    public final TypeAdapter<CDNUrl> cdnUrlAdapter;
    public final TypeAdapter<List<CDNUrl>> coverListAdapter;

    public AnchorInfoResponse$ProfileInfo$TypeAdapter(Gson gson) {
        this.cdnUrlAdapter = gson.getAdapter(CDNUrl$TypeAdapter.typeToken);
        this.coverListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(this.cdnUrlAdapter, new KnownTypeAdapters.c_2<>());
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        return new AnchorInfoResponse.ProfileInfo();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object obj, StagTypeAdapter.b_2 callback) throws IOException {
        AnchorInfoResponse.ProfileInfo instance = (AnchorInfoResponse.ProfileInfo) obj;
        String tag = reader.d0();
        if (callback != null) {
            if (callback.a(tag, reader)) {
                return;
            }
        }
        switch (tag) {
            case "kwaiId":
                instance.mKwaiId = TypeAdapters.r.read(reader);
                return;
            case "headUrls":
                // A new array adapter is built on every read. The creator returns a CDNUrl[] of
                // the requested length, which is what makes this cast hold.
                instance.mHeadUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter<>(this.cdnUrlAdapter, new CdnUrlArrayCreatorB(this)).read(reader);
                return;
            case "userId":
                instance.mUserId = TypeAdapters.r.read(reader);
                return;
            case "userName":
                instance.mUserName = TypeAdapters.r.read(reader);
                return;
            case "fansCount":
                // The field's current value is passed in with the reader. fansCount is an int and
                // coin a long, so they go through different helpers.
                instance.mFansCount = KnownTypeAdapters.g_2.a(reader, instance.mFansCount);
                return;
            case "coin":
                instance.mCoin = KnownTypeAdapters.h_2.a(reader, instance.mCoin);
                return;
            case "caption":
                instance.mCaption = TypeAdapters.r.read(reader);
                return;
            case "coinBalance":
                instance.mKCoin = TypeAdapters.r.read(reader);
                return;
            case "lastAuditCover":
                // Replaces the ArrayList the field starts with, storing whatever the list adapter
                // returns as is.
                instance.mCover = this.coverListAdapter.read(reader);
                return;
            default:
                if (callback != null) {
                    callback.b(tag, reader);
                    return;
                } else {
                    reader.o0();
                    return;
                }
        }
    }

    @Override // com.google.gson.TypeAdapter, com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        AnchorInfoResponse.ProfileInfo profileInfo = (AnchorInfoResponse.ProfileInfo) obj;
        if (profileInfo == null) {
            writer.E();
            return;
        }
        writer.i();
        // Keys go out in this fixed order, which is unrelated to the read switch. fansCount and
        // coin are primitives, so they have no null branch and are always written.
        writer.v("fansCount");
        writer.b0(profileInfo.mFansCount);
        writer.v("headUrls");
        if (profileInfo.mHeadUrls != null) {
            new KnownTypeAdapters.ArrayTypeAdapter<>(this.cdnUrlAdapter, new CdnUrlArrayCreator(this)).write(writer, profileInfo.mHeadUrls);
        } else {
            writer.E();
        }
        writer.v("coin");
        writer.b0(profileInfo.mCoin);
        writer.v("coinBalance");
        String kCoin = profileInfo.mKCoin;
        if (kCoin != null) {
            TypeAdapters.r.write(writer, kCoin);
        } else {
            writer.E();
        }
        writer.v("lastAuditCover");
        List<CDNUrl> list = profileInfo.mCover;
        // mCover starts as an empty list, so this branch is taken unless something set the field
        // to null.
        if (list != null) {
            this.coverListAdapter.write(writer, list);
        } else {
            writer.E();
        }
        writer.v("caption");
        String caption = profileInfo.mCaption;
        if (caption != null) {
            TypeAdapters.r.write(writer, caption);
        } else {
            writer.E();
        }
        writer.v("kwaiId");
        String kwaiId = profileInfo.mKwaiId;
        if (kwaiId != null) {
            TypeAdapters.r.write(writer, kwaiId);
        } else {
            writer.E();
        }
        writer.v("userId");
        String userId = profileInfo.mUserId;
        if (userId != null) {
            TypeAdapters.r.write(writer, userId);
        } else {
            writer.E();
        }
        writer.v("userName");
        String userName = profileInfo.mUserName;
        if (userName != null) {
            TypeAdapters.r.write(writer, userName);
        } else {
            writer.E();
        }
        writer.p();
    }
}
