/*
 * Describes usage over a period as a protocol buffer nano message: byte counters, time values,
 * three enum-like ints, two flags and a repeated list of ClientInfo entries in field 5. mergeFrom
 * reads tags until the input ends, limits each of mode, state and priority to 0 to 2, and appends
 * every run of field-5 entries to items. computeSerializedSize and writeTo visit fields 1 to 12 in
 * the same order with the same default checks, so the cached size stays equal to the bytes
 * written.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UsageReport extends MessageNano {

    public int mode;
    /**
     * The counters and time values are longs carried as unsigned 64-bit varints, so a negative
     * value still round-trips but costs ten bytes.
     */
    public long totalBytes;
    public long rxBytes;
    public long txBytes;
    public ClientInfo[] items;
    public boolean enabled;
    public int state;
    public long startTime;
    public long endTime;
    public int priority;
    public boolean active;
    public long lastSeen;

    public UsageReport() {
        mode = 0;
        totalBytes = 0L;
        rxBytes = 0L;
        txBytes = 0L;
        // items starts as the array ClientInfo.emptyArray returns. mergeFrom never writes into
        // that array; it builds a new array and copies the old entries over.
        items = ClientInfo.emptyArray();
        enabled = false;
        state = 0;
        startTime = 0L;
        endTime = 0L;
        priority = 0;
        active = false;
        lastSeen = 0L;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if (totalBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, totalBytes);
        }
        if (rxBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, rxBytes);
        }
        if (txBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, txBytes);
        }
        // Each non-null entry adds its own length-delimited record under field 5. Null entries are
        // skipped here and in writeTo, keeping both counts equal.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ClientInfo element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
        }
        if (state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, state);
        }
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(9, endTime);
        }
        if (priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, priority);
        }
        if (active) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, active);
        }
        if (lastSeen != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, lastSeen);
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
                // A mode value outside 0 to 2, such as 3, is consumed and dropped, so the field
                // keeps its prior value; state and priority follow the same rule.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        mode = value;
                        break;
                }
                continue;
            }
            if (tag == 16) { totalBytes = input.readUInt64(); continue; }
            if (tag == 24) { rxBytes = input.readUInt64(); continue; }
            if (tag == 32) { txBytes = input.readUInt64(); continue; }
            // Tag 42 is field 5 length-delimited. The library counts the back-to-back run of such
            // entries first, so one new array is built per run. For example, 1 existing item plus
            // a run of 4 yields 5 slots, with slots 1 to 4 filled from the stream.
            if (tag == 42) {
                int repeatedLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                int currentLength = items == null ? 0 : items.length;
                ClientInfo[] updated = new ClientInfo[currentLength + repeatedLength];
                if (currentLength != 0) {
                    System.arraycopy(items, 0, updated, 0, currentLength);
                }
                int index = currentLength;
                // Reading the next tag after each record except the last consumes the repeated tag
                // between entries. The tag after the last record is left for the outer loop.
                for (; index < updated.length - 1; index++) {
                    updated[index] = new ClientInfo();
                    input.readMessage(updated[index]);
                    input.readTag();
                }
                updated[index] = new ClientInfo();
                input.readMessage(updated[index]);
                items = updated;
                continue;
            }
            if (tag == 48) { enabled = input.readBool(); continue; }
            if (tag == 56) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        state = value;
                        break;
                }
                continue;
            }
            if (tag == 64) { startTime = input.readUInt64(); continue; }
            if (tag == 72) { endTime = input.readUInt64(); continue; }
            if (tag == 80) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        priority = value;
                        break;
                }
                continue;
            }
            if (tag == 88) { active = input.readBool(); continue; }
            if (tag == 96) { lastSeen = input.readUInt64(); continue; }
            // Unknown tags are skipped. A false return, which the library gives for an end-group
            // tag, ends the loop early.
            if (!WireFormatNano.parseUnknownField(input, tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (mode != 0) {
            output.writeInt32(1, mode);
        }
        if (totalBytes != 0L) {
            output.writeUInt64(2, totalBytes);
        }
        if (rxBytes != 0L) {
            output.writeUInt64(3, rxBytes);
        }
        if (txBytes != 0L) {
            output.writeUInt64(4, txBytes);
        }
        // Entries are written one by one in array order, each as its own field-5 record, which is
        // the shape mergeFrom expects to append.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ClientInfo element = items[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (enabled) {
            output.writeBool(6, enabled);
        }
        if (state != 0) {
            output.writeInt32(7, state);
        }
        if (startTime != 0L) {
            output.writeUInt64(8, startTime);
        }
        if (endTime != 0L) {
            output.writeUInt64(9, endTime);
        }
        if (priority != 0) {
            output.writeInt32(10, priority);
        }
        if (active) {
            output.writeBool(11, active);
        }
        if (lastSeen != 0L) {
            output.writeUInt64(12, lastSeen);
        }
        super.writeTo(output);
    }
}
