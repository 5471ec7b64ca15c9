/*
 * Carries one SCAuthorResume from its handler to the connection's message listener: run calls
 * onAuthorResume with it when a listener exists, and otherwise the message is dropped.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class AuthorResumeDispatcher implements Runnable {
    public final LiveStreamProto.SCAuthorResume resume;
    public final LiveConnectTask.AuthorResumeHandler parent;

    public AuthorResumeDispatcher(LiveConnectTask.AuthorResumeHandler parent, LiveStreamProto.SCAuthorResume resume) {
        this.parent = parent;
        this.resume = resume;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onAuthorResume(resume);
        }
    }
}
