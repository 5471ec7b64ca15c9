package channel;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.common.netty.client.handler.listener.ChannelErrorListener;

import app.proto.MessageRegistry;
import app.rpc.MessageCallback;
import app.wire2.ConfigMessage;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import transport.MessageChannel;

/**
 * The last stage of a live connection's pipeline: hands each frame to the handler registered for
 * its type, failures to the error listener (adapter) and the end of the channel to dispatcher.
 */
public class MessageHandler extends SimpleChannelInboundHandler<ConfigMessage> {
    public final HandlerRegistry registry = new HandlerRegistry();
    public ChannelErrorListener adapter;
    /** Run when the channel goes inactive. */
    public Runnable dispatcher;

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void channelRead0(ChannelHandlerContext ctx, ConfigMessage message) {
        MessageCallback handler = registry.handlers.get(message.mode);
        if (handler != null) {
            MessageNano payload = MessageRegistry.parsePayload(message);
            handler.onResult(new MessageChannel(ctx.channel()), payload);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        if (dispatcher != null) {
            dispatcher.run();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        if (adapter != null) {
            adapter.onChannelError(cause);
        }
        ctx.close();
    }
}
