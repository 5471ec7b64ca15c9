/*
 * Pairs an untyped target with a mode that run uses to cast it back, so the two constructors are
 * the only place the pair must stay consistent. The disconnect path repeats the teardown at the
 * start of LiveConnectTask.run: it empties the holder's registry before detaching the holder.
 */
package app.livestream.dispatch;

import com.velbeno.livestream.longconnection.LiveConnection;

import app.callback.Callback2;
import channel.NettyChannelHolder;

// mode 0 disconnects the live connection and drops its handlers, mode 1 invokes a callback
public class LiveTaskRunner implements Runnable {
    public final Object target;
    public final int mode;

    public LiveTaskRunner(LiveConnection connection) {
        this.mode = 0;
        this.target = connection;
    }

    public LiveTaskRunner(Callback2 callback) {
        this.mode = 1;
        this.target = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                LiveConnection connection = (LiveConnection) this.target;
                connection.disconnect();
                NettyChannelHolder channelHolder = connection.channelHolder;
                if (channelHolder != null) {
                    channelHolder.handler.registry.handlers.clear();
                    connection.setChannelHolder(null);
                }
                return;
            // Any mode other than 0 takes this branch; only the Callback2 constructor sets another
            // value.
            default: {
                Callback2 callback = (Callback2) this.target;
                callback.invoke();
            }
        }
    }
}
