/*
 * Runnable posted by the chat-call handler. When run, it hands the stored SCLiveChatCall to the
 * connection's message listener through onLiveChatCall, doing nothing if no listener is set.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatCallDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatCall call;
    public final LiveConnectTask.ChatCallHandler parent;

    public LiveChatCallDispatcher(LiveConnectTask.ChatCallHandler parent, LiveStreamProto.SCLiveChatCall call) {
        this.parent = parent;
        this.call = call;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatCall(call);
        }
    }
}
