/*
 * Holds the live config as Gson reads it: each field maps the JSON key in its annotation. The
 * resource maps are keyed by id strings, and their values are MedalInfo, CommentInfo, VipMedalInfo
 * or untyped objects. The nested classes have no logic beyond getters, so absent keys leave fields
 * null, false or zero.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The live config: badge levels, medal/comment/vip resources keyed by id, and the push
 * agreement.
 */
public class MedalResources {
    @SerializedName("badgeConfig")
    public List<LevelConfig> mBadgeConfig;
    @SerializedName("medalResources")
    public Map<String, MedalInfo> mBelriMexResources;
    @SerializedName("fansGroupResources")
    public Map<String, MedalInfo> mfansGroupResources;
    @SerializedName("identityResources")
    public Map<String, MedalInfo> mIdentityResources;
    /**
     * Values are typed as Object, so Gson fills them with its generic map, list or primitive forms
     * rather than a model class.
     */
    @SerializedName("shawlResources")
    public Map<String, Object> mShawlResources;
    @SerializedName("avatarBgResources")
    public Map<String, Object> mAvatarBgResources;
    @SerializedName("maskResources")
    public Map<String, Object> mMaskResources;
    @SerializedName("commentResources")
    public Map<String, CommentInfo> mCommentResources;
    /**
     * False when the key is absent, since Gson leaves a primitive at its default.
     */
    @SerializedName("isHoldout")
    public boolean mIsHoldout;
    @SerializedName("liveAdminMedalResources")
    public Map<String, MedalInfo> mLiveAdminMedalResources;
    @SerializedName("liveVipResources")
    public Map<String, VipMedalInfo> mLiveVipResources;
    @SerializedName("pushAgreement")
    public PushAgreement mPushAgreement;

    /** A badge picture; bgWidth is the artwork width in px at 3x. */
    public static class MedalInfo {
        @SerializedName("imageUrl")
        public String mImageUrl;
        /**
         * Pixels at 3x per the class comment; 0 when the key is absent.
         */
        @SerializedName("bgWidth")
        public int bgWidth;
        @SerializedName("text")
        public String mText;
    }

    /** Comment-row styling granted by a resource. */
    public static class CommentInfo {
        @SerializedName("nickColorList")
        public List<String> mNickColorList;
        @SerializedName("commentColor")
        public String commentColor;
        /**
         * 0 when the key is absent.
         */
        @SerializedName("backAlpha")
        public float backAlpha;
        @SerializedName("backgroundColor")
        public String backgroundColor;
        @SerializedName("borderColorList")
        public List<String> mBorderColorList;
        @SerializedName("leftTopDecoration")
        public String leftTopDecoration;
        @SerializedName("rightTopDecoration")
        public String rightTopDecoration;
        @SerializedName("leftBottomDecoration")
        public String leftBottomDecoration;
        @SerializedName("rightBottomDecoration")
        public String rightBottomDecoration;
    }

    /** A vip badge and the nick colours it grants. */
    public static class VipMedalInfo {
        @SerializedName("imageUrl")
        public String mImageUrl;
        @SerializedName("commentNickColors")
        public List<String> commentNickColors;
    }

    /** The streaming agreement the user must accept, by version. */
    public static class PushAgreement {
        @SerializedName("version")
        public String mVersion;
        @SerializedName("url")
        public String mUrl;

        /**
         * Returns the value as Gson set it, null if the key was absent; the url getter below works
         * the same way.
         */
        public String getVersion() {
            return mVersion;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
