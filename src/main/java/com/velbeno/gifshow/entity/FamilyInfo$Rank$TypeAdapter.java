package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.util.Objects;

/**
 * Gson adapter for FamilyInfo.Rank. Here "rank" is read and written as a string, unlike the int
 * "rank" of FamilyInfo.
 */
public final class FamilyInfo$Rank$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<FamilyInfo.Rank> RANK_TYPE = new TypeToken<>(FamilyInfo.Rank.class);

    /**
     * Rank has no nested types, so gson is not used.
     */
    public FamilyInfo$Rank$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        return new FamilyInfo.Rank();
    }

    /**
     * One key per call, so input key order does not matter. The handler gets the key first through
     * handler.a. Unknown keys go to handler.b, or to reader.o0() without a handler.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object obj, StagTypeAdapter.b_2 handler) throws IOException {
        FamilyInfo.Rank rank = (FamilyInfo.Rank) obj;
        String fieldName = reader.d0();
        if (handler == null || !handler.a(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "rankName":
                    rank.mName = TypeAdapters.STRING.read(reader);
                    break;
                case "topIcon":
                    rank.mIconUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "jumpUrl":
                    rank.mJumpUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "rank":
                    rank.mRank = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    if (handler != null) {
                        handler.b(fieldName, reader);
                    } else {
                        reader.o0();
                    }
                    break;
            }
        }
    }

    /**
     * Keys come out in field declaration order, which differs from the case order above. Every key
     * is present, and null values are written as writer.E().
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object obj) throws IOException {
        FamilyInfo.Rank rank = (FamilyInfo.Rank) obj;
        if (rank == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("rankName");
        String name = rank.mName;
        if (name != null) {
            TypeAdapters.STRING.write(writer, name);
        } else {
            writer.E();
        }
        writer.v("rank");
        String rankValue = rank.mRank;
        if (rankValue != null) {
            TypeAdapters.STRING.write(writer, rankValue);
        } else {
            writer.E();
        }
        writer.v("topIcon");
        String iconUrl = rank.mIconUrl;
        if (iconUrl != null) {
            TypeAdapters.STRING.write(writer, iconUrl);
        } else {
            writer.E();
        }
        writer.v("jumpUrl");
        String jumpUrl = rank.mJumpUrl;
        if (jumpUrl != null) {
            TypeAdapters.STRING.write(writer, jumpUrl);
        } else {
            writer.E();
        }
        writer.p();
    }
}
