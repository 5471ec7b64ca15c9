package liveauth;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.CartComponent;

/**
 * Reply of the live auth-status call: the auth status, why applying is refused, and the
 * sell-cart components offered.
 */
public class LiveStatusResponse {
    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("unableApplyReason")
    public UnableApplyReason mUnableApplyReason;
    @SerializedName("sellCartComponents")
    public List<CartComponent> mSellCartComponents;
}
