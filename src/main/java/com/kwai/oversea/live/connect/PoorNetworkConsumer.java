package com.kwai.oversea.live.connect;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;

import app.util2.AppUtils;
import io.reactivex.functions.Consumer;

/**
 * Shows an error toast with the poor-network string for every emitted value; the value and the
 * constructor's client are ignored.
 */
public class PoorNetworkConsumer implements Consumer<Long> {
    public PoorNetworkConsumer(LivePushClient client) {
    }

    @Override
    public void accept(Long it) throws Exception {
        Toasts.error(AppUtils.getFormattedString(R.string.live_push_poor_network));
    }
}
