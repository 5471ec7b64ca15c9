/*
 * Encodes and decodes the server's error as a protobuf message: field 1 code and field 2 subCode
 * as int32 varints, and field 3 message as a UTF-8 string. A zero number or an empty message is
 * not written. Decoding input that lacks a field leaves that field as it was, which after clear is
 * its default. Unknown fields are skipped until readTag returns 0 at the end of the input.
 */
package app.wire2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Error the long-connection server reports (payload type 103): code, sub code and message text.
 */
public final class ErrorMessage extends MessageNano {
    public int code;
    public int subCode;
    public String message;

    public ErrorMessage() {
        clear();
    }

    public ErrorMessage clear() {
        code = 0;
        subCode = 0;
        message = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.subCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.subCode);
        }
        // A null message would throw here; clear starts it as the empty string.
        if (!this.message.equals("")) {
            // The cost is the tag, a length varint and the UTF-8 bytes, so a 7-character ASCII
            // text costs 1 + 1 + 7 = 9 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (this.subCode != 0) {
            output.writeInt32(2, this.subCode);
        }
        if (!this.message.equals("")) {
            output.writeString(3, this.message);
        }
        super.writeTo(output);
    }

    @Override
    public ErrorMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.code = input.readInt32();
                    break;
                case 16:
                    this.subCode = input.readInt32();
                    break;
                case 26:
                    // A repeated field 3 in the input overwrites the earlier value, so the last
                    // one wins.
                    this.message = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
