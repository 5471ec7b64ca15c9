package channel;

import app.proto.FrameConstants;
import app.wire2.ConfigMessage;
import com.google.protobuf.nano.MessageNano;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * Cuts the byte stream into frames as NanoFrameEncoder writes them (a version byte, the magic, 8
 * reserved bytes, the body length, the body) and parses each body as a ConfigMessage.
 */
public class FrameDecoder extends ByteToMessageDecoder {
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < FrameConstants.FRAME_LENGTH) {
            return;
        }
        in.markReaderIndex();
        in.skipBytes(FrameConstants.FRAME_LENGTH - 4);
        int length = in.readInt();
        if (in.readableBytes() < length) {
            in.resetReaderIndex();
            return;
        }
        byte[] body = new byte[length];
        in.readBytes(body);
        out.add(MessageNano.mergeFrom(new ConfigMessage(), body));
    }
}
