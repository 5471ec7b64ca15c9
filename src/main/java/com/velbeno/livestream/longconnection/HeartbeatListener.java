package com.velbeno.livestream.longconnection;

/**
 * Told when a heartbeat is sent and when its ack comes back (times in ms).
 */
public interface HeartbeatListener {
    void onHeartbeatSend(long time);

    void onHeartbeatAckReceived(long sendTime, long receiveTime);
}
