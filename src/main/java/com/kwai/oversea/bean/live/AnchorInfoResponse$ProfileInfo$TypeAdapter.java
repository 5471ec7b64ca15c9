/*
 * Converts AnchorInfoResponse.ProfileInfo to and from JSON for Gson as a Stag adapter. The
 * constructor fetches the CDNUrl adapter from Gson once and wraps it in a list adapter. readField
 * and write use the element adapter for the headUrls array and the list adapter for
 * lastAuditCover. readField maps one JSON name per call to a field, letting an optional hook claim
 * names first. write emits all nine properties in a fixed order.
 */
package com.kwai.oversea.bean.live;

import com.google.gson.reflect.TypeToken;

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

public final class AnchorInfoResponse$ProfileInfo$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<AnchorInfoResponse.ProfileInfo> profileInfoToken = TypeToken.get(AnchorInfoResponse.ProfileInfo.class);
    /**
     * Element adapter shared by the headUrls array and the cover list, so both encode CDNUrl items
     * the same way.
     */
    public final TypeAdapter<CDNUrl> cdnUrlAdapter;
    public final TypeAdapter<List<CDNUrl>> coverListAdapter;

    public AnchorInfoResponse$ProfileInfo$TypeAdapter(Gson gson) {
        this.cdnUrlAdapter = gson.getAdapter(CDNUrl$TypeAdapter.typeToken);
        this.coverListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(this.cdnUrlAdapter, new KnownTypeAdapters.ListInstantiator<>());
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        return new AnchorInfoResponse.ProfileInfo();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook callback) throws IOException {
        AnchorInfoResponse.ProfileInfo instance = (AnchorInfoResponse.ProfileInfo) obj;
        // Must be called with the reader at a property name; nextName throws IllegalStateException
        // otherwise.
        String tag = reader.nextName();
        if (callback != null) {
            if (callback.consume(tag, reader)) {
                return;
            }
        }
        switch (tag) {
            case "kwaiId":
                instance.mKwaiId = TypeAdapters.STRING.read(reader);
                return;
            case "headUrls":
                // A fresh array adapter is built on each read, and CdnUrlArrayCreatorB gives it a
                // CDNUrl[] of the needed length, so the result can be cast to CDNUrl[].
                instance.mHeadUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter<>(this.cdnUrlAdapter, new CdnUrlArrayCreatorB(this)).read(reader);
                return;
            case "userId":
                instance.mUserId = TypeAdapters.STRING.read(reader);
                return;
            case "userName":
                instance.mUserName = TypeAdapters.STRING.read(reader);
                return;
            case "fansCount":
                // Numeric fields are read by Stag's primitive helpers, which take the field's
                // current value as a second argument.
                instance.mFansCount = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.mFansCount);
                return;
            case "coin":
                instance.mCoin = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, instance.mCoin);
                return;
            case "caption":
                instance.mCaption = TypeAdapters.STRING.read(reader);
                return;
            case "coinBalance":
                // The JSON name coinBalance fills mKCoin as a string, so a numeric 12.5 in the
                // payload is stored as "12.5".
                instance.mKCoin = TypeAdapters.STRING.read(reader);
                return;
            case "lastAuditCover":
                // Replaces the empty list the field starts with; if lastAuditCover is absent,
                // mCover stays that empty list.
                instance.mCover = this.coverListAdapter.read(reader);
                return;
            default:
                // Unmatched names go to the hook's unknown when a hook exists; otherwise their
                // value is skipped whole, nested objects included.
                if (callback != null) {
                    callback.unknown(tag, reader);
                    return;
                } else {
                    reader.skipValue();
                    return;
                }
        }
    }

    @Override // com.google.gson.TypeAdapter, com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        // A null object passes the cast and is written as JSON null below.
        AnchorInfoResponse.ProfileInfo profileInfo = (AnchorInfoResponse.ProfileInfo) obj;
        if (profileInfo == null) {
            writer.nullValue();
            return;
        }
        // Key order here differs from the read switch; readField matches by name, so order does
        // not matter to it.
        writer.beginObject();
        writer.name("fansCount");
        // Primitive int and long fields can't be null, so they are written directly without a null
        // check.
        writer.value(profileInfo.mFansCount);
        writer.name("headUrls");
        if (profileInfo.mHeadUrls != null) {
            new KnownTypeAdapters.ArrayTypeAdapter<>(this.cdnUrlAdapter, new CdnUrlArrayCreator(this)).write(writer, profileInfo.mHeadUrls);
        } else {
            writer.nullValue();
        }
        writer.name("coin");
        writer.value(profileInfo.mCoin);
        writer.name("coinBalance");
        String kCoin = profileInfo.mKCoin;
        if (kCoin != null) {
            TypeAdapters.STRING.write(writer, kCoin);
        } else {
            writer.nullValue();
        }
        writer.name("lastAuditCover");
        List<CDNUrl> list = profileInfo.mCover;
        if (list != null) {
            this.coverListAdapter.write(writer, list);
        } else {
            writer.nullValue();
        }
        writer.name("caption");
        String caption = profileInfo.mCaption;
        if (caption != null) {
            TypeAdapters.STRING.write(writer, caption);
        } else {
            writer.nullValue();
        }
        writer.name("kwaiId");
        String kwaiId = profileInfo.mKwaiId;
        if (kwaiId != null) {
            TypeAdapters.STRING.write(writer, kwaiId);
        } else {
            writer.nullValue();
        }
        writer.name("userId");
        String userId = profileInfo.mUserId;
        if (userId != null) {
            TypeAdapters.STRING.write(writer, userId);
        } else {
            writer.nullValue();
        }
        writer.name("userName");
        String userName = profileInfo.mUserName;
        if (userName != null) {
            TypeAdapters.STRING.write(writer, userName);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
