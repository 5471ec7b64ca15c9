/*
 * Maps FamilyInfo to and from a JSON object with 23 keys and hands nested values to other
 * adapters. The constructor gets the CDNUrl, BadgeInfo and Rank adapters from the Gson instance
 * and builds list adapters for categories and rankings, so nested types follow whatever Gson has
 * registered. createModel supplies a FamilyInfo with its field defaults, readField then sets one
 * field per key, and write emits every key in a fixed order. The two CDNUrl array keys build a
 * fresh ArrayTypeAdapter around the shared CDNUrl adapter on each read and each write.
 */
package com.velbeno.gifshow.entity;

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

import app.adapters.FamilyInfoArrayFactoryD;
import app.adapters.FamilyInfoArrayFactoryE;
import app.adapters.FamilyInfoArrayFactoryF;
import app.adapters.FamilyInfoArrayFactoryG;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class FamilyInfo$TypeAdapter extends StagTypeAdapter {
    public static final TypeToken<FamilyInfo> FAMILY_INFO_TYPE = TypeToken.get(FamilyInfo.class);
    /**
     * Element adapter for both CDNUrl array keys, headUrls and ownerHeadUrls, on read and on
     * write.
     */
    public final TypeAdapter<CDNUrl> cdnUrlAdapter;
    /**
     * Built here from TypeAdapters.STRING and an ArrayListInstantiator, not fetched from Gson,
     * since categories is a plain list of strings.
     */
    public final TypeAdapter<List<String>> categoriesAdapter;
    /**
     * Comes from Gson through BADGE_INFO_TYPE, so whatever adapter Gson has for BadgeInfo handles
     * the nested object.
     */
    public final TypeAdapter<FamilyInfo.BadgeInfo> badgeInfoAdapter;
    public final TypeAdapter<List<FamilyInfo.Rank>> rankListAdapter;

    public FamilyInfo$TypeAdapter(Gson gson) {
        // The four adapter fields are set once here and reused on every readField and write call;
        // only the array adapters are built per call.
        this.cdnUrlAdapter = gson.getAdapter(CDNUrl$TypeAdapter.typeToken);
        this.categoriesAdapter = new KnownTypeAdapters.ListTypeAdapter(TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator());
        // The rankings list wraps the adapter that gson.getAdapter returns for RANK_TYPE.
        this.rankListAdapter = new KnownTypeAdapters.ListTypeAdapter(gson.getAdapter(FamilyInfo$Rank$TypeAdapter.RANK_TYPE), new KnownTypeAdapters.ArrayListInstantiator());
        this.badgeInfoAdapter = gson.getAdapter(FamilyInfo$BadgeInfo$TypeAdapter.BADGE_INFO_TYPE);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // Starts from FamilyInfo's field initializers, so a JSON object without maxNum leaves
        // mFamilyMaxNum at 500, and one without id, name, desc or ownerId leaves those as empty
        // strings rather than null.
        return new FamilyInfo();
    }

    /**
     * Reads the value of a single key and returns, so keys may arrive in any order. When a
     * handler's consume(...) returns true, it takes the key and the object is not touched.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object obj, StagTypeAdapter.FieldHook handler) throws IOException {
        FamilyInfo familyInfo = (FamilyInfo) obj;
        String fieldName = reader.nextName();
        if (handler == null || !handler.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            // Each case assigns its field outright, so when a key appears twice in the input the
            // later value replaces the earlier one.
            switch (fieldName) {
                case "joinTime":
                    // Long and int keys pass the field's current value as the second argument; on
                    // a model from createModel that is 0 for joinTime and createTime.
                    familyInfo.mJoinTime = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, familyInfo.mJoinTime);
                    return;
                case "headUrls":
                    // A new ArrayTypeAdapter is made for each headUrls key, pairing the shared
                    // CDNUrl adapter with a FamilyInfoArrayFactoryD bound to this adapter, and its
                    // result is cast to CDNUrl[].
                    familyInfo.mFamilyBadgeUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter(cdnUrlAdapter, new FamilyInfoArrayFactoryD(this)).read(reader);
                    return;
                case "currentNum":
                    familyInfo.mFamilyCurrentNum = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, familyInfo.mFamilyCurrentNum);
                    return;
                case "maxNum":
                    // mFamilyMaxNum arrives here already set to 500 by its initializer, and that
                    // 500 is the current value passed as the second argument.
                    familyInfo.mFamilyMaxNum = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, familyInfo.mFamilyMaxNum);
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
                    // This "rank" is an int, unlike the string "rank" key inside each element of
                    // the rankings list.
                    familyInfo.mRank = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, familyInfo.mRank);
                    return;
                case "ownerName":
                    familyInfo.mOwnerName = TypeAdapters.STRING.read(reader);
                    return;
                case "requestNum":
                    familyInfo.mApplyCount = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, familyInfo.mApplyCount);
                    return;
                case "ownerHeadUrls":
                    // Same pattern as headUrls but with FamilyInfoArrayFactoryF; write uses
                    // FamilyInfoArrayFactoryE and FamilyInfoArrayFactoryG for these two keys
                    // instead.
                    familyInfo.mOwnerHeadUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter(cdnUrlAdapter, new FamilyInfoArrayFactoryF(this)).read(reader);
                    return;
                case "defaultRankJumpUrl":
                    familyInfo.mDefaultRankJumpUrl = TypeAdapters.STRING.read(reader);
                    return;
                case "categories":
                    // The whole list is replaced, not merged, so a second categories key discards
                    // the first list.
                    familyInfo.mCategories = this.categoriesAdapter.read(reader);
                    return;
                case "headUrl":
                    familyInfo.mFamilyBadgeUrl = TypeAdapters.STRING.read(reader);
                    return;
                case "state":
                    familyInfo.mFamilyState = TypeAdapters.STRING.read(reader);
                    return;
                case "createTime":
                    familyInfo.mCreateTime = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, familyInfo.mCreateTime);
                    return;
                case "rankings":
                    // Each rankings element goes through the Rank adapter obtained from Gson in
                    // the constructor.
                    familyInfo.mRankList = this.rankListAdapter.read(reader);
                    return;
                case "groupId":
                    familyInfo.mGroupId = TypeAdapters.STRING.read(reader);
                    return;
                case "roleState":
                    familyInfo.mRole = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, familyInfo.mRole);
                    return;
                case "badgeInfo":
                    // Reuses the BadgeInfo adapter fetched once in the constructor instead of
                    // creating one per read.
                    familyInfo.mBadgeInfo = this.badgeInfoAdapter.read(reader);
                    return;
                // Unknown keys never change the object. They go to handler.unknown, or to reader.skipValue()
                // when there is no handler.
                default:
                    if (handler != null) {
                        handler.unknown(fieldName, reader);
                        return;
                    } else {
                        reader.skipValue();
                        return;
                    }
            }
        }
    }

    /**
     * A null FamilyInfo produces writer.nullValue(). Otherwise all 23 keys are written on every call. Null
     * reference fields are written with writer.nullValue(), while int and long fields have no null branch
     * and always go through writer.b0.
     */
    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object obj) throws IOException {
        FamilyInfo familyInfo = (FamilyInfo) obj;
        if (familyInfo == null) {
            writer.nullValue();
            return;
        }
        // Keys follow the writeToParcel order, not field declaration order; readField(...) accepts them in
        // any order.
        writer.beginObject();
        writer.name("id");
        String familyId = familyInfo.mFamilyId;
        if (familyId != null) {
            TypeAdapters.STRING.write(writer, familyId);
        } else {
            writer.nullValue();
        }
        writer.name("name");
        String familyName = familyInfo.mFamilyName;
        if (familyName != null) {
            TypeAdapters.STRING.write(writer, familyName);
        } else {
            writer.nullValue();
        }
        // Only a null array takes the writer.nullValue() branch. An empty array still goes through
        // ArrayTypeAdapter.
        writer.name("headUrls");
        if (familyInfo.mFamilyBadgeUrls != null) {
            new KnownTypeAdapters.ArrayTypeAdapter(this.cdnUrlAdapter, new FamilyInfoArrayFactoryE(this)).write(writer, familyInfo.mFamilyBadgeUrls);
        } else {
            writer.nullValue();
        }
        writer.name("headUrl");
        String familyBadgeUrl = familyInfo.mFamilyBadgeUrl;
        if (familyBadgeUrl != null) {
            TypeAdapters.STRING.write(writer, familyBadgeUrl);
        } else {
            writer.nullValue();
        }
        writer.name("rank");
        // Primitive keys are written as plain numbers with no null case, so an unset mRank goes
        // out as 0 rather than being left out.
        writer.value(familyInfo.mRank);
        writer.name("maxNum");
        // Example: a FamilyInfo from the no-argument constructor writes maxNum as 500 and
        // currentNum as 0.
        writer.value(familyInfo.mFamilyMaxNum);
        writer.name("currentNum");
        writer.value(familyInfo.mFamilyCurrentNum);
        writer.name("ownerId");
        String ownerId = familyInfo.mOwnerId;
        if (ownerId != null) {
            TypeAdapters.STRING.write(writer, ownerId);
        } else {
            writer.nullValue();
        }
        writer.name("ownerSex");
        String ownerSex = familyInfo.mOwnerSex;
        if (ownerSex != null) {
            TypeAdapters.STRING.write(writer, ownerSex);
        } else {
            writer.nullValue();
        }
        writer.name("ownerName");
        String ownerName = familyInfo.mOwnerName;
        if (ownerName != null) {
            TypeAdapters.STRING.write(writer, ownerName);
        } else {
            writer.nullValue();
        }
        writer.name("ownerHeadUrl");
        String ownerHeadUrl = familyInfo.mOwnerHeadUrl;
        if (ownerHeadUrl != null) {
            TypeAdapters.STRING.write(writer, ownerHeadUrl);
        } else {
            writer.nullValue();
        }
        writer.name("ownerHeadUrls");
        if (familyInfo.mOwnerHeadUrls != null) {
            // Uses the same shared CDNUrl adapter as headUrls, so both arrays serialize their
            // elements the same way.
            new KnownTypeAdapters.ArrayTypeAdapter(this.cdnUrlAdapter, new FamilyInfoArrayFactoryG(this)).write(writer, familyInfo.mOwnerHeadUrls);
        } else {
            writer.nullValue();
        }
        writer.name("desc");
        String familyAnnouncement = familyInfo.mFamilyAnnouncement;
        if (familyAnnouncement != null) {
            TypeAdapters.STRING.write(writer, familyAnnouncement);
        } else {
            writer.nullValue();
        }
        writer.name("roleState");
        writer.value(familyInfo.mRole);
        writer.name("requestNum");
        writer.value(familyInfo.mApplyCount);
        writer.name("createTime");
        // createTime and joinTime are longs, so they go through the long overload of value and
        // keep their full range.
        writer.value(familyInfo.mCreateTime);
        writer.name("joinTime");
        writer.value(familyInfo.mJoinTime);
        writer.name("state");
        String familyState = familyInfo.mFamilyState;
        if (familyState != null) {
            TypeAdapters.STRING.write(writer, familyState);
        } else {
            writer.nullValue();
        }
        writer.name("categories");
        List<String> categories = familyInfo.mCategories;
        // categories, rankings and badgeInfo reach their adapters only when non-null; otherwise
        // the key still appears, with a JSON null.
        if (categories != null) {
            this.categoriesAdapter.write(writer, categories);
        } else {
            writer.nullValue();
        }
        writer.name("defaultRankJumpUrl");
        String defaultRankJumpUrl = familyInfo.mDefaultRankJumpUrl;
        if (defaultRankJumpUrl != null) {
            TypeAdapters.STRING.write(writer, defaultRankJumpUrl);
        } else {
            writer.nullValue();
        }
        writer.name("rankings");
        List<FamilyInfo.Rank> rankList = familyInfo.mRankList;
        if (rankList != null) {
            this.rankListAdapter.write(writer, rankList);
        } else {
            writer.nullValue();
        }
        writer.name("groupId");
        String groupId = familyInfo.mGroupId;
        if (groupId != null) {
            TypeAdapters.STRING.write(writer, groupId);
        } else {
            writer.nullValue();
        }
        writer.name("badgeInfo");
        FamilyInfo.BadgeInfo badgeInfo = familyInfo.mBadgeInfo;
        if (badgeInfo != null) {
            this.badgeInfoAdapter.write(writer, badgeInfo);
        } else {
            writer.nullValue();
        }
        // The object is closed only after all 23 keys, so an IOException from any nested adapter
        // leaves the writer in the middle of this object.
        writer.endObject();
    }
}
