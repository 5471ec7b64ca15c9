/*
 * Holds one event as six plain fields and converts it to and from protobuf wire bytes through the
 * nano runtime. computeSerializedSize and writeTo walk the same fields in the same order. Both
 * skip any field that still holds its default ("" or 0), so the size the runtime caches matches
 * the bytes written. mergeFrom reads tags back into the same fields until the input ends, and a
 * repeated tag overwrites the earlier value.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EventRecord extends MessageNano {
  public String name = "";
  public long startTime = 0L;
  public long endTime = 0L;
  public String source = "";
  public String target = "";
  public String detail = "";

  public EventRecord() {
    // A negative cached size tells the runtime the size has not been computed yet, so the first
    // size request computes it.
    cachedSize = -1;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
    }
    if (this.startTime != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.startTime);
    }
    if (this.endTime != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(3, this.endTime);
    }
    if (!this.source.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
    }
    if (!this.target.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.target);
    }
    if (!this.detail.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.detail);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Each tag is the field number shifted left three bits plus the wire type: 10 is field 1 as
      // a length-delimited string, and 16 is field 2 as a varint.
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      }
      if (tag == 10) {
        this.name = input.readString();
      } else if (tag == 16) {
        this.startTime = input.readUInt64();
      } else if (tag == 24) {
        this.endTime = input.readUInt64();
      } else if (tag == 34) {
        this.source = input.readString();
      } else if (tag == 42) {
        this.target = input.readString();
      } else if (tag == 50) {
        this.detail = input.readString();
      } else if (!WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!this.name.equals("")) {
      output.writeString(1, this.name);
    }
    if (this.startTime != 0L) {
      output.writeUInt64(2, this.startTime);
    }
    if (this.endTime != 0L) {
      output.writeUInt64(3, this.endTime);
    }
    if (!this.source.equals("")) {
      output.writeString(4, this.source);
    }
    if (!this.target.equals("")) {
      output.writeString(5, this.target);
    }
    if (!this.detail.equals("")) {
      output.writeString(6, this.detail);
    }
    super.writeTo(output);
  }
}
