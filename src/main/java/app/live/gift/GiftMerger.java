/*
 * An RxJava BiFunction that combines a GiftBundle and a GiftResponse into one gift list and feeds
 * the preloader. The returned list is the bundle's free gifts followed by the response's gifts.
 * Fans gifts are copied separately and are only preloaded, never returned. The preloader's static
 * gift list is cleared first, then special, merged and fans gifts are preloaded in that order.
 */
package app.live.gift;

import app.util5.CollectionUtils;

import livegift.Gift;
import giftmodel.GiftResponse;

import com.velbeno.gifshow.live.gift.LiveGiftPreloader;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;

public final class GiftMerger implements BiFunction {
    public static final GiftMerger INSTANCE = new GiftMerger();

    @Override
    public final Object apply(Object bundle, Object response) {
        GiftBundle giftBundle = (GiftBundle) bundle;
        GiftResponse giftResponse = (GiftResponse) response;
        ArrayList<Gift> gifts = new ArrayList<>();
        if (!CollectionUtils.isEmpty(giftBundle.freeGifts)) {
            gifts.addAll(giftBundle.freeGifts);
        }
        ArrayList<Gift> fansGifts = new ArrayList<>();
        if (!CollectionUtils.isEmpty(giftBundle.fansGifts)) {
            fansGifts.addAll(giftBundle.fansGifts);
        }
        if (!CollectionUtils.isEmpty(giftResponse.mGifts)) {
            gifts.addAll(giftResponse.mGifts);
        }
        LiveGiftPreloader.gifts.clear();
        if (!CollectionUtils.isEmpty(giftBundle.specialGifts)) {
            LiveGiftPreloader.preload(giftBundle.specialGifts);
        }
        LiveGiftPreloader.preload(gifts);
        LiveGiftPreloader.preload(fansGifts);
        return gifts;
    }
}
