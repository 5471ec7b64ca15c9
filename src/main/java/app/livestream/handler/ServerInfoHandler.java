/*
 * Moves each server info message from the worker to the connection's handler by posting a
 * ServerInfoDispatch.
 */
package app.livestream.handler;

import app.wire2.ServerInfoMessage;

import com.velbeno.livestream.longconnection.LiveConnection;

public class ServerInfoHandler extends BaseMessageHandler<ServerInfoMessage> {

  public ServerInfoHandler(LiveConnection connection) {
    super(connection);
  }

  @Override
  public void handleMessage(ServerInfoMessage message) {
    this.connection.handler.post(new ServerInfoDispatch(this, message));
  }
}
