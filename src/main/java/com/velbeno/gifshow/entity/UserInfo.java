/*
 * Holds one user's profile as Gson fills it from JSON under the @SerializedName keys, and carries
 * it across Android component boundaries as a Parcelable. The Parcel round trip has two halves:
 * writeToParcel writes each field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Objects built by the no-arg constructor or by Gson
 * start with empty lists, a fresh UserExtraInfo and a creator status of -1. Objects rebuilt from a
 * Parcel instead take whatever values were written, nulls included.
 */
package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.adapters.Privilege;
import app.model2.McnCreatorInfo;
import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the class and its fields from being removed or renamed by code shrinking, so Gson's
 * reflection-based binding can still find the annotated fields.
 */
@Keep
public class UserInfo implements Parcelable {
    @SerializedName("user_sex")
    public String mSex;
    @SerializedName("user_profile_bg_url")
    public String mProfileBgUrl;

    @SerializedName("user_id")
    public String mId;

    @SerializedName("user_name")
    public String mName;

    @SerializedName("verified")
    public boolean isVerified;

    /**
     * Starts as an empty list, so a JSON payload without "headurls" leaves it empty rather than
     * null; unparcelling can still set it to null if null was written.
     */
    @SerializedName("headurls")
    public List<CDNUrl> mHeadUrls = new ArrayList<>();

    @SerializedName("user_profile_bg_urls")
    public List<CDNUrl> mProfileBgUrls = new ArrayList<>();

    @SerializedName("user_text")
    public String mText;

    @SerializedName("verified_url")
    public String mVerifiedUrl;

    @SerializedName("ban_text")
    public String mBanText;

    /**
     * When the "user_banned" key is absent, Gson leaves this at the Java default of false.
     */
    @SerializedName("user_banned")
    public boolean mUserBanned;

    @SerializedName("ban_reason")
    public String mBanReason;

    @SerializedName("ban_disallow_appeal")
    public boolean mBanDisallowAppeal;

    @SerializedName("ban_type")
    public int mBanType;
    @SerializedName("appeal_url")
    public String mAppealUrl;

    /**
     * Gson replaces this default instance only when the "extra" key is present; unparcelling
     * replaces it with the written value even if that was null.
     */
    @SerializedName("extra")
    public UserExtraInfo mExtraInfo = new UserExtraInfo();

    @SerializedName("kwai_id")
    public String mKwaiId;
    @SerializedName("bigHeadUrls")
    public List<CDNUrl> mBigHeadUrls = new ArrayList<>();
    @SerializedName("verifiedDetail")
    public UserVerifiedDetail mVerifiedDetail;
    @SerializedName("followStatus")
    public int mFollowStatus;
    @SerializedName("user_birthday")
    public String mBirthday;
    @SerializedName("user_birthday_privacy")
    public int mBirthdayPrivacy;
    @SerializedName("user_constellation")
    public String mConstellation;
    @SerializedName("liveUserLevel")
    public int mLiveLevel;
    @SerializedName("verified_info")
    public UserVerifyInfo mUserVerifyInfo;
    @SerializedName("family")
    public FamilyInfo mFamilyInfo;


    @SerializedName("snack_id_editable")
    public boolean mIdEditable;
    @SerializedName("can_modify_snack_id_date")
    public String mIdCanModifyDate;

    @SerializedName("liveOfficialOperator")
    public boolean mOfficial;

    /**
     * Defaults to -1 rather than 0, so a missing "creator_status" key can be told apart from an
     * explicit 0; the Parcel path carries -1 through unchanged.
     */
    @SerializedName("creator_status")
    public int mCreatorStatus = -1;
    @SerializedName("medal")
    public UserMedal mUserMetal;

    @SerializedName("mcn_creator_info")
    public McnCreatorInfo mcnCreatorInfo;

    @SerializedName("mcn_identity")
    public String mMcnIdentityUrl;

    /**
     * Bound to the JSON key "verifiedNum", while the "verified_type" key below fills a separate
     * string field; the two are stored independently.
     */
    @SerializedName("verifiedNum")
    public int mVerifiedType;

    @SerializedName("verified_type")
    public String mVerifiedTypeStr;
    @SerializedName("verifiedCopy")
    public String mVerifiedCopy;

    @SerializedName("isDefaultHead")
    public boolean mIsDefaultHead;

    @SerializedName("belriMexUrl")
    public List<CDNUrl> mBelriMexUrls = new ArrayList<>();

    @SerializedName("privilege_resource")
    public Privilege privilege;

    @SerializedName("ban_notice_bar_text")
    public String mBanNoticeBarText;

    @SerializedName("ban_notice_bar_url")
    public String mBanNoticeBarUrl;

    @SerializedName("ban_pop_text")
    public String mBanPopText;

    @SerializedName("ban_pop_url")
    public String mBanPopUrl;

    @SerializedName("toast_text")
    public String mToastText;

    @SerializedName("website")
    public String mWebsite;


    @SerializedName("websiteShow")
    public String mWebsiteShow;

    @SerializedName("fansGroupLevel")
    public int mFansGroupLevel;

    /**
     * Unlike the other lists this has no initializer, so it stays null when "familyList" is absent
     * from the JSON.
     */
    @SerializedName("familyList")
    public List<FamilyInfo> mFamilyInfoList;

    @SerializedName("enableCreateFamily")
    public boolean mEnableCreateFamily;

    /**
     * Android unmarshals through this static field: createFromParcel hands the Parcel to the
     * reading constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Gson can build instances through this no-arg constructor, which lets the field initializers
     * above supply defaults for keys missing from the JSON.
     */
    public UserInfo() {
    }

    /**
     * Reads must follow writeToParcel field for field with matching types, because a Parcel holds
     * no field names. If one read is added, dropped or moved, every later field is read from the
     * wrong offset. A new field must therefore go at the same position in both methods.
     */
    public UserInfo(Parcel in) {
        mSex = in.readString();
        mProfileBgUrl = in.readString();
        mId = in.readString();
        mName = in.readString();
        // Booleans travel as one byte, and any nonzero value reads back as true.
        isVerified = in.readByte() != 0;
        mHeadUrls = in.createTypedArrayList(CDNUrl.CREATOR);
        mProfileBgUrls = in.createTypedArrayList(CDNUrl.CREATOR);
        mText = in.readString();
        mVerifiedUrl = in.readString();
        mBanText = in.readString();
        mUserBanned = in.readByte() != 0;
        mBanReason = in.readString();
        mBanDisallowAppeal = in.readByte() != 0;
        mBanType = in.readInt();
        // Passing this type's class loader lets the nested Parcelable's class be resolved during
        // unmarshalling.
        mExtraInfo = in.readParcelable(UserExtraInfo.class.getClassLoader());
        mKwaiId = in.readString();
        mBigHeadUrls = in.createTypedArrayList(CDNUrl.CREATOR);
        mVerifiedDetail = in.readParcelable(UserVerifiedDetail.class.getClassLoader());
        mFollowStatus = in.readInt();
        mBirthday = in.readString();
        mBirthdayPrivacy = in.readInt();
        mConstellation = in.readString();
        mLiveLevel = in.readInt();
        mUserVerifyInfo = in.readParcelable(UserVerifyInfo.class.getClassLoader());
        mFamilyInfo = in.readParcelable(FamilyInfo.class.getClassLoader());
        mIdEditable = in.readByte() != 0;
        mIdCanModifyDate = in.readString();
        mOfficial = in.readByte() != 0;
        mCreatorStatus = in.readInt();
        mUserMetal = in.readParcelable(UserMedal.class.getClassLoader());
        mcnCreatorInfo = in.readParcelable(McnCreatorInfo.class.getClassLoader());
        mVerifiedType = in.readInt();
        mVerifiedTypeStr = in.readString();
        mVerifiedCopy = in.readString();
        mIsDefaultHead = in.readByte() != 0;
        mBelriMexUrls = in.createTypedArrayList(CDNUrl.CREATOR);
        privilege = in.readParcelable(Privilege.class.getClassLoader());
        mBanNoticeBarText = in.readString();
        mBanNoticeBarUrl = in.readString();
        mBanPopText = in.readString();
        mBanPopUrl = in.readString();
        mToastText = in.readString();
        mWebsite = in.readString();
        mWebsiteShow = in.readString();
        // Rebuilt through FamilyInfo's own CREATOR, so a list written as null comes back as null
        // rather than empty.
        mFamilyInfoList = in.createTypedArrayList(FamilyInfo.CREATOR);
        mEnableCreateFamily = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSex);
        dest.writeString(this.mProfileBgUrl);
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        // Written as 1 or 0, and the constructor turns it back into a boolean by testing for
        // nonzero.
        dest.writeByte(isVerified ? (byte) 1 : (byte) 0);
        // writeTypedList also handles a null list, writing a marker that makes
        // createTypedArrayList return null on the reading side.
        dest.writeTypedList(this.mHeadUrls);
        dest.writeTypedList(this.mProfileBgUrls);
        dest.writeString(this.mText);
        dest.writeString(this.mVerifiedUrl);
        dest.writeString(this.mBanText);
        dest.writeByte(mUserBanned ? (byte) 1 : (byte) 0);
        dest.writeString(this.mBanReason);
        dest.writeByte(mBanDisallowAppeal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mBanType);
        // Writes the nested object along with its class name, which is how the constructor's
        // readParcelable knows which type to rebuild.
        dest.writeParcelable(this.mExtraInfo, flags);
        dest.writeString(mKwaiId);
        dest.writeTypedList(mBigHeadUrls);
        dest.writeParcelable(mVerifiedDetail, flags);
        dest.writeInt(mFollowStatus);
        dest.writeString(mBirthday);
        dest.writeInt(mBirthdayPrivacy);
        dest.writeString(mConstellation);
        dest.writeInt(mLiveLevel);
        dest.writeParcelable(mUserVerifyInfo, flags);
        dest.writeParcelable(mFamilyInfo, flags);
        dest.writeByte(mIdEditable ? (byte) 1 : (byte) 0);
        dest.writeString(mIdCanModifyDate);
        dest.writeByte(mOfficial ? (byte) 1 : (byte) 0);
        dest.writeInt(mCreatorStatus);
        dest.writeParcelable(mUserMetal, flags);
        dest.writeParcelable(mcnCreatorInfo, flags);
        dest.writeInt(mVerifiedType);
        dest.writeString(mVerifiedTypeStr);
        dest.writeString(mVerifiedCopy);
        dest.writeByte(mIsDefaultHead ? (byte) 1 : (byte) 0);
        dest.writeTypedList(mBelriMexUrls);
        dest.writeParcelable(privilege, flags);
        dest.writeString(mBanNoticeBarText);
        dest.writeString(mBanNoticeBarUrl);
        dest.writeString(mBanPopText);
        dest.writeString(mBanPopUrl);
        dest.writeString(mToastText);
        dest.writeString(mWebsite);
        dest.writeString(mWebsiteShow);
        dest.writeTypedList(mFamilyInfoList);
        // Last value in the Parcel layout, and it must stay last in the constructor too; appending
        // new fields after it in both methods keeps the existing order intact.
        dest.writeByte(mEnableCreateFamily ? (byte) 1 : (byte) 0);
    }
}
