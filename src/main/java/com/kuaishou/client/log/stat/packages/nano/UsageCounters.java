/*
 * Holds a start and an end value as two 64-bit protobuf nano fields, numbered 1 and 2. Zero is the
 * default for both and is never written, so after parsing, a zero value cannot be told apart from
 * a missing one.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UsageCounters extends MessageNano {
    public long startTime;
    public long endTime;

    public UsageCounters() {
        startTime = 0;
        endTime = 0;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each set field costs a one-byte tag plus its varint. For example, startTime = 300 adds 1
        // + 2 = 3 bytes.
        if (startTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, startTime);
        }
        if (endTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, endTime);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 is field 2, both varint. A repeated tag overwrites
                // the earlier value.
                case 8:
                    startTime = input.readInt64();
                    break;
                case 16:
                    endTime = input.readInt64();
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (startTime != 0) {
            output.writeInt64(1, startTime);
        }
        if (endTime != 0) {
            output.writeInt64(2, endTime);
        }
        super.writeTo(output);
    }
}
