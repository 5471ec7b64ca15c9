/*
 * Netty encoder that writes each ConfigMessage as a 16-byte header followed by its serialised
 * bytes; being shareable, it keeps no state between calls.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.ConfigMessage;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

@ChannelHandler.Sharable
public class NanoFrameEncoder extends MessageToByteEncoder<Object> {

    @Override
    public void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception {
        byte[] bytes = MessageNano.toByteArray((ConfigMessage) msg);
        out.writeByte(1);
        out.writeBytes(FrameConstants.MAGIC_BYTES);
        out.writeBytes(new byte[8]);
        // Netty writes this int big-endian; it counts only the body bytes after the header.
        out.writeInt(bytes.length);
        out.writeBytes(bytes);
    }

}
