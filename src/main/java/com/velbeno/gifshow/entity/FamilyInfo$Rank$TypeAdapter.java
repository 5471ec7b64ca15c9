/*
 * Converts FamilyInfo.Rank objects to and from JSON objects with four string keys, and serves as
 * the element adapter inside FamilyInfo$TypeAdapter's rankings list. createModel supplies an empty
 * Rank, readField fills it one key per call, and write emits the whole object in one pass. The key
 * names are the same as the @SerializedName values on Rank's fields, so this adapter and the model
 * agree on naming. A key that is missing from the input leaves its field null, because Rank
 * declares no field defaults.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.util.Objects;

public final class FamilyInfo$Rank$TypeAdapter extends StagTypeAdapter {
    /**
     * FamilyInfo$TypeAdapter's constructor passes this token to gson.getAdapter and wraps the
     * returned adapter in a ListTypeAdapter for the rankings key.
     */
    public static final TypeToken<FamilyInfo.Rank> RANK_TYPE = TypeToken.get(FamilyInfo.Rank.class);

    public FamilyInfo$Rank$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // The no-argument constructor sets nothing, so all four fields start null and stay null
        // unless their key is read.
        return new FamilyInfo.Rank();
    }

    /**
     * One key per call, so input key order does not matter. The handler gets the key first through
     * handler.consume. Unknown keys go to handler.unknown, or to reader.skipValue() without a handler.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook handler) throws IOException {
        FamilyInfo.Rank rank = (FamilyInfo.Rank) obj;
        String fieldName = reader.nextName();
        if (handler == null || !handler.consume(fieldName, reader)) {
            // The requireNonNull check runs only after the handler has declined the key, and it
            // guards the switch, which cannot take a null string.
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
                    // The "rank" value is read as a string here, while the "rank" key on
                    // FamilyInfo itself is an int, so the two must not share an adapter.
                    rank.mRank = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    if (handler != null) {
                        handler.unknown(fieldName, reader);
                    } else {
                        reader.skipValue();
                    }
                    break;
            }
        }
    }

    /**
     * Keys come out in field declaration order, which differs from the case order above. Every key
     * is present, and null values are written as writer.nullValue().
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        FamilyInfo.Rank rank = (FamilyInfo.Rank) obj;
        // A null Rank becomes a bare JSON null, and no beginObject or keys are written for it.
        if (rank == null) {
            writer.nullValue();
            return;
        }
        // All four keys are written for every non-null Rank, so output always has the same shape
        // whether or not fields were set.
        writer.beginObject();
        writer.name("rankName");
        String name = rank.mName;
        if (name != null) {
            TypeAdapters.STRING.write(writer, name);
        } else {
            writer.nullValue();
        }
        writer.name("rank");
        String rankValue = rank.mRank;
        if (rankValue != null) {
            TypeAdapters.STRING.write(writer, rankValue);
        } else {
            writer.nullValue();
        }
        writer.name("topIcon");
        String iconUrl = rank.mIconUrl;
        if (iconUrl != null) {
            TypeAdapters.STRING.write(writer, iconUrl);
        } else {
            writer.nullValue();
        }
        writer.name("jumpUrl");
        String jumpUrl = rank.mJumpUrl;
        if (jumpUrl != null) {
            TypeAdapters.STRING.write(writer, jumpUrl);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
