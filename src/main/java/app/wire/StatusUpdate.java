/*
 * Carries a mode, a timestamp and a status code as a protocol buffer nano message and writes each
 * only when it is nonzero. mergeFrom limits the two enum fields to their accepted ranges and reads
 * the timestamp as an unsigned 64-bit varint. computeSerializedSize and writeTo follow the same
 * field order and zero checks, so the size they report matches the bytes written.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatusUpdate extends MessageNano {

    public int mode;      // 0 / 1 / 2
    public long timestamp;
    public int status;    // 0..8

    public StatusUpdate() {
        mode = 0;
        timestamp = 0L;
        status = 0;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if (timestamp != 0L) {
            // A negative timestamp is encoded as a ten-byte unsigned varint; the size and write
            // methods must both keep using the UInt64 forms to agree.
            size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, status);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            if (tag == 8) {
                int value = input.readInt32();
                // Tag 8 is field 1 as a varint. An out-of-range value such as 5 is consumed but
                // ignored, so mode keeps its previous value.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        mode = value;
                        break;
                }
                continue;
            }
            if (tag == 16) { timestamp = input.readUInt64(); continue; }
            if (tag == 24) {
                int value = input.readInt32();
                // Tag 24 is field 3. status accepts nine values, and anything else, for instance
                // -1, leaves the field unchanged.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        status = value;
                        break;
                }
                continue;
            }
            if (!WireFormatNano.parseUnknownField(input, tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (mode != 0) {
            output.writeInt32(1, mode);
        }
        if (timestamp != 0L) {
            output.writeUInt64(2, timestamp);
        }
        if (status != 0) {
            output.writeInt32(3, status);
        }
        super.writeTo(output);
    }
}
