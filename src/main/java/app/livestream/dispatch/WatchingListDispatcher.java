package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

/**
 * Delivers the stored SCLiveWatchingList to the connection's message listener through
 * onFeedReceived when a listener is present; otherwise the message is dropped.
 */
public class WatchingListDispatcher implements Runnable {
    public final LiveStreamProto.SCLiveWatchingList list;
    public final LiveConnectTask.WatchingListHandler parent;

    public WatchingListDispatcher(LiveConnectTask.WatchingListHandler parent, LiveStreamProto.SCLiveWatchingList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onFeedReceived(list);
        }
    }
}
