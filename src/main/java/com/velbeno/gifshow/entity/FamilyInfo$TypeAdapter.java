package com.velbeno.gifshow.entity;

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

import adapters.BadgeUrlsReadArrayFactory;
import adapters.BadgeUrlsWriteArrayFactory;
import adapters.OwnerHeadUrlsReadArrayFactory;
import adapters.OwnerHeadUrlsWriteArrayFactory;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class FamilyInfo$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<FamilyInfo> FAMILY_INFO_TYPE = new TypeToken<>(FamilyInfo.class);
    /**
     * Shared by both CDNUrl arrays, headUrls and ownerHeadUrls.
     */
    public final TypeAdapter<CDNUrl> cdnUrlAdapter;
    public final TypeAdapter<List<String>> categoriesAdapter;
    public final TypeAdapter<FamilyInfo.BadgeInfo> badgeInfoAdapter;
    public final TypeAdapter<List<FamilyInfo.Rank>> rankListAdapter;

    /**
     * Nested adapters are resolved once here, not on each read or write.
     */
    public FamilyInfo$TypeAdapter(Gson gson) {
        this.cdnUrlAdapter = gson.g(CDNUrl$TypeAdapter.typeToken);
        // Categories are a list whose elements each go through TypeAdapters.STRING.
        this.categoriesAdapter = new KnownTypeAdapters.ListTypeAdapter(TypeAdapters.STRING, new KnownTypeAdapters.c_2());
        // The rankings list wraps the adapter that gson.g returns for RANK_TYPE.
        this.rankListAdapter = new KnownTypeAdapters.ListTypeAdapter(gson.g(FamilyInfo$Rank$TypeAdapter.RANK_TYPE), new KnownTypeAdapters.c_2());
        this.badgeInfoAdapter = gson.g(FamilyInfo$BadgeInfo$TypeAdapter.BADGE_INFO_TYPE);
    }

    /**
     * A fresh FamilyInfo keeps its field defaults: maxNum 500, and "" for id, name, desc and
     * ownerId. Keys missing from the input leave those defaults in place.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public Object d() {
        return new FamilyInfo();
    }

    /**
     * Reads the value of a single key and returns, so keys may arrive in any order. When a
     * handler's a(...) returns true, it takes the key and the object is not touched.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void e(JsonReader reader, Object obj, StagTypeAdapter.b_2 handler) throws IOException {
        FamilyInfo familyInfo = (FamilyInfo) obj;
        String fieldName = reader.d0();
        if (handler == null || !handler.a(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "joinTime":
                    familyInfo.mJoinTime = KnownTypeAdapters.h_2.a(reader, familyInfo.mJoinTime);
                    return;
                case "headUrls":
                    // A new ArrayTypeAdapter is built for every headUrls value. The read factory
                    // is a different class from the one used on write.
                    familyInfo.mFamilyBadgeUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter(cdnUrlAdapter, new BadgeUrlsReadArrayFactory(this)).b(reader);
                    return;
                case "currentNum":
                    familyInfo.mFamilyCurrentNum = KnownTypeAdapters.g_2.a(reader, familyInfo.mFamilyCurrentNum);
                    return;
                case "maxNum":
                    familyInfo.mFamilyMaxNum = KnownTypeAdapters.g_2.a(reader, familyInfo.mFamilyMaxNum);
                    return;
                case "ownerId":
                    familyInfo.mOwnerId = TypeAdapters.STRING.read(reader);
                    return;
                case "ownerHeadUrl":
                    familyInfo.mOwnerHeadUrl = TypeAdapters.STRING.read(reader);
                    return;
                case "ownerSex":
                    familyInfo.mOwnerSex = TypeAdapters.STRING.read(reader);
                    return;
                case "id":
                    familyInfo.mFamilyId = TypeAdapters.STRING.read(reader);
                    return;
                case "desc":
                    familyInfo.mFamilyAnnouncement = TypeAdapters.STRING.read(reader);
                    return;
                case "name":
                    familyInfo.mFamilyName = TypeAdapters.STRING.read(reader);
                    return;
                case "rank":
                    familyInfo.mRank = KnownTypeAdapters.g_2.a(reader, familyInfo.mRank);
                    return;
                case "ownerName":
                    familyInfo.mOwnerName = TypeAdapters.STRING.read(reader);
                    return;
                case "requestNum":
                    familyInfo.mApplyCount = KnownTypeAdapters.g_2.a(reader, familyInfo.mApplyCount);
                    return;
                case "ownerHeadUrls":
                    familyInfo.mOwnerHeadUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter(cdnUrlAdapter, new OwnerHeadUrlsReadArrayFactory(this)).b(reader);
                    return;
                case "defaultRankJumpUrl":
                    familyInfo.mDefaultRankJumpUrl = TypeAdapters.STRING.read(reader);
                    return;
                case "categories":
                    familyInfo.mCategories = this.categoriesAdapter.read(reader);
                    return;
                case "headUrl":
                    familyInfo.mFamilyBadgeUrl = TypeAdapters.STRING.read(reader);
                    return;
                case "state":
                    familyInfo.mFamilyState = TypeAdapters.STRING.read(reader);
                    return;
                case "createTime":
                    familyInfo.mCreateTime = KnownTypeAdapters.h_2.a(reader, familyInfo.mCreateTime);
                    return;
                case "rankings":
                    familyInfo.mRankList = this.rankListAdapter.read(reader);
                    return;
                case "groupId":
                    familyInfo.mGroupId = TypeAdapters.STRING.read(reader);
                    return;
                case "roleState":
                    familyInfo.mRole = KnownTypeAdapters.g_2.a(reader, familyInfo.mRole);
                    return;
                case "badgeInfo":
                    familyInfo.mBadgeInfo = this.badgeInfoAdapter.read(reader);
                    return;
                // Unknown keys never change the object. They go to handler.b, or to reader.o0()
                // when there is no handler.
                default:
                    if (handler != null) {
                        handler.b(fieldName, reader);
                        return;
                    } else {
                        reader.o0();
                        return;
                    }
            }
        }
    }

    /**
     * A null FamilyInfo produces writer.E(). Otherwise all 23 keys are written on every call. Null
     * reference fields are written with writer.E(), while int and long fields have no null branch
     * and always go through writer.b0.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void c(JsonWriter writer, Object obj) throws IOException {
        FamilyInfo familyInfo = (FamilyInfo) obj;
        if (familyInfo == null) {
            writer.E();
            return;
        }
        // Keys follow the writeToParcel order, not field declaration order; e(...) accepts them in
        // any order.
        writer.i();
        writer.v("id");
        String familyId = familyInfo.mFamilyId;
        if (familyId != null) {
            TypeAdapters.STRING.write(writer, familyId);
        } else {
            writer.E();
        }
        writer.v("name");
        String familyName = familyInfo.mFamilyName;
        if (familyName != null) {
            TypeAdapters.STRING.write(writer, familyName);
        } else {
            writer.E();
        }
        // Only a null array takes the writer.E() branch. An empty array still goes through
        // ArrayTypeAdapter.
        writer.v("headUrls");
        if (familyInfo.mFamilyBadgeUrls != null) {
            new KnownTypeAdapters.ArrayTypeAdapter(this.cdnUrlAdapter, new BadgeUrlsWriteArrayFactory(this)).c(writer, familyInfo.mFamilyBadgeUrls);
        } else {
            writer.E();
        }
        writer.v("headUrl");
        String familyBadgeUrl = familyInfo.mFamilyBadgeUrl;
        if (familyBadgeUrl != null) {
            TypeAdapters.STRING.write(writer, familyBadgeUrl);
        } else {
            writer.E();
        }
        // This is the family's int rank, distinct from the string "rank" inside each rankings
        // entry.
        writer.v("rank");
        writer.b0(familyInfo.mRank);
        writer.v("maxNum");
        writer.b0(familyInfo.mFamilyMaxNum);
        writer.v("currentNum");
        writer.b0(familyInfo.mFamilyCurrentNum);
        writer.v("ownerId");
        String ownerId = familyInfo.mOwnerId;
        if (ownerId != null) {
            TypeAdapters.STRING.write(writer, ownerId);
        } else {
            writer.E();
        }
        writer.v("ownerSex");
        String ownerSex = familyInfo.mOwnerSex;
        if (ownerSex != null) {
            TypeAdapters.STRING.write(writer, ownerSex);
        } else {
            writer.E();
        }
        writer.v("ownerName");
        String ownerName = familyInfo.mOwnerName;
        if (ownerName != null) {
            TypeAdapters.STRING.write(writer, ownerName);
        } else {
            writer.E();
        }
        writer.v("ownerHeadUrl");
        String ownerHeadUrl = familyInfo.mOwnerHeadUrl;
        if (ownerHeadUrl != null) {
            TypeAdapters.STRING.write(writer, ownerHeadUrl);
        } else {
            writer.E();
        }
        writer.v("ownerHeadUrls");
        if (familyInfo.mOwnerHeadUrls != null) {
            new KnownTypeAdapters.ArrayTypeAdapter(this.cdnUrlAdapter, new OwnerHeadUrlsWriteArrayFactory(this)).c(writer, familyInfo.mOwnerHeadUrls);
        } else {
            writer.E();
        }
        writer.v("desc");
        String familyAnnouncement = familyInfo.mFamilyAnnouncement;
        if (familyAnnouncement != null) {
            TypeAdapters.STRING.write(writer, familyAnnouncement);
        } else {
            writer.E();
        }
        writer.v("roleState");
        writer.b0(familyInfo.mRole);
        writer.v("requestNum");
        writer.b0(familyInfo.mApplyCount);
        writer.v("createTime");
        writer.b0(familyInfo.mCreateTime);
        writer.v("joinTime");
        writer.b0(familyInfo.mJoinTime);
        writer.v("state");
        String familyState = familyInfo.mFamilyState;
        if (familyState != null) {
            TypeAdapters.STRING.write(writer, familyState);
        } else {
            writer.E();
        }
        writer.v("categories");
        List<String> categories = familyInfo.mCategories;
        if (categories != null) {
            this.categoriesAdapter.write(writer, categories);
        } else {
            writer.E();
        }
        writer.v("defaultRankJumpUrl");
        String defaultRankJumpUrl = familyInfo.mDefaultRankJumpUrl;
        if (defaultRankJumpUrl != null) {
            TypeAdapters.STRING.write(writer, defaultRankJumpUrl);
        } else {
            writer.E();
        }
        writer.v("rankings");
        List<FamilyInfo.Rank> rankList = familyInfo.mRankList;
        if (rankList != null) {
            this.rankListAdapter.write(writer, rankList);
        } else {
            writer.E();
        }
        writer.v("groupId");
        String groupId = familyInfo.mGroupId;
        if (groupId != null) {
            TypeAdapters.STRING.write(writer, groupId);
        } else {
            writer.E();
        }
        writer.v("badgeInfo");
        FamilyInfo.BadgeInfo badgeInfo = familyInfo.mBadgeInfo;
        if (badgeInfo != null) {
            this.badgeInfoAdapter.write(writer, badgeInfo);
        } else {
            writer.E();
        }
        writer.p();
    }
}
