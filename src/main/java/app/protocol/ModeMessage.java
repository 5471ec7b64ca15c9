/*
 * Serializes and parses a message holding one int in field 1, which is omitted when 0 and, on
 * read, accepted only as 0, 1 or 2.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ModeMessage extends MessageNano {
    public int mode; // int32

    public ModeMessage() {
        this.mode = 0;

        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero is the default and writes no bytes, so a fresh instance serializes to nothing from
        // this field.
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                // Tag 8 is field 1 as a varint; a value outside 0..2 is consumed but ignored, so
                // mode keeps its prior value.
                int temp = input.readInt32();
                switch (temp) {
                    case 0:
                    case 1:
                    case 2:
                        this.mode = temp;
                        break;
                }
            } else {
                // Unrecognised fields are skipped; an end-group tag makes it return early.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.mode != 0) {
            output.writeInt32(1, this.mode);
        }
        super.writeTo(output);
    }
}
