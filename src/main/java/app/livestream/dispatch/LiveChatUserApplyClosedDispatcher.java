/*
 * Runnable posted by the user-apply-closed handler. It passes the stored SCLiveChatUserApplyClosed
 * to the listener's onLiveChatUserApplyClosed, or does nothing when the connection has no message
 * listener at run time.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatUserApplyClosedDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatUserApplyClosed closed;
    public final LiveConnectTask.UserApplyClosedHandler parent;

    public LiveChatUserApplyClosedDispatcher(LiveConnectTask.UserApplyClosedHandler parent, LiveStreamProto.SCLiveChatUserApplyClosed closed) {
        this.parent = parent;
        this.closed = closed;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatUserApplyClosed(closed);
        }
    }
}
