/*
 * RxJava consumer that shows the poor-network toast for every item it gets. It ignores the item's
 * value and the client passed to its constructor.
 */
package com.kwai.oversea.live.connect;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;

import io.reactivex.functions.Consumer;

import app.util2.AppUtils;

public class PoorNetworkToastConsumer implements Consumer {
    public PoorNetworkToastConsumer(LivePushClient client) {
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object aLong) throws Exception {
        Toasts.text(AppUtils.getFormattedString(R.string.live_push_poor_network));
    }
}
