/*
 * Carries one SCLiveChatCallRejected from its handler to the listener's onLiveChatCallRejected. It
 * reaches the connection through the handler's outer task and skips the call when the message
 * listener is null.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatCallRejectedDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatCallRejected rejected;
    public final LiveConnectTask.CallRejectedHandler parent;

    public LiveChatCallRejectedDispatcher(LiveConnectTask.CallRejectedHandler parent, LiveStreamProto.SCLiveChatCallRejected rejected) {
        this.parent = parent;
        this.rejected = rejected;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatCallRejected(rejected);
        }
    }
}
