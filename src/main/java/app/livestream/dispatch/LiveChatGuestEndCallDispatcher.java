/*
 * Runnable posted by the guest-end-call handler. When run, it passes the stored
 * SCLiveChatGuestEndCall to the listener's onLiveChatGuestEndCall, and drops it if the connection
 * has no message listener at that time.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatGuestEndCallDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatGuestEndCall call;
    public final LiveConnectTask.GuestEndCallHandler parent;

    public LiveChatGuestEndCallDispatcher(LiveConnectTask.GuestEndCallHandler parent, LiveStreamProto.SCLiveChatGuestEndCall call) {
        this.parent = parent;
        this.call = call;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatGuestEndCall(call);
        }
    }
}
