/*
 * Broadcast receiver that turns the phone's call state into onCallStart and onCallEnd calls. The
 * calls go to the listener held by a LivePushPhoneCallStateManager. The state is read from
 * TelephonyManager at each broadcast rather than from the intent extras.
 */
package com.kwai.oversea.live.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneCallReceiver extends BroadcastReceiver {

    public final LivePushPhoneCallStateManager stateManager;

    /**
     * Holding the manager rather than its listener means the listener is looked up on every
     * broadcast, so it can be set or cleared after registration.
     */
    public PhoneCallReceiver(LivePushPhoneCallStateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Off-hook triggers neither, so a call start is signalled only while ringing.
        if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            // With no listener, a ringing broadcast is dropped silently.
            if (this.stateManager.callListener != null) {
                this.stateManager.callListener.onCallStart();
            }
        } else if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE && this.stateManager.callListener != null) {
            this.stateManager.callListener.onCallEnd();
        }
    }
}
