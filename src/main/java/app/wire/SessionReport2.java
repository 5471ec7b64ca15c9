/*
 * Represents a session summary message with a title, a repeated list of TimeRange entries, five
 * unsigned 64-bit counters, three ints limited to fixed value sets, and a summary string.
 * computeSerializedSize and writeTo visit fields 1 to 11 in the same order with the same default
 * checks, so the size matches the bytes written. mergeFrom overwrites scalar fields but appends to
 * entries, so merging twice collects ranges from both inputs. Each TimeRange is sized, written and
 * parsed by its own methods.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SessionReport2 extends MessageNano {
    public String title;
    /**
     * May be null or hold null slots; sizing and writing skip nulls, and parsing treats a null
     * array as empty.
     */
    public TimeRange[] entries;
    public long rxBytes;
    public long txBytes;
    public long rxPackets;
    public long txPackets;
    public long dropped;
    public int status;
    public int category;
    public int errorCode;
    public String summary;
    
    /**
     * entries starts as the shared zero-length array from TimeRange, so no array is allocated per
     * message and the field is not null after construction.
     */
    public SessionReport2() {
        this.title = "";
        this.entries = TimeRange.emptyArray();
        this.rxBytes = 0L;
        this.txBytes = 0L;
        this.rxPackets = 0L;
        this.txPackets = 0L;
        this.dropped = 0L;
        this.status = 0;
        this.category = 0;
        this.errorCode = 0;
        this.summary = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        // Each non-null entry is counted as a separate length-prefixed field 2; null elements add
        // nothing and are lost on a round trip.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                if (this.entries[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, this.entries[i]);
                }
            }
        }
        if (this.rxBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.rxBytes);
        }
        if (this.txBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.txBytes);
        }
        if (this.rxPackets != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.rxPackets);
        }
        if (this.txPackets != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.txPackets);
        }
        if (this.dropped != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, this.dropped);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.status);
        }
        if (this.category != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.category);
        }
        if (this.errorCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.errorCode);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.summary);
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
            if (tag == 10) {
                this.title = input.readString();
            } else if (tag == 18) {
                // Counts this tag-18 field plus any fields right after it that carry the same tag,
                // so a run of ranges is read in one batch; the count is at least 1.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                // New ranges go after the existing ones. Example: with 2 entries and a run of 3
                // tag-18 fields, the new array has 5 slots, slots 0 and 1 are copied, and slots 2,
                // 3 and 4 are parsed.
                int i = this.entries == null ? 0 : this.entries.length;
                TimeRange[] newArr = new TimeRange[i + length];
                if (i != 0) {
                    System.arraycopy(this.entries, 0, newArr, 0, i);
                }
                // Every element but the last is followed by another tag 18, which readTag consumes
                // here; after the last one, the outer loop reads the next tag.
                for (; i < newArr.length - 1; i++) {
                    newArr[i] = new TimeRange();
                    input.readMessage(newArr[i]);
                    input.readTag();
                }
                newArr[i] = new TimeRange();
                input.readMessage(newArr[i]);
                this.entries = newArr;
            } else if (tag == 24) {
                this.rxBytes = input.readUInt64();
            } else if (tag == 32) {
                this.txBytes = input.readUInt64();
            } else if (tag == 40) {
                this.rxPackets = input.readUInt64();
            } else if (tag == 48) {
                this.txPackets = input.readUInt64();
            } else if (tag == 56) {
                this.dropped = input.readUInt64();
            } else if (tag == 64) {
                // status keeps only 0 to 9; any other value is consumed and dropped, leaving the
                // prior status.
                int val = input.readInt32();
                switch (val) {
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
                        this.status = val;
                        break;
                }
            } else if (tag == 72) {
                // category accepts 0 to 8 and 11 to 16; 9 and 10, like any value outside these,
                // are discarded without changing category.
                int val2 = input.readInt32();
                switch (val2) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        this.category = val2;
                        break;
                }
            } else if (tag == 80) {
                // errorCode is kept only if it is in this fixed set; 1006, for example, is not
                // listed, so it is read and ignored and errorCode keeps its previous value.
                int val3 = input.readInt32();
                switch (val3) {
                    case 0:
                    case 3001:
                    case 4001:
                    case 5001:
                    case 8001:
                    case 11001:
                    case 12001:
                    case 13001:
                    case 14001:
                    case 1008:
                    case 1009:
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1013:
                    case 1014:
                    case 1015:
                    case 2001:
                    case 2002:
                    case 2003:
                    case 2004:
                    case 6001:
                    case 6002:
                    case 6003:
                    case 7001:
                    case 7002:
                    case 7003:
                    case 7004:
                    case 7005:
                    case 7006:
                    case 7007:
                    case 15001:
                    case 15002:
                    case 15003:
                    case 16001:
                    case 16002:
                    case 16003:
                    case 16004:
                    case 16005:
                    case 16006:
                    case 16007:
                    case 16008:
                    case 16009:
                    case 16010:
                        this.errorCode = val3;
                        break;
                }
            } else if (tag == 90) {
                this.summary = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // An end-group tag makes parseUnknownField return false, which ends the merge;
                // other unknown fields are skipped.
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }
        // Mirrors the size loop: each non-null entry becomes its own length-delimited field 2, in
        // array order.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                if (this.entries[i] != null) {
                    output.writeMessage(2, this.entries[i]);
                }
            }
        }
        if (this.rxBytes != 0L) {
            output.writeUInt64(3, this.rxBytes);
        }
        if (this.txBytes != 0L) {
            output.writeUInt64(4, this.txBytes);
        }
        if (this.rxPackets != 0L) {
            output.writeUInt64(5, this.rxPackets);
        }
        if (this.txPackets != 0L) {
            output.writeUInt64(6, this.txPackets);
        }
        if (this.dropped != 0L) {
            output.writeUInt64(7, this.dropped);
        }
        if (this.status != 0) {
            output.writeInt32(8, this.status);
        }
        if (this.category != 0) {
            output.writeInt32(9, this.category);
        }
        if (this.errorCode != 0) {
            output.writeInt32(10, this.errorCode);
        }
        if (!this.summary.equals("")) {
            output.writeString(11, this.summary);
        }
        super.writeTo(output);
    }
}
