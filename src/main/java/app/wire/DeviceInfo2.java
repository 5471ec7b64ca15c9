/*
 * Holds an eight-field message and converts it to and from the protocol buffer wire format through
 * the nano runtime. computeSerializedSize and writeTo visit the fields in field-number order. Both
 * skip any field still equal to its default, so the size reported must stay in step with the bytes
 * written. mergeFrom reads tags until input ends, overwriting each field it recognizes and
 * accepting kind and mode only from fixed ranges.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceInfo2 extends MessageNano {
    public String name;
    public int count;
    public long timestamp;
    public int kind;
    public int mode;
    public int retries;
    public String label;
    public String note;
    
    /**
     * Starts every field at the value that writeTo leaves out, so a new message writes none of its
     * own fields; a cachedSize of -1 means the size has not been computed yet.
     */
    public DeviceInfo2() {
        this.name = "";
        this.count = 0;
        this.timestamp = 0L;
        this.kind = 0;
        this.mode = 0;
        this.retries = 0;
        this.label = "";
        this.note = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        // Each present field adds its tag plus its encoded value; any change to these conditions
        // must also be made in writeTo, or the cached size will not match the written bytes.
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.timestamp);
        }
        if (this.kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.kind);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.mode);
        }
        if (this.retries != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.retries);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.label);
        }
        if (!this.note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.note);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at end of input, which ends the merge; fields missing from the
            // input keep the values they already held.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are field number times 8 plus wire type: 10 is field 1 length-delimited, 16 is
            // field 2 as a varint, and 58 and 66 are fields 7 and 8 as strings.
            if (tag == 10) {
                this.name = input.readString();
            } else if (tag == 16) {
                this.count = input.readUInt32();
            } else if (tag == 24) {
                this.timestamp = input.readUInt64();
            } else if (tag == 32) {
                // Only 0 through 24 are kept; any other number, such as 25 or -1, is read and
                // discarded, so kind keeps its previous value.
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
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        this.kind = val;
                        break;
                }
            } else if (tag == 40) {
                // mode accepts only 0 through 5; a 6, for example, is consumed from the stream
                // while mode stays as it was.
                int val2 = input.readInt32();
                switch (val2) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        this.mode = val2;
                        break;
                }
            } else if (tag == 48) {
                this.retries = input.readUInt32();
            } else if (tag == 58) {
                this.label = input.readString();
            } else if (tag == 66) {
                this.note = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes in ascending field order with the same default checks as computeSerializedSize;
        // super.writeTo runs last.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.count != 0) {
            output.writeUInt32(2, this.count);
        }
        if (this.timestamp != 0L) {
            output.writeUInt64(3, this.timestamp);
        }
        if (this.kind != 0) {
            output.writeInt32(4, this.kind);
        }
        if (this.mode != 0) {
            output.writeInt32(5, this.mode);
        }
        if (this.retries != 0) {
            output.writeUInt32(6, this.retries);
        }
        if (!this.label.equals("")) {
            output.writeString(7, this.label);
        }
        if (!this.note.equals("")) {
            output.writeString(8, this.note);
        }
        super.writeTo(output);
    }
}
