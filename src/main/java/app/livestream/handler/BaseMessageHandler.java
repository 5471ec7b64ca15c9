/*
 * Adapts an RPC MessageCallback so that message handling leaves the calling thread. onResult hands
 * each message to the connection's worker as a task, and that task calls the subclass's
 * handleMessage.
 */
package app.livestream.handler;

import com.google.protobuf.nano.MessageNano;

import app.rpc.MessageCallback;

import com.velbeno.livestream.longconnection.LiveConnection;

import transport.MessageChannel;

public abstract class BaseMessageHandler<T extends MessageNano> implements MessageCallback<T> {

  public final LiveConnection connection;

  public BaseMessageHandler(LiveConnection connection) {
    this.connection = connection;
  }

  /**
   * Final, so no subclass can skip the hop to the worker; the channel argument is ignored.
   */
  @Override
  public final void onResult(MessageChannel channel, final T nano) {
    connection.worker.execute(new Runnable() {
      @Override
      public void run() {
        handleMessage(nano);
      }
    });
  }

  // Runs as a task of the connection's worker.
  public abstract void handleMessage(final T nano);
}
