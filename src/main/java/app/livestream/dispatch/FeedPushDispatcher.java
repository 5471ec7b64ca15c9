/*
 * Runnable posted by the feed-push handler. It delivers the stored SCFeedPush to the message
 * listener's onFeedReceived, or drops it when no listener is set at run time.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class FeedPushDispatcher implements Runnable {
    public final LiveConnectTask.FeedPushHandler parent;
    public final LiveStreamProto.SCFeedPush push;

    public FeedPushDispatcher(LiveConnectTask.FeedPushHandler parent, LiveStreamProto.SCFeedPush push) {
        this.parent = parent;
        this.push = push;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onFeedReceived(push);
        }
    }
}
