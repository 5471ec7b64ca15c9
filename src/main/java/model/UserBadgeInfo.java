package model;

import com.google.gson.annotations.SerializedName;

/**
 * The badges a user wears; the identity icon is drawn at its own aspect ratio.
 */
public class UserBadgeInfo {
    @SerializedName("identityIcon")
    public IdentityIcon mIdentityIcon;

    public static class IdentityIcon {
        @SerializedName("iconUrl")
        public String mIconUrl;
        @SerializedName("width")
        public int mWidth;
        @SerializedName("height")
        public int mHeight;
    }
}
