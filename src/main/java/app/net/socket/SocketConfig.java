package app.net.socket;

import channel.ChannelSettings;

/**
 * A {@link ChannelSettings} which is used for Socket channels.
 */
public interface SocketConfig extends ChannelSettings {

}
