package com.velbeno.livestream.longconnection;

/** Hears heartbeat acks: the client time the heartbeat was sent and the server's time. */
public interface HeartbeatAckListener {
    void onHeartbeatAckReceived(long clientTimestamp, long serverTimestamp);
}
