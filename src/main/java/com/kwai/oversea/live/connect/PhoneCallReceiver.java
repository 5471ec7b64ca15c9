package com.kwai.oversea.live.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneCallReceiver extends BroadcastReceiver {

    public final LivePushPhoneCallStateManager stateManager;

    public PhoneCallReceiver(LivePushPhoneCallStateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // "phone" is the name of the telephony system service.
        TelephonyManager systemService = (TelephonyManager) context.getSystemService("phone");
        // State 1 is CALL_STATE_RINGING and 0 is CALL_STATE_IDLE. Off-hook triggers neither, so a
        // call start is signalled only while ringing.
        if (systemService.getCallState() == 1) {
            if (this.stateManager.callListener != null) {
                this.stateManager.callListener.onCallStart();
            }
        } else if (systemService.getCallState() == 0 && this.stateManager.callListener != null) {
            this.stateManager.callListener.onCallEnd();
        }
    }
}
