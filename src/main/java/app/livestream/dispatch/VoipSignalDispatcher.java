package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

/**
 * Runnable posted by the VoIP-signal handler. When run, it hands the stored SCVoipSignal to the
 * listener's onVoipSignal, and does nothing if the connection has no message listener.
 */
public class VoipSignalDispatcher implements Runnable {
    public final LiveStreamProto.SCVoipSignal signal;
    public final LiveConnectTask.VoipSignalHandler parent;

    public VoipSignalDispatcher(LiveConnectTask.VoipSignalHandler parent, LiveStreamProto.SCVoipSignal signal) {
        this.parent = parent;
        this.signal = signal;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onVoipSignal(signal);
        }
    }
}
