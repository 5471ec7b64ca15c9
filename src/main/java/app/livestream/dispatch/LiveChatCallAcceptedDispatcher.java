/*
 * Delivers one SCLiveChatCallAccepted to the message listener's onLiveChatCallAccepted. The
 * listener is looked up when the runnable runs, not when it was posted, so if it was removed in
 * between, the message is dropped.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveChatCallAcceptedDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveChatCallAccepted accepted;
    public final LiveConnectTask.ChatCallAcceptedHandler parent;

    public LiveChatCallAcceptedDispatcher(LiveConnectTask.ChatCallAcceptedHandler parent, LiveStreamProto.SCLiveChatCallAccepted accepted) {
        this.parent = parent;
        this.accepted = accepted;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatCallAccepted(accepted);
        }
    }
}
