package giftmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import livegift.Gift;

/**
 * The gifts an anchor's audience can send (o/live/livePartner/gift/list).
 */
public class GiftResponse {
    @SerializedName("gifts")
    public List<Gift> mGifts;
}
