/*
 * Runnable posted by the user-apply-opened handler. It passes the stored SCLiveChatUserApplyOpened
 * to the listener's onLiveChatUserApplyOpened, or does nothing when the connection has no message
 * listener at run time.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatUserApplyOpenedDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatUserApplyOpened opened;
    public final LiveConnectTask.UserApplyOpenedHandler parent;

    public LiveChatUserApplyOpenedDispatcher(LiveConnectTask.UserApplyOpenedHandler parent, LiveStreamProto.SCLiveChatUserApplyOpened opened) {
        this.parent = parent;
        this.opened = opened;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatUserApplyOpened(opened);
        }
    }
}
