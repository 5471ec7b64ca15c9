/*
 * Models a pair of unsigned 64-bit values as fields 1 and 2 of a small protocol buffer message,
 * used as the element type of SessionReport2 entries. Zero values are left out when sizing and
 * writing, and parsing overwrites whichever of the two fields appear. A lazily created shared
 * empty array serves as the starting value for lists of ranges.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TimeRange extends MessageNano {
    
    /**
     * Set only by emptyArray; volatile makes the array visible to other threads once the
     * double-checked initializer publishes it.
     */
    public static volatile TimeRange[] _emptyArray;
    public long start;
    public long end;
    
    public TimeRange() {
        this.start = 0L;
        this.end = 0L;
        this.cachedSize = -1;
    }

    /**
     * Double-checked locking on the runtime's shared lazy-init lock creates the array once, and
     * later calls skip the lock. Sharing it is harmless because a zero-length array has no
     * elements to change.
     */
    public static TimeRange[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TimeRange[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.start != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.start);
        }
        if (this.end != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.end);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varints read as unsigned 64-bit.
            if (tag == 8) {
                this.start = input.readUInt64();
            } else if (tag == 16) {
                this.end = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.start != 0L) {
            output.writeUInt64(1, this.start);
        }
        if (this.end != 0L) {
            output.writeUInt64(2, this.end);
        }
        super.writeTo(output);
    }
}
