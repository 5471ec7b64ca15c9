/*
 * Declares no members; SocketChannelConfig's constructor takes it as the channel.
 */
package app.net.socket;

import io.netty.channel.e_2;

public interface SocketChannelContext extends e_2 {

}
