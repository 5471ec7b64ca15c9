/*
 * Plain data holders for a response with an int result code and a nested profile. SerializedName
 * ties each field to its JSON key, and both classes are Serializable.
 */
package com.kwai.oversea.bean.live;

import com.google.gson.annotations.SerializedName;

import com.velbeno.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorInfoResponse implements Serializable {
    @SerializedName("data")
    public ProfileInfo mInfo;
    @SerializedName("result")
    public int mResult;

    public static class ProfileInfo implements Serializable {
        @SerializedName("caption")
        public String mCaption;
        @SerializedName("coin")
        public long mCoin;
        @SerializedName("coinBalance")
        public String mKCoin;
        @SerializedName("fansCount")
        public int mFansCount;
        @SerializedName("headUrls")
        public CDNUrl[] mHeadUrls;
        @SerializedName("kwaiId")
        public String mKwaiId;
        /**
         * Starts as an empty ArrayList, so code reading mCover sees an empty list rather than null
         * when the key is absent from the JSON.
         */
        @SerializedName("lastAuditCover")
        public List<CDNUrl> mCover = new ArrayList<>();
        @SerializedName("userId")
        public String mUserId;
        @SerializedName("userName")
        public String mUserName;
    }
}
