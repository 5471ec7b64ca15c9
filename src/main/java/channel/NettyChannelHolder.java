package channel;

import io.netty.channel.Channel;

/** The open channel of a live connection and the bootstrap that made it. */
public class NettyChannelHolder {
    public final NettyBootstrap bootstrap;
    public final Channel channel;
    public final MessageHandler handler;

    public NettyChannelHolder(NettyBootstrap bootstrap, Channel channel) {
        this.bootstrap = bootstrap;
        this.channel = channel;
        this.handler = bootstrap.handler;
    }

    /** Closes the channel and stops its event loop. */
    public void close() {
        if (channel != null) {
            channel.close();
        }
        if (bootstrap.closer != null) {
            bootstrap.closer.close();
        }
    }
}
