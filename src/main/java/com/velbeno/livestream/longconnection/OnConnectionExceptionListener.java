package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.ServerException;

/**
 * Hears failures of a live long connection: the socket channel, the client side (timeouts, retry
 * limit) or an error frame from the server.
 */
public interface OnConnectionExceptionListener {
    void onChannelException(ChannelException exception);

    void onClientException(ClientException exception);

    void onServerException(ServerException exception);
}
