/*
 * Encodes and decodes the heartbeat answer as a protobuf message whose fields 1 and 2 hold the
 * client and server times as uint64 varints, each left out of the output when zero.
 * computeSerializedSize and writeTo test the same zero conditions, which keeps the cached size
 * equal to the bytes written. mergeFrom stops at the end of the input and skips fields it does not
 * know.
 */
package app.wire2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Server answer to a client heartbeat (payload type 101): the client time the heartbeat carried and
 * the server time it was answered, both in ms.
 */
public final class HeartbeatAck extends MessageNano {
    public long clientTimestamp;
    public long serverTimestamp;

    public HeartbeatAck() {
        clear();
    }

    public HeartbeatAck clear() {
        clientTimestamp = 0L;
        serverTimestamp = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.clientTimestamp != 0L) {
            // Each varint byte holds 7 bits, so a time between 2^35 and 2^42 takes 6 bytes, or 7
            // with the tag.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.clientTimestamp);
        }
        if (this.serverTimestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.serverTimestamp);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.clientTimestamp != 0L) {
            output.writeUInt64(1, this.clientTimestamp);
        }
        if (this.serverTimestamp != 0L) {
            output.writeUInt64(2, this.serverTimestamp);
        }
        super.writeTo(output);
    }

    @Override
    public HeartbeatAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // The unsigned read fills all 64 bits of the long, so a value above
                    // Long.MAX_VALUE comes back negative.
                    this.clientTimestamp = input.readUInt64();
                    break;
                case 16:
                    this.serverTimestamp = input.readUInt64();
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
