package app.livestream.dispatch;

import app.livestream.handler.BaseMessageHandler;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

import talvenix.chrome.base.TaskRunnable;

/**
 * Handles state signals (message type 420) of a live connection: a signal with items is handed
 * to the connection's listener on the connection's handler thread.
 */
public class LiveStreamListener extends BaseMessageHandler<LiveStreamProto.KtLiveScStateSignal> {
    public final LiveConnectTask outer;

    public LiveStreamListener(LiveConnectTask outer) {
        super(outer.connection);
        this.outer = outer;
    }

    @Override
    public void handleMessage(LiveStreamProto.KtLiveScStateSignal signal) {
        // A null signal or an empty item array is dropped without posting.
        if (signal != null && signal.item != null && signal.item.length != 0) {
            outer.connection.handler.post(new TaskRunnable(this, signal));
        }
    }
}
