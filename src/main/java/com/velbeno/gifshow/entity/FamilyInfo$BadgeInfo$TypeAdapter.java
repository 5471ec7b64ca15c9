package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.util.Objects;

public final class FamilyInfo$BadgeInfo$TypeAdapter extends StagTypeAdapter {
    /**
     * FamilyInfo$TypeAdapter passes this token to gson.getAdapter when it builds its badgeInfo adapter.
     */
    public static final TypeToken<FamilyInfo.BadgeInfo> BADGE_INFO_TYPE = TypeToken.get(FamilyInfo.BadgeInfo.class);

    /**
     * The class has only string fields, so nothing is taken from gson.
     */
    public FamilyInfo$BadgeInfo$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        return new FamilyInfo.BadgeInfo();
    }

    /**
     * Handles one key per call. A non-null handler sees the key first, and when handler.consume returns
     * true the switch is skipped. Keys outside these four go to handler.unknown, or to reader.skipValue() when
     * there is no handler.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook handler) throws IOException {
        FamilyInfo.BadgeInfo badgeInfo = (FamilyInfo.BadgeInfo) obj;
        String fieldName = reader.nextName();
        if (handler == null || !handler.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "badgeName":
                    badgeInfo.mBadgeName = TypeAdapters.STRING.read(reader);
                    break;
                case "badgeHeadUrl":
                    badgeInfo.mBadgeHeadUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "badgeClickUrl":
                    badgeInfo.mBadgeClickUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "badgeLevel":
                    badgeInfo.mBadgeLevelString = TypeAdapters.STRING.read(reader);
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
     * A null BadgeInfo produces writer.nullValue() in place of an object. Otherwise all four keys are
     * always written, with writer.nullValue() for any null field.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        FamilyInfo.BadgeInfo badgeInfo = (FamilyInfo.BadgeInfo) obj;
        if (badgeInfo == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("badgeName");
        String badgeName = badgeInfo.mBadgeName;
        if (badgeName != null) {
            TypeAdapters.STRING.write(writer, badgeName);
        } else {
            writer.nullValue();
        }
        writer.name("badgeHeadUrl");
        String badgeHeadUrl = badgeInfo.mBadgeHeadUrl;
        if (badgeHeadUrl != null) {
            TypeAdapters.STRING.write(writer, badgeHeadUrl);
        } else {
            writer.nullValue();
        }
        writer.name("badgeClickUrl");
        String badgeClickUrl = badgeInfo.mBadgeClickUrl;
        if (badgeClickUrl != null) {
            TypeAdapters.STRING.write(writer, badgeClickUrl);
        } else {
            writer.nullValue();
        }
        writer.name("badgeLevel");
        String badgeLevelString = badgeInfo.mBadgeLevelString;
        if (badgeLevelString != null) {
            TypeAdapters.STRING.write(writer, badgeLevelString);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
