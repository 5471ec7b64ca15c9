package app.live.gift;

import app.serialization.JsonFieldName;

import giftmodel.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftBundle {
    @JsonFieldName("freeGifts")
    public List<Gift> freeGifts;
    @JsonFieldName("fansGifts")
    public List<Gift> fansGifts;
    @JsonFieldName("specialGifts")
    public List<Gift> specialGifts;

    /**
     * Lists start empty, not null, so a bundle built here and never filled reads as having no
     * gifts.
     */
    public GiftBundle() {
        this.freeGifts = new ArrayList<>();
        this.fansGifts = new ArrayList<>();
        this.specialGifts = new ArrayList<>();
    }
}
