/*
 * Encodes and decodes the frame body as a protobuf message with three fields: field 1 mode and
 * field 2 priority as int32 varints, and field 3 payload as length-delimited bytes. A field at its
 * default (zero or an empty array) is left out of the output. computeSerializedSize and writeTo
 * must therefore test the same conditions, or the cached size will not match the bytes written.
 * mergeFrom reads tags until the input ends and skips field numbers it does not know.
 */
package app.wire2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Frame body of the live long connection: mode is the payload type registered in
 * app.proto.MessageRegistry, priority the send priority and payload the encoded message of that type.
 */
public final class ConfigMessage extends MessageNano {
    public int mode;
    public int priority;
    public byte[] payload;

    public ConfigMessage() {
        clear();
    }

    public ConfigMessage clear() {
        mode = 0;
        priority = 0;
        payload = WireFormatNano.EMPTY_BYTES;
        // -1 marks the size as not yet computed, so the next size query recomputes it after a
        // clear.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.mode != 0) {
            // The cost is a tag byte plus a varint: mode 5 costs 1 + 1 = 2 bytes, while a negative
            // mode is sign-extended and costs 1 + 10 = 11.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        }
        if (this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
        }
        if (!java.util.Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.payload);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.mode != 0) {
            output.writeInt32(1, this.mode);
        }
        if (this.priority != 0) {
            output.writeInt32(2, this.priority);
        }
        if (!java.util.Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.payload);
        }
        super.writeTo(output);
    }

    @Override
    public ConfigMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.mode = input.readInt32();
                    break;
                case 16:
                    this.priority = input.readInt32();
                    break;
                case 26:
                    this.payload = input.readBytes();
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
