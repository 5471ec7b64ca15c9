/*
 * Holds nine scalar fields of one protobuf message and converts them to and from the nano wire
 * format. computeSerializedSize and writeTo walk the fields in field-number order and skip each
 * field still at its default, so a blank message encodes to no bytes. mergeFrom reads tags until
 * input ends and overwrites whichever fields appear. The two writing methods must keep identical
 * skip conditions, because the size from computeSerializedSize is what the output written by
 * writeTo is expected to fill.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Detail extends MessageNano {

  /**
   * Volatile, so a thread that sees it non-null also sees the finished array.
   */
  public static volatile Detail[] EMPTY_ARRAY;
  public String name = "";
  public String type = "";
  public int width = 0;
  public int height = 0;
  public boolean visible = false;
  public float weight = 0.0F;
  public boolean locked = false;
  public int priority = 0;
  public String description = "";

  public Detail() {
    // -1 marks the encoded size as not yet computed.
    cachedSize = -1;
  }

  /**
   * The unlocked test skips the lock once the array exists, and the second test inside the lock
   * stops two racing threads from each creating one.
   */
  public static Detail[] emptyArray() {
    if (EMPTY_ARRAY == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (EMPTY_ARRAY == null) {
          EMPTY_ARRAY = new Detail[0];
        }
      }
    }
    return EMPTY_ARRAY;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
    }
    if (!this.type.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
    }
    if (this.width != 0) {
      // width and height are read as uint32 into a signed int, so values above 2^31-1 appear
      // negative here; computeUInt32Size still counts at most 5 varint bytes for them.
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.width);
    }
    if (this.height != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.height);
    }
    if (this.visible) {
      size += CodedOutputByteBufferNano.computeBoolSize(5, this.visible);
    }
    // Comparing bit patterns means -0.0F (bits 0x80000000) is still written; only +0.0F counts as
    // the default.
    if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(6, this.weight);
    }
    if (this.locked) {
      size += CodedOutputByteBufferNano.computeBoolSize(7, this.locked);
    }
    if (this.priority != 0) {
      // priority is int32, so a negative value is sign-extended: -1 costs 1 tag byte plus 10
      // varint bytes, 11 in all.
      size += CodedOutputByteBufferNano.computeInt32Size(8, this.priority);
    }
    if (!this.description.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.description);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
      // length-delimited (1<<3|2), 24 is field 3 varint, 53 is field 6 fixed32 (6<<3|5). 0 means
      // the input ended.
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      } else if (tag == 10) {
        this.name = input.readString();
      } else if (tag == 18) {
        this.type = input.readString();
      } else if (tag == 24) {
        this.width = input.readUInt32();
      } else if (tag == 32) {
        this.height = input.readUInt32();
      } else if (tag == 40) {
        this.visible = input.readBool();
      } else if (tag == 53) {
        this.weight = input.readFloat();
      } else if (tag == 56) {
        this.locked = input.readBool();
      } else if (tag == 64) {
        this.priority = input.readInt32();
      } else if (tag == 74) {
        this.description = input.readString();
      } else if (!WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano out) throws IOException {
    if (!this.name.equals("")) {
      out.writeString(1, this.name);
    }
    if (!this.type.equals("")) {
      out.writeString(2, this.type);
    }
    if (this.width != 0) {
      out.writeUInt32(3, this.width);
    }
    if (this.height != 0) {
      out.writeUInt32(4, this.height);
    }
    if (this.visible) {
      out.writeBool(5, this.visible);
    }
    if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(0.0F)) {
      out.writeFloat(6, this.weight);
    }
    if (this.locked) {
      out.writeBool(7, this.locked);
    }
    if (this.priority != 0) {
      out.writeInt32(8, this.priority);
    }
    if (!this.description.equals("")) {
      out.writeString(9, this.description);
    }
    super.writeTo(out);
  }

}
