package transport;

import com.google.protobuf.nano.MessageNano;

import app.proto.MessageRegistry;
import io.netty.channel.Channel;

/**
 * The socket channel of a live long connection, as seen by message handlers: sends registered nano
 * messages as frames.
 */
public class MessageChannel {
    public final Channel channel;

    public MessageChannel(Channel channel) {
        this.channel = channel;
    }

    public void send(MessageNano message) {
        if (channel != null && channel.isActive()) {
            channel.writeAndFlush(MessageRegistry.toPayload(message));
        }
    }
}
