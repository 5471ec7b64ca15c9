/*
 * Encodes and decodes a device record of strings, two unsigned 32-bit integers and two flags in
 * protobuf wire format. Fields holding their defaults (empty string, zero, false) are left out of
 * both the size count and the output. computeSerializedSize and writeTo must therefore keep
 * identical conditions and field numbers, or an enclosing message will carry a wrong length
 * prefix.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceInfo extends MessageNano {
  public String model = "";
  public String manufacturer = "";
  public int width = 0;
  public int height = 0;
  public boolean rooted = false;
  public boolean emulator = false;
  public String carrier = "";

  public DeviceInfo() { cachedSize = -1; }

  @Override public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!model.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, model);
    if (!manufacturer.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, manufacturer);
    if (width != 0) size += CodedOutputByteBufferNano.computeUInt32Size(3, width);
    if (height != 0) size += CodedOutputByteBufferNano.computeUInt32Size(4, height);
    if (rooted) size += CodedOutputByteBufferNano.computeBoolSize(5, rooted);
    if (emulator) size += CodedOutputByteBufferNano.computeBoolSize(6, emulator);
    if (!carrier.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, carrier);
    return size;
  }

  @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    for (;;) {
      int tag = input.readTag();
      // Varint fields use wire type 0, so 24 and 32 are fields 3 and 4, and 40 and 48 are fields 5
      // and 6; string fields use wire type 2, giving 58 for field 7.
      switch (tag) {
        case 0: return this;
        case 10: model = input.readString(); break;
        case 18: manufacturer = input.readString(); break;
        case 24: width = input.readUInt32(); break;
        case 32: height = input.readUInt32(); break;
        case 40: rooted = input.readBool(); break;
        case 48: emulator = input.readBool(); break;
        case 58: carrier = input.readString(); break;
        // Unknown tags are skipped and parsing continues; a false return, as for an end-group tag,
        // stops parsing and keeps the fields read so far.
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this; break;
      }
    }
  }

  @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!model.equals("")) output.writeString(1, model);
    if (!manufacturer.equals("")) output.writeString(2, manufacturer);
    if (width != 0) output.writeUInt32(3, width);
    if (height != 0) output.writeUInt32(4, height);
    if (rooted) output.writeBool(5, rooted);
    if (emulator) output.writeBool(6, emulator);
    if (!carrier.equals("")) output.writeString(7, carrier);
    super.writeTo(output);
  }
}
