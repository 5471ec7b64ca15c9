/*
 * Runnable posted by the author-pause handler. When run, it hands the stored SCAuthorPause to the
 * connection's message listener through onAuthorPause, and does nothing if no listener is set at
 * that moment.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class AuthorPauseDispatcher implements Runnable {
    public final LiveStreamProto.SCAuthorPause pause;
    public final LiveConnectTask.AuthorPauseHandler parent;

    public AuthorPauseDispatcher(LiveConnectTask.AuthorPauseHandler parent, LiveStreamProto.SCAuthorPause pause) {
        this.parent = parent;
        this.pause = pause;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onAuthorPause(pause);
        }
    }
}
