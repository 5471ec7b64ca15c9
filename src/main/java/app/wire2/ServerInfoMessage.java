/*
 * Encodes and decodes the server info as a protobuf message of two UTF-8 string fields, 1 address
 * and 2 name, each left out of the output when empty. Both fields must stay non-null for the
 * equals checks, which clear ensures after construction. mergeFrom keeps reading tags until the
 * end of the input, replacing a field each time it appears and skipping unknown ones.
 */
package app.wire2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Which server the long connection reached (payload type 105): its address and name.
 */
public final class ServerInfoMessage extends MessageNano {
    public String address;
    public String name;

    public ServerInfoMessage() {
        clear();
    }

    public ServerInfoMessage clear() {
        address = "";
        name = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.address.equals("")) {
            // The cost is the tag, a length varint and the UTF-8 bytes, so a 12-byte address costs
            // 1 + 1 + 12 = 14. A string over 127 bytes needs a 2-byte length.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.address);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.address.equals("")) {
            output.writeString(1, this.address);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        super.writeTo(output);
    }

    @Override
    public ServerInfoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2).
                case 10:
                    this.address = input.readString();
                    break;
                case 18:
                    this.name = input.readString();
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
