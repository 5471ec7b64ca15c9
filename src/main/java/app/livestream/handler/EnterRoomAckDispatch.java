/*
 * Calls the connection's enterRoomAckListener with the acknowledgement, or does nothing when no
 * listener is set; EnterRoomAckHandler creates it once the room is entered.
 */
package app.livestream.handler;

import kt.livestream.proto.livestream.nano.LiveStreamProto.SCEnterRoomAck;

// Runnable posted to the connection's handler
public class EnterRoomAckDispatch implements Runnable {
  public final EnterRoomAckHandler handler;
  public final SCEnterRoomAck ack;

  public EnterRoomAckDispatch(EnterRoomAckHandler handler, SCEnterRoomAck ack) {
    this.handler = handler;
    this.ack = ack;
  }

  @Override
  public void run() {
    // The listener is looked up when this runs, not when it is posted.
    if (handler.connection.enterRoomAckListener != null) {
      handler.connection.enterRoomAckListener.onEnterRoomAckReceived(ack);
    }
  }
}
