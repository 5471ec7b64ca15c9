/*
 * Shareable Netty encoder that frames a ConfigMessage: a byte 1, then MAGIC_BYTES, eight zero
 * bytes, the body length as a big-endian int, and finally the protobuf-nano body.
 */
package app.netty;

import com.google.protobuf.nano.MessageNano;

import app.proto.FrameConstants;
import app.wire2.ConfigMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

@ChannelHandler.Sharable public class ProtoEncoder extends MessageToByteEncoder<Object> { @Override
  public void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception { byte[] body = MessageNano.toByteArray((ConfigMessage) msg); out.writeByte(1); out.writeBytes(FrameConstants.MAGIC_BYTES); out.writeBytes(new byte[8]); out.writeInt(body.length); out.writeBytes(body); } }
