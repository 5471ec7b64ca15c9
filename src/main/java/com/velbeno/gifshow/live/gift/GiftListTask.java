package com.velbeno.gifshow.live.gift;

import app.concurrent.AppExecutors;

import java.util.List;

/**
 * Keeps the preloaded gift list and hands its work to AppExecutors.
 */
public class GiftListTask implements Runnable {
    public final List gifts;

    public GiftListTask(List gifts) {
        this.gifts = gifts;
    }

    @Override
    public void run() {
        AppExecutors.execute(() -> {
        });
    }
}
