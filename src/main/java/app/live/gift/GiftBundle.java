/*
 * Holds three gift lists (free, fans, special) under their JSON names for Gson; the constructor
 * starts each as an empty ArrayList, and deserialization may replace them.
 */
package app.live.gift;

import com.google.gson.annotations.SerializedName;

import livegift.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftBundle {
    @SerializedName("freeGifts")
    public List<Gift> freeGifts;
    @SerializedName("fansGifts")
    public List<Gift> fansGifts;
    @SerializedName("specialGifts")
    public List<Gift> specialGifts;

    public GiftBundle() {
        this.freeGifts = new ArrayList<>();
        this.fansGifts = new ArrayList<>();
        this.specialGifts = new ArrayList<>();
    }
}
