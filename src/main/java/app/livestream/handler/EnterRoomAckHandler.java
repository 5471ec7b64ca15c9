package app.livestream.handler;

import android.os.SystemClock;

import app.livestream.dispatch.HeartbeatTask;

import com.velbeno.livestream.longconnection.LiveConnection;
import com.velbeno.utility.AppConstants;

import kt.livestream.proto.livestream.nano.LiveStreamProto.SCEnterRoomAck;

import reconnect.ReconnectAction;

public class EnterRoomAckHandler extends BaseMessageHandler<SCEnterRoomAck> {

  public EnterRoomAckHandler(LiveConnection connection) {
    super(connection);
  }

  @Override
  public void handleMessage(SCEnterRoomAck ack) {
    LiveConnection connection = this.connection;
    // Without an open channel nothing happens, because the heartbeat is registered on it.
    if (connection.channelHolder != null) {
      // record when stage 300 was reached
      int code = 300;
      connection.eventTimes.put(code, SystemClock.elapsedRealtime());
      // The room is entered: from now on the connection counts as connected.
      connection.onConnected();
      // fill value from ack
      connection.minReconnectMs = ack.minReconnectMs;
      connection.maxReconnectMs = ack.maxReconnectMs;
      connection.heartbeatIntervalMs = ack.heartbeatIntervalMs;
      int mode = AppConstants.mode;
      // restart the heartbeat
      HeartbeatAckHandler handler = new HeartbeatAckHandler();
      // A new handler is registered under 101 on every ack, before the new heartbeat task is
      // queued.
      connection.channelHolder.handler.registry.register(101, handler);
      // The previous task is removed first so that only one heartbeat task stays queued for this
      // connection.
      if (connection.heartbeatTask != null) {
        connection.worker.remove(connection.heartbeatTask);
      }
      handler.listener = new ReconnectAction(connection);
      connection.heartbeatTask = new HeartbeatTask(connection, handler);
      connection.worker.execute(connection.heartbeatTask);

      // Listeners run on the main handler, after the reconnect bounds and heartbeat interval are
      // already stored.
      this.connection.handler.post(new EnterRoomAckDispatch(this, ack));
    }
  }
}
