/*
 * Holds the context and the call listener that PhoneStateReceiver reads to report call start and
 * end; the listener is public and may be null.
 */
package com.kwai.oversea.live.connect;

import android.content.BroadcastReceiver;
import android.content.Context;

public class LivePushPhoneCallStateManager {

    public final Context context;

    public BroadcastReceiver callReceiver;

    public OnCallListener callListener;

    public LivePushPhoneCallStateManager(Context context, OnCallListener callListener) {
        this.context = context;
        this.callListener = callListener;
    }

    public interface OnCallListener {
        void onCallStart();

        void onCallEnd();
    }
}
