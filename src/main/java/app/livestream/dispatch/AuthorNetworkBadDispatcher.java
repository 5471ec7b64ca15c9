/*
 * Runnable posted by LiveConnectTask's traffic-zero handler. When run, it passes the stored
 * SCAuthorPushTrafficZero to the connection's message listener as onAuthorNetworkBad, and drops it
 * if no listener is set.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class AuthorNetworkBadDispatcher implements Runnable {
    public final LiveStreamProto.SCAuthorPushTrafficZero zero;
    public final LiveConnectTask.NetworkBadHandler parent;

    public AuthorNetworkBadDispatcher(LiveConnectTask.NetworkBadHandler parent, LiveStreamProto.SCAuthorPushTrafficZero zero) {
        this.parent = parent;
        this.zero = zero;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onAuthorNetworkBad(zero);
        }
    }
}
