/*
 * Builds the netty client for one connection attempt. start creates a single-thread event loop
 * group and a bootstrap on it, then hands the bootstrap to connector and the group to closer.
 * group, connector and closer stay null until start runs.
 */
package channel;

import app.proto.NanoFrameEncoder;
import closer.ChannelCloser;
import connector.ChannelConnector;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * The netty client of one live connection attempt: frame codec plus the message handler, one
 * event loop thread; connector opens the socket and closer shuts it all down.
 */
public class NettyBootstrap {
    /**
     * A connect attempt fails after 10 000 ms.
     */
    public static final int CONNECT_TIMEOUT_MS = 10000;

    public final MessageHandler handler = new MessageHandler();
    public NioEventLoopGroup group;
    public ChannelConnector connector;
    public ChannelCloser closer;

    public void start() {
        group = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        // Inbound bytes pass FrameDecoder and then handler, and writes from
                        // handler go out through NanoFrameEncoder. The same handler instance is
                        // added to each channel's pipeline.
                        channel.pipeline().addLast(new FrameDecoder(), new NanoFrameEncoder(), handler);
                    }
                });
        connector = new ChannelConnector(bootstrap);
        closer = new ChannelCloser(group);
    }
}
