/*
 * Carries a session event with a small kind code, three unsigned 64-bit values and a label,
 * serialized in protobuf wire format. Zero numbers and the empty label are omitted on write, so
 * they round-trip as their defaults.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SessionEvent extends MessageNano {
  public int kind = 0;
  public long startTime = 0L;
  public long endTime = 0L;
  public long duration = 0L;
  public String label = "";

  public SessionEvent() { cachedSize = -1; }

  @Override public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (kind != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
    if (startTime != 0L) size += CodedOutputByteBufferNano.computeUInt64Size(2, startTime);
    if (endTime != 0L) size += CodedOutputByteBufferNano.computeUInt64Size(3, endTime);
    if (duration != 0L) size += CodedOutputByteBufferNano.computeUInt64Size(4, duration);
    if (!label.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, label);
    return size;
  }

  @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    for (;;) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        // Values outside the known range 0..5 are ignored.
        case 8: { int v = input.readInt32(); if (v >= 0 && v <= 5) kind = v; break; }
        // Java longs are signed, so a value whose top bit is set round-trips unchanged through
        // uint64 but reads as a negative number.
        case 16: startTime = input.readUInt64(); break;
        case 24: endTime = input.readUInt64(); break;
        case 32: duration = input.readUInt64(); break;
        case 42: label = input.readString(); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this; break;
      }
    }
  }

  @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Because kind 0 is never written, a reader cannot tell an explicit 0 from an absent field.
    if (kind != 0) output.writeInt32(1, kind);
    if (startTime != 0L) output.writeUInt64(2, startTime);
    if (endTime != 0L) output.writeUInt64(3, endTime);
    if (duration != 0L) output.writeUInt64(4, duration);
    if (!label.equals("")) output.writeString(5, label);
    super.writeTo(output);
  }
}
