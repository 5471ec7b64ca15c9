package com.velbeno.gifshow.live.gift;

import app.concurrent.AppExecutors;

import livegift.Gift;

import java.util.List;

/**
 * Keeps the preloaded gift list and hands its work to AppExecutors: the animation archive of each
 * gift that has one is downloaded into the gift resource folder.
 */
public class GiftListTask implements Runnable {
    public final List gifts;

    public GiftListTask(List gifts) {
        this.gifts = gifts;
    }

    @Override
    public void run() {
        AppExecutors.execute(() -> {
            for (Object item : gifts) {
                Gift gift = (Gift) item;
                if (gift.mAnimationPicUrl != null && !gift.mAnimationPicUrl.isEmpty()) {
                    LiveGiftPreloader.downloadHelper.startDownload(gift, LiveGiftPreloader.downloadListener);
                }
            }
        });
    }
}
