package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.ConfigMessage;
import buffer.FrameOutput;
import channel.MessageChannel;
import io.netty.channel.h_2;
import io.netty.handler.codec.b_2;

@h_2.a_2
public class NanoFrameEncoder extends b_2 {

    @Override
    public void b(MessageChannel ctx, Object msg, FrameOutput out) throws Exception {
        // Any message that is not a ConfigMessage throws ClassCastException here.
        byte[] bytes = MessageNano.toByteArray((ConfigMessage) msg);
        // The field order must match FrameConstants: the 1 byte, the magic, 8 zero bytes, the body
        // length, then the body.
        out.writeByte(1);
        out.writeBytes(FrameConstants.MAGIC_BYTES);
        out.writeBytes(new byte[8]);
        out.writeInt(bytes.length);
        out.writeBytes(bytes);
    }

}
