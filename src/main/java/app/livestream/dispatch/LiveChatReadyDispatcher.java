/*
 * Delivers one SCLiveChatReady to the connection's message listener via onLiveChatReady. The
 * listener is read through the handler's outer task when this runs, and a null listener means
 * nothing is called.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatReadyDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatReady ready;
    public final LiveConnectTask.ChatReadyHandler parent;

    public LiveChatReadyDispatcher(LiveConnectTask.ChatReadyHandler parent, LiveStreamProto.SCLiveChatReady ready) {
        this.parent = parent;
        this.ready = ready;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatReady(ready);
        }
    }
}
