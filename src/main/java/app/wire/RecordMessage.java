/*
 * Maps six public fields to and from the protocol buffer wire format through the nano runtime.
 * mergeFrom decodes tagged fields into them, writeTo encodes each field that is not at its
 * default, and computeSerializedSize predicts the length of that same output. Fields 1 to 3 are
 * strings, 4 is a 32-bit varint, 5 is a bool and 6 is a 64-bit varint.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecordMessage extends MessageNano {
    public String key = "";
    public String value = "";
    public String category = "";
    public int level = 0;
    public boolean flag = false;
    public long timestamp = 0;

    public RecordMessage() {
        // A size of -1 marks the serialized length as not yet computed.
        cachedSize = -1;
    }

    /**
     * Each tag is the field number shifted left three bits plus the wire type, so 10 is field 1
     * length-delimited and 40 is field 5 varint. Tag 0 means the input is exhausted. A field seen
     * twice keeps its last value, and fields absent from the input keep whatever they held.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                key = input.readString();
                continue;
            }
            if (tag == 18) {
                value = input.readString();
                continue;
            }
            if (tag == 26) {
                category = input.readString();
                continue;
            }
            if (tag == 32) {
                level = input.readUInt32();
                continue;
            }
            if (tag == 40) {
                flag = input.readBool();
                continue;
            }
            if (tag == 48) {
                timestamp = input.readUInt64();
                continue;
            }
            // Skips an unrecognized field; a false result ends parsing with the fields read so
            // far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!key.equals("")) {
            output.writeString(1, key);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        if (!category.equals("")) {
            output.writeString(3, category);
        }
        if (level != 0) {
            output.writeUInt32(4, level);
        }
        if (flag) {
            output.writeBool(5, flag);
        }
        if (timestamp != 0) {
            output.writeUInt64(6, timestamp);
        }
        super.writeTo(output);
    }

    /**
     * Must test the same conditions as writeTo. For example, key "ab" alone gives 1 tag byte, 1
     * length byte and 2 data bytes, for a total of 4.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        if (!category.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, category);
        }
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, level);
        }
        if (flag) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, flag);
        }
        if (timestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, timestamp);
        }
        return size;
    }

}
