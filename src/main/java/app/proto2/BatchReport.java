/*
 * Protocol buffer message for the nano runtime that describes a batch report. It holds a type, a
 * session id, repeated timestamps, a session name, repeated ReportItem events, a finished flag,
 * and start and end times on field numbers 1–4 and 6–9. A field equal to its default (zero, false,
 * empty string, empty array) is omitted from output, so computeSerializedSize and writeTo must
 * test the same conditions in the same order. mergeFrom reads tags until the input ends and
 * appends repeated values to any existing arrays rather than replacing them.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchReport extends MessageNano {
    public int type;
    public long sessionId;
    public long[] timestamps;
    public String sessionName;
    public ReportItem[] events;
    public boolean finished;
    public long startTime;
    public long endTime;

    public BatchReport() {
        this.type = 0;
        this.sessionId = 0L;
        this.timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
        this.sessionName = "";
        // Creates the shared empty ReportItem array on first use. The second null check inside the
        // lock stops two threads from both creating one, and the volatile field makes the
        // assignment visible to other threads.
        if (ReportItem.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ReportItem.emptyArray == null) {
                    ReportItem.emptyArray = new ReportItem[0];
                }
            }
        }

        this.events = ReportItem.emptyArray;
        this.finished = false;
        this.startTime = 0L;
        this.endTime = 0L;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }



    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }

        if (this.sessionId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.sessionId);
        }

        // Timestamps are written unpacked, one tag per value, and field 3's tag takes one byte,
        // hence length * 1. Example: values 5 and 300 take 1 + 2 varint bytes plus 2 tag bytes, 5
        // bytes in all.
        if (this.timestamps != null && this.timestamps.length > 0) {
            int dataSize = 0;

            int i;
            for(i = 0; i < this.timestamps.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.timestamps[i]);
            }

            size = size + dataSize + this.timestamps.length * 1;
        }

        // sessionName must not be null; equals would throw NullPointerException here and in
        // writeTo.
        if (!this.sessionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.sessionName);
        }

        int j;
        if (this.events != null && this.events.length > 0) {
            for(j = 0; j < this.events.length; ++j) {
                ReportItem event = this.events[j];
                // Null entries are skipped both here and in writeTo, so the computed size matches
                // the bytes actually written.
                if (event != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, event);
                }
            }
        }

        if (this.finished) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.finished);
        }

        if (this.startTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, this.startTime);
        }

        if (this.endTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(9, this.endTime);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, with the same default checks as
        // computeSerializedSize.
        if (this.type != 0) {
            output.writeUInt32(1, this.type);
        }

        if (this.sessionId != 0L) {
            output.writeUInt64(2, this.sessionId);
        }

        if (this.timestamps != null && this.timestamps.length > 0) {
            for(int i = 0; i < this.timestamps.length; ++i) {
                output.writeUInt64(3, this.timestamps[i]);
            }
        }

        if (!this.sessionName.equals("")) {
            output.writeString(4, this.sessionName);
        }

        if (this.events != null && this.events.length > 0) {
            for(int j = 0; j < this.events.length; ++j) {
                ReportItem event = this.events[j];
                if (event != null) {
                    output.writeMessage(6, event);
                }
            }
        }

        if (this.finished) {
            output.writeBool(7, this.finished);
        }

        if (this.startTime != 0L) {
            output.writeUInt64(8, this.startTime);
        }

        if (this.endTime != 0L) {
            output.writeUInt64(9, this.endTime);
        }

        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag;
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 varint, 24 is field 3 varint, 26 is field 3 length-delimited. readTag returns 0 at
            // the end of input.
            switch(tag = input.readTag()) {
                case 0:
                    return this;
                case 8:
                    this.type = input.readUInt32();
                    break;
                case 16:
                    this.sessionId = input.readUInt64();
                    break;
                case 24: {
                    // getRepeatedFieldArrayLength counts the consecutive tag-24 entries starting
                    // with the current one, so the array grows by that many. Example: an existing
                    // [7] with three incoming values becomes a length-4 array that keeps 7 at
                    // index 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.timestamps == null ? 0 : this.timestamps.length;
                    long[] newTimestamps = new long[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.timestamps, 0, newTimestamps, 0, i);
                    }

                    // The loop stops one short and reads the tag only between values, so the tag
                    // after the last value is left for the outer loop's readTag.
                    for(; i < newTimestamps.length - 1; ++i) {
                        newTimestamps[i] = input.readUInt64();
                        input.readTag();
                    }

                    newTimestamps[i] = input.readUInt64();
                    this.timestamps = newTimestamps;
                    break;
                }
                case 26: {
                    // Packed form: the length prefix limits reading to this block. A first pass
                    // counts varints, rewind returns to the start, and a second pass fills the
                    // grown array; popLimit then restores the outer limit.
                    int length = input.readRawVarint32();
                    int oldLimit = input.pushLimit(length);
                    int count = 0;
                    int startPos = input.getPosition();

                    while(input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        ++count;
                    }

                    input.rewindToPosition(startPos);
                    int i = this.timestamps == null ? 0 : this.timestamps.length;
                    long[] newTimestamps = new long[count + i];
                    if (i != 0) {
                        System.arraycopy(this.timestamps, 0, newTimestamps, 0, i);
                    }

                    for(; i < newTimestamps.length; ++i) {
                        newTimestamps[i] = input.readUInt64();
                    }

                    this.timestamps = newTimestamps;
                    input.popLimit(oldLimit);
                    break;
                }
                case 34:
                    this.sessionName = input.readString();
                    break;
                case 50: {
                    // Tag 50 is field 6 length-delimited. Each event gets a fresh ReportItem
                    // filled by readMessage, with the same one-short loop so the trailing tag is
                    // left for the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.events == null ? 0 : this.events.length;
                    ReportItem[] newEvents = new ReportItem[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.events, 0, newEvents, 0, i);
                    }

                    for(; i < newEvents.length - 1; ++i) {
                        newEvents[i] = new ReportItem();
                        input.readMessage(newEvents[i]);
                        input.readTag();
                    }

                    newEvents[i] = new ReportItem();
                    input.readMessage(newEvents[i]);
                    this.events = newEvents;
                    break;
                }
                // Tags 56, 64 and 72 are fields 7, 8 and 9 as varints; a repeated occurrence
                // overwrites the earlier value.
                case 56:
                    this.finished = input.readBool();
                    break;
                case 64:
                    this.startTime = input.readUInt64();
                    break;
                case 72:
                    this.endTime = input.readUInt64();
                    break;
                default:
                    // Unknown fields are skipped; a false return ends parsing and returns the
                    // message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
