package com.kwai.oversea.bean.live;

import app.serialization.JsonFieldName;

import com.velbeno.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names must match the keys the adapters hard-code. Changing one here alone does
 * not change what those adapters read or write.
 */
public class AnchorInfoResponse implements Serializable {
    @JsonFieldName("data")
    public ProfileInfo mInfo;
    @JsonFieldName("result")
    public int mResult;

    public static class ProfileInfo implements Serializable {
        @JsonFieldName("caption")
        public String mCaption;
        @JsonFieldName("coin")
        public long mCoin;
        @JsonFieldName("coinBalance")
        public String mKCoin;
        /**
         * Primitive fields such as this one stay 0 when their key is absent from the input.
         */
        @JsonFieldName("fansCount")
        public int mFansCount;
        @JsonFieldName("headUrls")
        public CDNUrl[] mHeadUrls;
        @JsonFieldName("kwaiId")
        public String mKwaiId;
        /**
         * Starts as an empty list, so an instance built without a "lastAuditCover" key takes the
         * non-null branch when written.
         */
        @JsonFieldName("lastAuditCover")
        public List<CDNUrl> mCover = new ArrayList<>();
        @JsonFieldName("userId")
        public String mUserId;
        @JsonFieldName("userName")
        public String mUserName;
    }
}
