package com.velbeno.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.adapters.Privilege;
import app.model2.McnCreatorInfo;
import app.serialization.c_2;
import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * User record that is parceled field by field. The annotation string on each field is the key that
 * field is bound to.
 */
@Keep
public class UserInfo implements Parcelable {
    @c_2("user_sex")
    public String mSex;
    @c_2("user_profile_bg_url")
    public String mProfileBgUrl;

    @c_2("user_id")
    public String mId;

    @c_2("user_name")
    public String mName;

    @c_2("verified")
    public boolean isVerified;

    @c_2("headurls")
    public List<CDNUrl> mHeadUrls = new ArrayList<>();

    @c_2("user_profile_bg_urls")
    public List<CDNUrl> mProfileBgUrls = new ArrayList<>();

    @c_2("user_text")
    public String mText;

    @c_2("verified_url")
    public String mVerifiedUrl;

    @c_2("ban_text")
    public String mBanText;

    @c_2("user_banned")
    public boolean mUserBanned;

    @c_2("ban_reason")
    public String mBanReason;

    @c_2("ban_disallow_appeal")
    public boolean mBanDisallowAppeal;

    @c_2("ban_type")
    public int mBanType;
    @c_2("appeal_url")
    public String mAppealUrl;

    @c_2("extra")
    public UserExtraInfo mExtraInfo = new UserExtraInfo();

    @c_2("kwai_id")
    public String mKwaiId;
    @c_2("bigHeadUrls")
    public List<CDNUrl> mBigHeadUrls = new ArrayList<>();
    @c_2("verifiedDetail")
    public UserVerifiedDetail mVerifiedDetail;
    @c_2("followStatus")
    public int mFollowStatus;
    @c_2("user_birthday")
    public String mBirthday;
    @c_2("user_birthday_privacy")
    public int mBirthdayPrivacy;
    @c_2("user_constellation")
    public String mConstellation;
    @c_2("liveUserLevel")
    public int mLiveLevel;
    @c_2("verified_info")
    public UserVerifyInfo mUserVerifyInfo;
    @c_2("family")
    public FamilyInfo mFamilyInfo;


    @c_2("snack_id_editable")
    public boolean mIdEditable;
    @c_2("can_modify_snack_id_date")
    public String mIdCanModifyDate;

    @c_2("liveOfficialOperator")
    public boolean mOfficial;

    /**
     * -1 applies only to objects built with the no-argument constructor and not otherwise
     * assigned. Unparceling always replaces it with the written value.
     */
    @c_2("creator_status")
    public int mCreatorStatus = -1;
    @c_2("medal")
    public UserMedal mUserMetal;

    @c_2("mcn_creator_info")
    public McnCreatorInfo mcnCreatorInfo;

    @c_2("mcn_identity")
    public String mMcnIdentityUrl;

    @c_2("verifiedNum")
    public int mVerifiedType;

    @c_2("verified_type")
    public String mVerifiedTypeStr;
    @c_2("verifiedCopy")
    public String mVerifiedCopy;

    @c_2("isDefaultHead")
    public boolean mIsDefaultHead;

    @c_2("belriMexUrl")
    public List<CDNUrl> mBelriMexUrls = new ArrayList<>();

    @c_2("privilege_resource")
    public Privilege privilege;

    @c_2("ban_notice_bar_text")
    public String mBanNoticeBarText;

    @c_2("ban_notice_bar_url")
    public String mBanNoticeBarUrl;

    @c_2("ban_pop_text")
    public String mBanPopText;

    @c_2("ban_pop_url")
    public String mBanPopUrl;

    @c_2("toast_text")
    public String mToastText;

    @c_2("website")
    public String mWebsite;


    @c_2("websiteShow")
    public String mWebsiteShow;

    @c_2("fansGroupLevel")
    public int mFansGroupLevel;

    @c_2("familyList")
    public List<FamilyInfo> mFamilyInfoList;

    @c_2("enableCreateFamily")
    public boolean mEnableCreateFamily;

    /**
     * Parcelable requires this static CREATOR. It rebuilds instances through the Parcel
     * constructor, so the read order there governs.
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
     * Keeps the field initializers: empty CDNUrl lists, a new UserExtraInfo and mCreatorStatus of
     * -1. The Parcel constructor overwrites all of these with the parceled values.
     */
    public UserInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving one
     * field in only one of the two methods shifts every later read, so both must change together.
     */
    public UserInfo(Parcel in) {
        mSex = in.readString();
        mProfileBgUrl = in.readString();
        mId = in.readString();
        mName = in.readString();
        // Booleans travel as a single byte, written as 1 or 0 and read as any nonzero value
        // meaning true.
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
        // readParcelable returns null when null was written. So mExtraInfo can be null after
        // unparceling even though the field initializer creates an instance.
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
        // The newest fields sit at the end of the layout. New fields go after mEnableCreateFamily
        // here and in writeToParcel at the same position.
        mFamilyInfoList = in.createTypedArrayList(FamilyInfo.CREATOR);
        mEnableCreateFamily = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSex);
        dest.writeString(this.mProfileBgUrl);
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeByte(isVerified ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createTypedArrayList reads back as null, not as
        // an empty list. So the empty-list initializers do not survive a round trip of a null
        // list.
        dest.writeTypedList(this.mHeadUrls);
        dest.writeTypedList(this.mProfileBgUrls);
        dest.writeString(this.mText);
        dest.writeString(this.mVerifiedUrl);
        dest.writeString(this.mBanText);
        dest.writeByte(mUserBanned ? (byte) 1 : (byte) 0);
        dest.writeString(this.mBanReason);
        dest.writeByte(mBanDisallowAppeal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mBanType);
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
        dest.writeByte(mEnableCreateFamily ? (byte) 1 : (byte) 0);
    }
}
