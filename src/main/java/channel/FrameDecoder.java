package channel;

import app.proto.FrameConstants;
import app.wire2.ConfigMessage;
import com.google.protobuf.nano.MessageNano;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.TooLongFrameException;

import java.util.List;

/**
 * Cuts the byte stream into frames as NanoFrameEncoder writes them (a version byte, the magic, 8
 * reserved bytes, the body length, the body) and parses each body as a ConfigMessage. A negative
 * body length or one over MAX_BODY_LENGTH throws, and the pipeline's handler closes the channel.
 */
public class FrameDecoder extends ByteToMessageDecoder {
    /** The longest body a frame may carry: protobuf-nano's default size limit of a message, 64 MB. */
    public static final int MAX_BODY_LENGTH = 64 << 20;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < FrameConstants.FRAME_LENGTH) {
            return;
        }
        in.markReaderIndex();
        in.skipBytes(FrameConstants.FRAME_LENGTH - 4);
        int length = in.readInt();
        if (length < 0) {
            throw new CorruptedFrameException("negative body length: " + length);
        }
        if (length > MAX_BODY_LENGTH) {
            throw new TooLongFrameException("body length " + length + " exceeds " + MAX_BODY_LENGTH);
        }
        if (in.readableBytes() < length) {
            in.resetReaderIndex();
            return;
        }
        byte[] body = new byte[length];
        in.readBytes(body);
        out.add(MessageNano.mergeFrom(new ConfigMessage(), body));
    }
}
