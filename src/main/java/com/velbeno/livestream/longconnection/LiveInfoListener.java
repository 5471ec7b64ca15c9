package com.velbeno.livestream.longconnection;

import liveinfo.ServerInfo;

/**
 * Told which server the live connection is talking to.
 */
public interface LiveInfoListener {
    void onServerInfo(ServerInfo serverInfo);
}
