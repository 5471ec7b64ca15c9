/*
 * Encodes a three-field protobuf nano message: a small coded kind, a string and an unsigned 64-bit
 * timestamp. Sizing and writing skip zero or empty fields the same way, so their results agree.
 * mergeFrom keeps kind only for accepted codes.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TaggedValue extends MessageNano {

    /**
     * Written as signed int32; mergeFrom accepts only 0 to 6.
     */
    public int kind = 0;
    public String value = "";
    public long timestamp = 0;

    public TaggedValue() {
        cachedSize = -1;
    }

    /**
     * Example: kind 3 and value "hi" give 1 tag byte + 1 varint byte = 2 for kind, plus 1 + 1 + 2
     * = 4 for value, for 6.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, timestamp);
        }
        return size;
    }

    public MessageNano mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    // Codes 0 to 6 fall through to the assignment; any other value is dropped and
                    // kind keeps its previous value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            kind = value;
                        default:
                            break;
                    }
                    break;
                }
                case 18: {
                    value = input.readString();
                    break;
                }
                case 24: {
                    timestamp = input.readUInt64();
                    break;
                }
            }
        }
    }

    /**
     * Writes in the same order and with the same tests as computeSerializedSize, then the base
     * class output.
     */
    public void writeTo(
            CodedOutputByteBufferNano output)
            throws IOException {
        if (kind != 0) {
            output.writeInt32(1, kind);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        if (timestamp != 0L) {
            output.writeUInt64(3, timestamp);
        }
        super.writeTo(output);
    }
}
