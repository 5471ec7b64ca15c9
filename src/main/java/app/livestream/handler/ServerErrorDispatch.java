/*
 * Reports a server error to the connection's exceptionListener, building a ServerException from
 * the message's code, subCode and message; with no listener set, the error goes no further here.
 * ServerErrorHandler creates it from the worker.
 */
package app.livestream.handler;

import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.exception.ServerException;

import app.wire2.ErrorMessage;

import com.velbeno.utility.AppConstants;

// Runnable posted to the connection's handler
public class ServerErrorDispatch implements Runnable {
  public final ServerErrorHandler outer;
  public final ErrorMessage error;

  public ServerErrorDispatch(ServerErrorHandler outer, ErrorMessage error) {
    this.outer = outer;
    this.error = error;
  }

  @Override
  public void run() {
    int code = error.code;
    String msg = error.message;
    int extra = error.subCode;
    int mode = AppConstants.mode;
    // Read once, so the null check and the call use the same listener.
    OnConnectionExceptionListener listener = outer.connection.exceptionListener;
    if (listener != null) {
      listener.onServerException(new ServerException(error.code, error.subCode, error.message));
    }
  }
}
