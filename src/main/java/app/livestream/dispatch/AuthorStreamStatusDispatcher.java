/*
 * Runnable posted by the stream-status handler. It reports the stored SCAuthorStreamStatus through
 * the listener's onAuthorStreamStatusChange, reading the listener through the handler's outer task
 * when it runs and skipping if none is set.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class AuthorStreamStatusDispatcher implements Runnable {
    public final LiveStreamProto.SCAuthorStreamStatus status;
    public final LiveConnectTask.StreamStatusHandler parent;

    public AuthorStreamStatusDispatcher(LiveConnectTask.StreamStatusHandler parent, LiveStreamProto.SCAuthorStreamStatus status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onAuthorStreamStatusChange(status);
        }
    }
}
