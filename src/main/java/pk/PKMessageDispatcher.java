/*
 * Moves each PK message of a live connection onto the connection's handler instead of handling it
 * on the calling thread. Match, punish and punish-end messages are wrapped in a DispatchRunnable;
 * start, score and end messages in a TaskRunnable. Both runnables get this dispatcher, and with it
 * the registry and the connection.
 */
package pk;

import channel.HandlerRegistry;

import com.velbeno.livestream.longconnection.LiveConnection;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

import talvenix.chrome.base.DispatchRunnable;
import talvenix.chrome.base.TaskRunnable;

/**
 * Forwards PK messages of a live connection to its PK listener, each on the connection's handler
 * thread. A message without a listener is dropped there.
 */
public class PKMessageDispatcher {
    public final HandlerRegistry registry;
    public final LiveConnection client;

    public PKMessageDispatcher(HandlerRegistry registry, LiveConnection client) {
        this.registry = registry;
        this.client = client;
    }

    /**
     * Handler.post queues runnables in order, so messages posted from one thread run in the order
     * they arrived.
     */
    public void dispatchMatch(LiveStreamProto.SCPKMatch message) {
        client.handler.post(new DispatchRunnable(this, message));
    }

    public void dispatchPunish(LiveStreamProto.SCPKPunish message) {
        client.handler.post(new DispatchRunnable(this, message));
    }

    public void dispatchPunishEnd(LiveStreamProto.SCPKPunishEnd message) {
        client.handler.post(new DispatchRunnable(this, message));
    }

    public void dispatchStart(LiveStreamProto.SCPKStart message) {
        client.handler.post(new TaskRunnable(this, message));
    }

    public void dispatchScore(LiveStreamProto.SCPKScore message) {
        client.handler.post(new TaskRunnable(this, message));
    }

    public void dispatchEnd(LiveStreamProto.SCPKEnd message) {
        client.handler.post(new TaskRunnable(this, message));
    }
}
