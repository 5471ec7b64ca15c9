package com.velbeno.gifshow.entity;

import app.typetoken.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.util.Objects;

public final class FamilyInfo$BadgeInfo$TypeAdapter extends StagTypeAdapter {
    /**
     * FamilyInfo$TypeAdapter passes this token to gson.g when it builds its badgeInfo adapter.
     */
    public static final TypeToken<FamilyInfo.BadgeInfo> BADGE_INFO_TYPE = new TypeToken<>(FamilyInfo.BadgeInfo.class);

    /**
     * The class has only string fields, so nothing is taken from gson.
     */
    public FamilyInfo$BadgeInfo$TypeAdapter(Gson gson) {
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        return new FamilyInfo.BadgeInfo();
    }

    /**
     * Handles one key per call. A non-null handler sees the key first, and when handler.a returns
     * true the switch is skipped. Keys outside these four go to handler.b, or to reader.o0() when
     * there is no handler.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object obj, StagTypeAdapter.b_2 handler) throws IOException {
        FamilyInfo.BadgeInfo badgeInfo = (FamilyInfo.BadgeInfo) obj;
        String fieldName = reader.d0();
        if (handler == null || !handler.a(fieldName, reader)) {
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
                        handler.b(fieldName, reader);
                    } else {
                        reader.o0();
                    }
                    break;
            }
        }
    }

    /**
     * A null BadgeInfo produces writer.E() in place of an object. Otherwise all four keys are
     * always written, with writer.E() for any null field.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object obj) throws IOException {
        FamilyInfo.BadgeInfo badgeInfo = (FamilyInfo.BadgeInfo) obj;
        if (badgeInfo == null) {
            writer.E();
            return;
        }
        writer.i();
        writer.v("badgeName");
        String badgeName = badgeInfo.mBadgeName;
        if (badgeName != null) {
            TypeAdapters.STRING.write(writer, badgeName);
        } else {
            writer.E();
        }
        writer.v("badgeHeadUrl");
        String badgeHeadUrl = badgeInfo.mBadgeHeadUrl;
        if (badgeHeadUrl != null) {
            TypeAdapters.STRING.write(writer, badgeHeadUrl);
        } else {
            writer.E();
        }
        writer.v("badgeClickUrl");
        String badgeClickUrl = badgeInfo.mBadgeClickUrl;
        if (badgeClickUrl != null) {
            TypeAdapters.STRING.write(writer, badgeClickUrl);
        } else {
            writer.E();
        }
        writer.v("badgeLevel");
        String badgeLevelString = badgeInfo.mBadgeLevelString;
        if (badgeLevelString != null) {
            TypeAdapters.STRING.write(writer, badgeLevelString);
        } else {
            writer.E();
        }
        writer.p();
    }
}
