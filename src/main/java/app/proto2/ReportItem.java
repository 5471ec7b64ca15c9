/*
 * Nano protocol buffer message for one report entry: key, value, important and hidden flags, start
 * and end times in milliseconds, and an extra string, on field numbers 1, 2 and 6–10. It is the
 * element type of BatchReport's events, and its static emptyArray is the zero-length array
 * BatchReport creates on first use. A field equal to its default is omitted, and
 * computeSerializedSize and writeTo test the same conditions.
 */
package app.proto2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportItem extends MessageNano{
    public String key;
    public String value;
    public boolean important;
    public boolean hidden;
    public long startTimeMs;
    public long endTimeMs;
    public String extra;
    /**
     * Assigned lazily by BatchReport's constructor under the nano runtime's init lock; volatile so
     * other threads see the assignment.
     */
    public static volatile ReportItem[] emptyArray;
    public ReportItem() {
        this.key = "";
        this.value = "";
        this.important = false;
        this.hidden = false;
        this.startTimeMs = 0L;
        this.endTimeMs = 0L;
        this.extra = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // String fields must be non-null, since equals on null throws NullPointerException here
        // and in writeTo.
        if (!this.key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }

        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }

        // Only true is written; a false flag is omitted and reads back as false from the
        // constructor default.
        if (this.important) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.important);
        }

        if (this.hidden) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.hidden);
        }

        if (this.startTimeMs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, this.startTimeMs);
        }

        if (this.endTimeMs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(9, this.endTimeMs);
        }

        if (!this.extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
        }

        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags combine field number and wire type: 10 is field 1 string, 48 is field 6 varint,
            // 82 is field 10 string. A repeated occurrence of a field overwrites the earlier
            // value.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.key = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                case 48:
                    this.important = input.readBool();
                    break;
                case 56:
                    this.hidden = input.readBool();
                    break;
                case 64:
                    this.startTimeMs = input.readUInt64();
                    break;
                case 72:
                    this.endTimeMs = input.readUInt64();
                    break;
                case 82:
                    this.extra = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false return stops parsing and keeps the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Keep the order and default checks matched with computeSerializedSize; otherwise the
        // computed size would disagree with the bytes written.
        if (!this.key.equals("")) {
            output.writeString(1, this.key);
        }

        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }

        if (this.important) {
            output.writeBool(6, this.important);
        }

        if (this.hidden) {
            output.writeBool(7, this.hidden);
        }

        if (this.startTimeMs != 0L) {
            output.writeUInt64(8, this.startTimeMs);
        }

        if (this.endTimeMs != 0L) {
            output.writeUInt64(9, this.endTimeMs);
        }

        if (!this.extra.equals("")) {
            output.writeString(10, this.extra);
        }

        super.writeTo(output);
    }
}
