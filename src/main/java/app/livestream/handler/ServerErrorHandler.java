/*
 * Handles server error messages on the connection's worker: the error code is stored in
 * connection.lastErrorCode first, then a ServerErrorDispatch is posted to the connection's handler
 * to notify the listener.
 */
package app.livestream.handler;

import app.wire2.ErrorMessage;

import com.velbeno.livestream.longconnection.LiveConnection;

public class ServerErrorHandler extends BaseMessageHandler<ErrorMessage> {

  public ServerErrorHandler(LiveConnection connection) {
    super(connection);
  }

  @Override
  public void handleMessage(ErrorMessage error) {
    connection.lastErrorCode = error.code;
    this.connection.handler.post(new ServerErrorDispatch(this, error));
  }

  /**
   * True for exactly the five listed codes and false for any other; handleMessage does not consult
   * it.
   */
  public static boolean isFatalErrorCode(int errorCode) {
    switch (errorCode) {
      case 607:
      case 1016013001:
      case 1016022002:
      case 1016022003:
      case 1016022004:
        return true;
      default:
        return false;
    }
  }
}
