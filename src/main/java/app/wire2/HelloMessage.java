/*
 * Encodes and decodes the hello as a protobuf message: field 1 type as an int32 varint, and fields
 * 2 platform and 3 channel as UTF-8 strings. A zero type or an empty string is left out, so the
 * reader sees the default for that field. writeTo emits the fields in ascending number, and
 * computeSerializedSize must test the same conditions for the cached size to match the output.
 */
package app.wire2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * First message a client sends on a new long connection: connection type, platform and
 * distribution channel of the app.
 */
public final class HelloMessage extends MessageNano {
    public int type;
    public String platform;
    public String channel;

    public HelloMessage() {
        clear();
    }

    public HelloMessage clear() {
        type = 0;
        platform = "";
        channel = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        // platform and channel must be non-null for these equals calls; clear starts both as empty
        // strings.
        if (!this.platform.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.platform);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.channel);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (!this.platform.equals("")) {
            output.writeString(2, this.platform);
        }
        if (!this.channel.equals("")) {
            output.writeString(3, this.channel);
        }
        super.writeTo(output);
    }

    @Override
    public HelloMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.type = input.readInt32();
                    break;
                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited form a
                // string uses. A field 2 sent as a varint arrives as tag 16 and is skipped as
                // unknown.
                case 18:
                    this.platform = input.readString();
                    break;
                case 26:
                    this.channel = input.readString();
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
