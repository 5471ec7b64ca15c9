/*
 * Tells the connection's message listener that the live chat ended, through onLiveChatEnded. It
 * carries no message payload and skips when no listener is set.
 */
package app.livestream.dispatch;

public class LiveChatEndedDispatcher implements Runnable {
    public final LiveConnectTask.ChatEndedHandler parent;

    public LiveChatEndedDispatcher(LiveConnectTask.ChatEndedHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveChatEnded();
        }
    }
}
