/*
 * Broadcast receiver that reads the current call state from TelephonyManager and forwards it to
 * the manager's listener: ringing maps to onCallStart and idle to onCallEnd.
 */
package com.kwai.oversea.live.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver {

    public final LivePushPhoneCallStateManager phoneCallStateManager;

    public PhoneStateReceiver(LivePushPhoneCallStateManager phoneCallStateManager) {
        this.phoneCallStateManager = phoneCallStateManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The state is queried from the system service, not from the intent extras.
        if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            if (phoneCallStateManager.callListener != null) {
                phoneCallStateManager.callListener.onCallStart();
            }
        } else if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            if (phoneCallStateManager.callListener != null) {
                phoneCallStateManager.callListener.onCallEnd();
            }
        }
    }
}
