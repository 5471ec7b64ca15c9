/*
 * Encodes an int code that parsing limits to 0 through 9 (field 1), an optional HeaderMessage
 * sub-message (field 2), and two unsigned 64-bit counters (fields 3 and 4). A zero value or a null
 * header is left out of both the size and the output. Both methods check the same conditions in
 * the same order.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatsMessage extends MessageNano {
    public int code;
    public HeaderMessage header;
    public long count;
    public long total;

    public StatsMessage() {
        this.code = 0;
        this.header = null;
        this.count = 0L;
        this.total = 0L;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
        }
        // count and total are unsigned 64-bit on the wire. Values past Long.MAX_VALUE therefore
        // show up negative here, but they are still non-zero and are still written.
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.count);
        }
        return this.total != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(4, this.total) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                int realCode = input.readInt32();
                // A code outside 0 to 9 is consumed but ignored, leaving the previous value. For
                // example, 12 on the wire keeps code at whatever it held before.
                switch (realCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        this.code = realCode;
                        break;
                    default:
                        break;
                }
            } else if (tag == 18) {
                // The header is created the first time field 2 appears and is reused afterwards. A
                // second field-2 entry is therefore merged into the same object instead of
                // replacing it.
                if (this.header == null) {
                    this.header = new HeaderMessage(1);
                }
                input.readMessage(this.header);
            } else if (tag == 24) {
                this.count = input.readUInt64();
            } else if (tag == 32) {
                this.total = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (this.header != null) {
            output.writeMessage(2, this.header);
        }
        if (this.count != 0) {
            output.writeUInt64(3, this.count);
        }
        if (this.total != 0) {
            output.writeUInt64(4, this.total);
        }
        super.writeTo(output);
    }
}
