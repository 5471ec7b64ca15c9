package closer;

import io.netty.channel.EventLoopGroup;

/** Shuts down the event loop of a live connection attempt. */
public class ChannelCloser {
    public final EventLoopGroup group;

    public ChannelCloser(EventLoopGroup group) {
        this.group = group;
    }

    public void close() {
        group.shutdownGracefully();
    }
}
