/*
 * Hands a ServerInfo made from the message's address and name to the connection's
 * liveInfoListener, if one is set; ServerInfoHandler posts it to the connection's handler.
 */
package app.livestream.handler;

import com.velbeno.livestream.longconnection.LiveInfoListener;

import app.wire2.ServerInfoMessage;

import liveinfo.ServerInfo;

// Runnable posted to the connection's handler
public class ServerInfoDispatch implements Runnable {
  public final ServerInfoHandler outer;
  public final ServerInfoMessage info;

  public ServerInfoDispatch(ServerInfoHandler outer, ServerInfoMessage info) {
    this.outer = outer;
    this.info = info;
  }

  @Override
  public void run() {
    // Read once, so the check and the call see the same listener.
    LiveInfoListener listener = outer.connection.liveInfoListener;
    if (listener != null) {
      listener.onServerInfo(new ServerInfo(info.address, info.name));
    }
  }
}
