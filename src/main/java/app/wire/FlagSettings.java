/*
 * Serializes a mode, a boolean and a level as protobuf varint fields 1 to 3, writing only fields
 * that differ from 0 or false. It reads them back and discards numbers outside each field's
 * accepted range.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FlagSettings extends MessageNano {
  public int mode = 0;
  public boolean enabled = false;
  public int level = 0;

  public FlagSettings() {
    cachedSize = -1;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.mode != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
    }
    if (this.enabled) {
      size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
    }
    if (this.level != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.level);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      }
      if (tag == 8) {
        // Only 0, 1 and 2 are accepted for mode; any other value, such as 7, is consumed from the
        // input and dropped, leaving mode as it was before the call.
        int value = input.readInt32();
        if (value == 0 || value == 1 || value == 2) {
          this.mode = value;
        }
      } else if (tag == 16) {
        this.enabled = input.readBool();
      } else if (tag == 24) {
        int value = input.readInt32();
        // Level accepts 0 through 4; a value outside that range leaves the field unchanged, so
        // reading 5 after an earlier 2 keeps 2.
        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
          this.level = value;
        }
      } else if (!WireFormatNano.parseUnknownField(input, tag)) {
        return this;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.mode != 0) {
      output.writeInt32(1, this.mode);
    }
    if (this.enabled) {
      output.writeBool(2, this.enabled);
    }
    if (this.level != 0) {
      output.writeInt32(3, this.level);
    }
    super.writeTo(output);
  }
}
