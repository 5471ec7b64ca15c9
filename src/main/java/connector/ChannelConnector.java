package connector;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;

/** Opens the socket of a live connection. */
public class ChannelConnector {
    public final Bootstrap bootstrap;

    public ChannelConnector(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    public ChannelFuture connect(String host, int port) {
        return bootstrap.connect(host, port);
    }
}
