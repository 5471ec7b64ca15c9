/*
 * Holds one feature setting as a three-field protocol buffer message: a string in field 1, a
 * boolean in field 2 and an int32 in field 3. computeSerializedSize and writeTo skip the same
 * default values (empty string, false, zero), so the size reported matches the bytes written.
 * mergeFrom reads those fields back and skips unknown ones.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FeatureFlag extends MessageNano {

    public String url = "";
    public boolean enabled = false;
    public int mode = 0;

    public FeatureFlag() {
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, url);
        }
        // A true flag costs two bytes, one tag byte plus one value byte; false is left off the
        // wire entirely and reads back as the default.
        if (enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
        }
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, mode);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (;;) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number shifted left three bits plus the wire type: 10 is field
            // 1 length-delimited, 16 is field 2 varint, and 24 is field 3 varint.
            if (tag == 10) {
                url = input.readString();
            } else if (tag == 16) {
                enabled = input.readBool();
            } else if (tag == 24) {
                // The local shadows the field, so the store below needs this.mode. A value outside
                // 0 to 6 is read and dropped, leaving the field as it was.
                int mode = input.readInt32();
                switch (mode) {
                    default:
                        break;

                    case 0:
                        /* fallthrough */
                    case 1:
                        /* fallthrough */
                    case 2:
                        /* fallthrough */
                    case 3:
                        /* fallthrough */
                    case 4:
                        /* fallthrough */
                    case 5:
                        /* fallthrough */
                    case 6:
                        this.mode = mode;
                        break;
                }
            } else {
                // Unknown fields are skipped. A false result ends parsing and keeps the fields
                // read so far.
                if (WireFormatNano.parseUnknownField(input, tag)) {
                    continue;
                }
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if (!url.equals("")) {
            out.writeString(1, url);
        }
        if (enabled) {
            out.writeBool(2, enabled);
        }
        if (mode != 0) {
            out.writeInt32(3, mode);
        }
        super.writeTo(out);
    }
}
