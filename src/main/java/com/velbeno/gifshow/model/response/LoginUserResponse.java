/*
 * Holds the login response fields mapped by the JSON adapters and carries them across Android
 * Parcels. A Parcel has no field names, so writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order with the same encodings; the nested AccountDeleteInfo
 * follows the same scheme for its two fields. The SerializedName keys match those used by
 * LoginUserResponse$TypeAdapter.
 */
package com.velbeno.gifshow.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbeno.gifshow.entity.UserInfo;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoginUserResponse implements Serializable, Parcelable {

    /**
     * Parcels as one byte for the flag followed by the long, read back in that same order.
     */
    public static class AccountDeleteInfo implements Parcelable {
        @SerializedName("is_apply_delete_account_user")
        public boolean mIsAccountDeleted;

        @SerializedName("cancel_apply_delete_account_deadline_millis")
        public long mTimeAccountDelete;

        /**
         * Android looks up this static CREATOR by name to rebuild instances from a Parcel;
         * newArray only allocates an empty array of the given size.
         */
        public static final Parcelable.Creator<AccountDeleteInfo> CREATOR = new Parcelable.Creator<AccountDeleteInfo>() {
            public LoginUserResponse.AccountDeleteInfo createFromParcel(Parcel parcel) {
                return new LoginUserResponse.AccountDeleteInfo(parcel);
            }

            public LoginUserResponse.AccountDeleteInfo[] newArray(int size) {
                return new LoginUserResponse.AccountDeleteInfo[size];
            }
        };

        /**
         * No-arg constructor used by the adapter's createModel; fields start at false and 0.
         */
        public AccountDeleteInfo() {}

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // A boolean travels as one byte: true writes 1, false writes 0, and reading treats any
            // nonzero byte as true.
            parcel.writeByte((byte) (this.mIsAccountDeleted ? 1 : 0));
            parcel.writeLong(this.mTimeAccountDelete);
        }



        public AccountDeleteInfo(Parcel parcel) {
            this.mIsAccountDeleted = parcel.readByte() != 0;
            this.mTimeAccountDelete = parcel.readLong();
        }
    }

    @SerializedName("codeKey")
    public String mCodeKey;

    @SerializedName("codeUri")
    public String mCodeUri;

    @SerializedName("token")
    public String mToken;

    @SerializedName("stoken")
    public String mSecurityToken;

    @SerializedName("token_client_salt")
    public String mTokenClientSalt;

    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("mobileCountryCode")
    public String mMobileCountryCode;

    @SerializedName("sid")
    public String mSid;

    @SerializedName("user")
    public UserInfo mUserInfo;

    @SerializedName("is_new")
    public boolean mIsNewThirdPlatformUser;

    @SerializedName("forwardQQ")
    public boolean mForwardQQ;

    @SerializedName("maxPasswordErrorCount")
    public int mPsdErrorCount;

    @SerializedName("suggest_kwai_id")
    public String mSuggestKwaiId;

    @SerializedName("passToken")
    public String mPassToken;

    @SerializedName("kwaipro.api_st")
    public String mApiServiceToken;

    @SerializedName("kwaipro.api_client_salt")
    public String mApiClientSalt;

    @SerializedName("hasCrossPlatform")
    public boolean mIsTrinityAccount;

    @SerializedName("originalPlatform")
    public String mOriginalAppName;

    @SerializedName("delete_account_info")
    public AccountDeleteInfo mAccountDeleteInfo;

    public static final Parcelable.Creator<LoginUserResponse> CREATOR = new Parcelable.Creator<LoginUserResponse>() {
        @Override
        public LoginUserResponse createFromParcel(Parcel in) {
            return new LoginUserResponse(in);
        }

        @Override
        public LoginUserResponse[] newArray(int size) {
            return new LoginUserResponse[size];
        }
    };


    /**
     * Used by LoginUserResponse$TypeAdapter.createModel; every reference field starts null and
     * every primitive false or 0.
     */
    public LoginUserResponse() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order differs from the JSON key order, with mobile coming after sid; the Parcel
        // constructor mirrors this exact sequence, so adding or moving a field needs the same
        // change in both places.
        dest.writeString(this.mCodeKey);
        dest.writeString(this.mCodeUri);
        dest.writeString(this.mToken);
        dest.writeString(this.mSecurityToken);
        dest.writeString(this.mTokenClientSalt);
        dest.writeString(this.mMobileCountryCode);
        // writeParcelable records the class along with the content, and a null user or delete-info
        // comes back as null on read.
        dest.writeParcelable(this.mUserInfo, flags);
        dest.writeByte(this.mIsNewThirdPlatformUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mForwardQQ ? (byte) 1 : (byte) 0);
        // Example: with is_new true and forwardQQ false, bytes 1 then 0 are written, and the
        // reader's readByte != 0 turns them back into true and false before readInt takes
        // mPsdErrorCount.
        dest.writeInt(this.mPsdErrorCount);
        dest.writeString(this.mSuggestKwaiId);
        dest.writeString(this.mPassToken);
        dest.writeString(this.mApiServiceToken);
        dest.writeString(this.mApiClientSalt);
        dest.writeString(this.mSid);
        dest.writeString(this.mMobile);
        dest.writeByte(this.mIsTrinityAccount ? (byte) 1 : (byte) 0);
        dest.writeString(this.mOriginalAppName);
        dest.writeParcelable(this.mAccountDeleteInfo, flags);
    }

    public LoginUserResponse(Parcel in) {
        this.mCodeKey = in.readString();
        this.mCodeUri = in.readString();
        this.mToken = in.readString();
        this.mSecurityToken = in.readString();
        this.mTokenClientSalt = in.readString();
        this.mMobileCountryCode = in.readString();
        // readParcelable needs a class loader that can find UserInfo, so UserInfo's own loader is
        // passed.
        this.mUserInfo = (UserInfo) in.readParcelable(UserInfo.class.getClassLoader());
        this.mIsNewThirdPlatformUser = in.readByte() != 0;
        this.mForwardQQ = in.readByte() != 0;
        this.mPsdErrorCount = in.readInt();
        this.mSuggestKwaiId = in.readString();
        this.mPassToken = in.readString();
        this.mApiServiceToken = in.readString();
        this.mApiClientSalt = in.readString();
        this.mSid = in.readString();
        this.mMobile = in.readString();
        this.mIsTrinityAccount = in.readByte() != 0;
        this.mOriginalAppName = in.readString();
        this.mAccountDeleteInfo = (AccountDeleteInfo) in.readParcelable(AccountDeleteInfo.class.getClassLoader());
    }
}
