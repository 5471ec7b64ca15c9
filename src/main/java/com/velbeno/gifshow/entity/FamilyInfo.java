/*
 * Holds one family record that can travel both as JSON, under the @SerializedName keys that the
 * TypeAdapter classes also use, and as an Android Parcel. Rank and BadgeInfo are nested Parcelable
 * records with four strings each. In every class, writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and with matching types, because a Parcel carries
 * values without names. Field initializers supply defaults that survive JSON reading when a key is
 * absent, but the Parcel constructor assigns all 23 FamilyInfo fields and so overwrites them.
 */
package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class FamilyInfo implements Parcelable {

    @Keep
    public static class Rank implements Parcelable {

        /**
         * FamilyInfo's Parcel constructor reads rankings with readList and Rank's class loader,
         * and that path rebuilds each element through this CREATOR.
         */
        public static final Creator<Rank> CREATOR = new Creator() {
            @Override // android.os.Parcelable.Creator
            public Rank createFromParcel(Parcel parcel) {
                return new Rank(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Rank[] newArray(int size) {
                return new Rank[size];
            }
        };

        @SerializedName("rankName")
        public String mName;

        @SerializedName("rank")
        public String mRank;

        @SerializedName("topIcon")
        public String mIconUrl;

        @SerializedName("jumpUrl")
        public String mJumpUrl;

        public int describeContents() {
            return 0;
        }

        /**
         * Order is name, rank, icon, jump URL, matching the Parcel constructor below; changing one
         * side alone shifts every later string into the wrong field.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.mName);
            parcel.writeString(this.mRank);
            parcel.writeString(this.mIconUrl);
            parcel.writeString(this.mJumpUrl);
        }

        public Rank() {
        }

        /**
         * Reads the four strings in the same order writeToParcel wrote them, so each lands back in
         * its own field.
         */
        public Rank(Parcel parcel) {
            this.mName = parcel.readString();
            this.mRank = parcel.readString();
            this.mIconUrl = parcel.readString();
            this.mJumpUrl = parcel.readString();
        }
    }

    /**
     * Used by parcel readers to rebuild a FamilyInfo through the Parcel constructor and to size
     * FamilyInfo arrays.
     */
    public static final Creator<FamilyInfo> CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public FamilyInfo createFromParcel(Parcel parcel) {
            return new FamilyInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public FamilyInfo[] newArray(int size) {
            return new FamilyInfo[size];
        }
    };

    @SerializedName("categories")
    public List<String> mCategories;

    @SerializedName("badgeInfo")
    public BadgeInfo mBadgeInfo;

    @SerializedName("state")
    public String mFamilyState;

    @SerializedName("defaultRankJumpUrl")
    public String mDefaultRankJumpUrl;

    @SerializedName("groupId")
    public String mGroupId;

    @SerializedName("rankings")
    public List<Rank> mRankList;

    @SerializedName("ownerHeadUrl")
    public String mOwnerHeadUrl;

    @SerializedName("ownerHeadUrls")
    public CDNUrl[] mOwnerHeadUrls;

    @SerializedName("ownerSex")
    public String mOwnerSex;

    @SerializedName("ownerName")
    public String mOwnerName;

    @SerializedName("createTime")
    public long mCreateTime;

    @SerializedName("currentNum")
    public int mFamilyCurrentNum;

    @SerializedName("headUrl")
    public String mFamilyBadgeUrl;

    @SerializedName("headUrls")
    public CDNUrl[] mFamilyBadgeUrls;

    /**
     * desc, id, name and ownerId default to empty strings instead of null, so JSON that omits them
     * leaves "" in place.
     */
    @SerializedName("desc")
    public String mFamilyAnnouncement = "";

    @SerializedName("id")
    public String mFamilyId = "";

    /**
     * Default of 500 applies to objects built with the no-argument constructor, which createModel
     * uses; the Parcel constructor replaces it with the stored int.
     */
    @SerializedName("maxNum")
    public int mFamilyMaxNum = 500;

    @SerializedName("name")
    public String mFamilyName = "";

    @SerializedName("rank")
    public int mRank;

    @SerializedName("joinTime")
    public long mJoinTime;

    @SerializedName("ownerId")
    public String mOwnerId = "";

    @SerializedName("roleState")
    public int mRole;

    @SerializedName("requestNum")
    public int mApplyCount;

    public int describeContents() {
        return 0;
    }

    /**
     * Each write here pairs with the read at the same position in the Parcel constructor: strings
     * with readString, ints with readInt, longs with readLong, and the two CDNUrl arrays with
     * createTypedArray.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mFamilyId);
        parcel.writeString(this.mFamilyName);
        parcel.writeTypedArray(this.mFamilyBadgeUrls, flags);
        parcel.writeString(this.mFamilyBadgeUrl);
        parcel.writeInt(this.mRank);
        parcel.writeInt(this.mFamilyMaxNum);
        parcel.writeInt(this.mFamilyCurrentNum);
        parcel.writeString(this.mOwnerId);
        parcel.writeString(this.mOwnerSex);
        parcel.writeString(this.mOwnerName);
        parcel.writeString(this.mOwnerHeadUrl);
        parcel.writeTypedArray(this.mOwnerHeadUrls, flags);
        parcel.writeString(this.mFamilyAnnouncement);
        parcel.writeInt(this.mRole);
        parcel.writeInt(this.mApplyCount);
        parcel.writeLong(this.mCreateTime);
        parcel.writeLong(this.mJoinTime);
        parcel.writeString(this.mGroupId);
        parcel.writeString(this.mFamilyState);
        // writeStringList pairs with createStringArrayList in the constructor, which rebuilds
        // categories as an ArrayList.
        parcel.writeStringList(this.mCategories);
        parcel.writeString(this.mDefaultRankJumpUrl);
        // The rankings list goes through the generic writeList, and the constructor reads it back
        // with readList and Rank's class loader.
        parcel.writeList(this.mRankList);
        // Written last, so it must also be read last; readParcelable with BadgeInfo's class loader
        // restores it.
        parcel.writeParcelable(this.mBadgeInfo, flags);
    }

    @Keep
    public static class BadgeInfo implements Parcelable {

        /**
         * Rebuilds a BadgeInfo from its four strings when FamilyInfo reads its badgeInfo slot with
         * readParcelable.
         */
        public static final Creator<BadgeInfo> CREATOR = new Creator() {
            @Override // android.os.Parcelable.Creator
            public BadgeInfo createFromParcel(Parcel parcel) {
                return new BadgeInfo(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public BadgeInfo[] newArray(int size) {
                return new BadgeInfo[size];
            }
        };

        @SerializedName("badgeName")
        public String mBadgeName;

        @SerializedName("badgeHeadUrl")
        public String mBadgeHeadUrl;

        @SerializedName("badgeClickUrl")
        public String mBadgeClickUrl;

        @SerializedName("badgeLevel")
        public String mBadgeLevelString;

        public int describeContents() {
            return 0;
        }

        /**
         * Order is name, head URL, click URL, level string, and the Parcel constructor below reads
         * them in that same order.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.mBadgeName);
            parcel.writeString(this.mBadgeHeadUrl);
            parcel.writeString(this.mBadgeClickUrl);
            parcel.writeString(this.mBadgeLevelString);
        }

        public BadgeInfo() {
        }

        public BadgeInfo(Parcel parcel) {
            this.mBadgeName = parcel.readString();
            this.mBadgeHeadUrl = parcel.readString();
            this.mBadgeClickUrl = parcel.readString();
            this.mBadgeLevelString = parcel.readString();
        }
    }

    /**
     * Field initializers run before this body, but every one of them is overwritten, so
     * unparcelled defaults are whatever was written, not 500 or "".
     */
    public FamilyInfo(Parcel parcel) {
        this.mFamilyId = parcel.readString();
        this.mFamilyName = parcel.readString();
        this.mFamilyBadgeUrls = (CDNUrl[]) parcel.createTypedArray(CDNUrl.CREATOR);
        this.mFamilyBadgeUrl = parcel.readString();
        this.mRank = parcel.readInt();
        this.mFamilyMaxNum = parcel.readInt();
        this.mFamilyCurrentNum = parcel.readInt();
        this.mOwnerId = parcel.readString();
        this.mOwnerSex = parcel.readString();
        this.mOwnerName = parcel.readString();
        this.mOwnerHeadUrl = parcel.readString();
        this.mOwnerHeadUrls = (CDNUrl[]) parcel.createTypedArray(CDNUrl.CREATOR);
        this.mFamilyAnnouncement = parcel.readString();
        this.mRole = parcel.readInt();
        this.mApplyCount = parcel.readInt();
        this.mCreateTime = parcel.readLong();
        this.mJoinTime = parcel.readLong();
        this.mGroupId = parcel.readString();
        this.mFamilyState = parcel.readString();
        this.mCategories = parcel.createStringArrayList();
        this.mDefaultRankJumpUrl = parcel.readString();
        // mRankList gets a new ArrayList before readList fills it, so this field is non-null after
        // unparcelling.
        ArrayList arrayList = new ArrayList();
        this.mRankList = arrayList;
        parcel.readList(arrayList, Rank.class.getClassLoader());
        this.mBadgeInfo = (BadgeInfo) parcel.readParcelable(BadgeInfo.class.getClassLoader());
    }

    /**
     * Leaves the initializer defaults in place; FamilyInfo$TypeAdapter's createModel builds
     * instances this way before JSON keys are applied.
     */
    public FamilyInfo() {
    }
}
