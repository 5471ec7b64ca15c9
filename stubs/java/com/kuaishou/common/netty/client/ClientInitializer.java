// Stand-in for the netty client initializer of the maker's long-connection library: sets up a
// probe channel with the app's frame codec (channel.FrameDecoder, app.netty.ProtoEncoder) and a
// handler made by the given factory for each channel.
package com.kuaishou.common.netty.client;

import java.util.function.Supplier;

import app.netty.ProtoEncoder;
import app.wire2.ConfigMessage;
import channel.FrameDecoder;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;

public class ClientInitializer extends ChannelInitializer<SocketChannel> {
    private final Supplier<SimpleChannelInboundHandler<ConfigMessage>> handlerFactory;

    public ClientInitializer(Supplier<SimpleChannelInboundHandler<ConfigMessage>> handlerFactory) {
        this.handlerFactory = handlerFactory;
    }

    @Override
    protected void initChannel(SocketChannel channel) {
        channel.pipeline().addLast(new FrameDecoder(), new ProtoEncoder(), handlerFactory.get());
    }
}
