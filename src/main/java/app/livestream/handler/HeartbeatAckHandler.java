/*
 * Records each heartbeat acknowledgement by clearing missedCount and setting alive, then forwards
 * the ack's client and server timestamps to the listener when one is set.
 */
package app.livestream.handler;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.HeartbeatAckListener;

import app.rpc.MessageCallback;

import app.wire2.HeartbeatAck;

import transport.MessageChannel;

public class HeartbeatAckHandler implements MessageCallback {
  public HeartbeatAckListener listener;
  public boolean alive = true;
  public int missedCount = 0;

  /**
   * Unlike BaseMessageHandler subclasses, this runs on whatever thread calls onResult; a message
   * that is not a HeartbeatAck throws ClassCastException at the cast below.
   */
  @Override
  public void onResult(MessageChannel channel, MessageNano message) {
    HeartbeatAck ack = (HeartbeatAck) message;
    missedCount = 0;
    alive = true;
    if (listener != null) {
      listener.onHeartbeatAckReceived(ack.clientTimestamp, ack.serverTimestamp);
    }
  }
}
