package app.netty;

import com.google.protobuf.nano.MessageNano;

import app.proto.FrameConstants;
import app.wire2.ConfigMessage;

import buffer.OutputBuffer;

import channel.MessageChannel;

import io.netty.channel.h_2;
import io.netty.handler.codec.b_2;

@h_2.a_2 public class ProtoEncoder extends b_2 { @Override
  public void b(MessageChannel ctx, Object msg, OutputBuffer out) throws Exception { byte[] body = MessageNano.toByteArray((ConfigMessage) msg); out.writeByte(1); out.writeBytes(FrameConstants.MAGIC_BYTES); out.writeBytes(new byte[8]); out.writeInt(body.length); out.writeBytes(body); } }
