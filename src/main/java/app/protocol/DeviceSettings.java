/*
 * Serializes and parses a protobuf nano message with six optional fields: two ints limited on read
 * to small ranges, a string, a repeated unsigned int list, a flag and one nested NestedInfo
 * message. computeSerializedSize and writeTo skip every field still at its default, so the two
 * must agree field for field. mergeFrom reads tags until the input ends, and it skips any tag it
 * does not recognise. It accepts the list either packed or unpacked, and each batch it reads is
 * appended after the entries already held.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceSettings extends MessageNano {
    public int mode; // int32
    public int level; // int32
    public String name; // string
    /**
     * Written as one tag per element; a later batch read from input is appended after the existing
     * entries rather than replacing them.
     */
    public int[] values; // repeated uint32
    public boolean enabled; // bool
    /**
     * Null means absent; mergeFrom creates it on the first field-6 tag, and later field-6 entries
     * merge into that same object.
     */
    public NestedInfo detail;

    public DeviceSettings() {
        this.mode = 0;

        this.level = 0;

        this.name = "";

        // Shared empty array rather than null, so a fresh instance writes nothing for field 4.
        this.values = WireFormatNano.EMPTY_INT_ARRAY;

        this.enabled = false;

        this.detail = null;

        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        }
        if (this.level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.level);
        }
        // name must be non-null here or equals throws; the empty string is the default and adds
        // nothing.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        }
        if (this.values != null && this.values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.values.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.values[i]);
            }
            size += dataSize;
            // Each element carries its own one-byte tag, because field 4 with varint wire type
            // encodes as 32, which fits in one byte; for values {1, 300} this gives 1+2 data bytes
            // plus 2 tag bytes, 5 in all.
            size += 1 * this.values.length;
        }
        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabled);
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.detail);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                // Tag 8 is field 1 as a varint; only 0, 1 or 2 are stored, and any other value is
                // read and dropped, leaving mode unchanged.
                int temp = input.readInt32();
                switch (temp) {
                    case 0:
                    case 1:
                    case 2:
                        this.mode = temp;
                        break;
                }
            } else if (tag == 16) {
                // Tag 16 is field 2 as a varint; values 0 through 14 are kept, and anything else,
                // negatives included, is discarded.
                int temp = input.readInt32();
                switch (temp) {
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
                        this.level = temp;
                        break;
                }
            } else if (tag == 26) {
                // Tag 26 is field 3, length-delimited; a later occurrence overwrites an earlier
                // one.
                this.name = input.readString();

            } else if (tag == 32) {
                // Tag 32 is field 4 unpacked; the library counts the run of consecutive tag-32
                // entries, this one included, so the array grows once for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                int i = this.values == null ? 0 : this.values.length;
                int[] newArray = new int[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i);
                }
                // This tag was already consumed, so each pass reads a value and then the next tag,
                // and the last value is read after the loop with no trailing tag; three entries
                // give two passes and one final read.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readUInt32();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readUInt32();
                this.values = newArray;
            } else if (tag == 34) {
                // Tag 34 is field 4 packed: a byte length and then bare varints, so the values are
                // first counted inside a pushed limit, then the position is rewound and they are
                // read for real.
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt32();
                    arrayLength++;
                }
                input.rewindToPosition(startPos);
                int i = this.values == null ? 0 : this.values.length;
                int[] newArray = new int[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i);
                }
                while (i < newArray.length) {
                    newArray[i] = input.readUInt32();
                    i++;
                }
                this.values = newArray;
                // Restores the outer limit so parsing continues after the packed block.
                input.popLimit(limit);
            } else if (tag == 40) {
                this.enabled = input.readBool();

            } else if (tag == 50) {
                // Reuses an existing nested object so repeated field-6 entries merge instead of
                // replacing it.
                if (this.detail == null) {
                    this.detail = new NestedInfo();
                }
                input.readMessage(this.detail);
            } else {
                // Unknown tags are skipped; a false result, given for an end-group tag, stops
                // parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.mode != 0) {
            output.writeInt32(1, this.mode);
        }
        if (this.level != 0) {
            output.writeInt32(2, this.level);
        }
        if (!this.name.equals("")) {
            output.writeString(3, this.name);
        }
        // Writes unpacked, one tag-32 entry per element, matching the one-byte-per-tag size above.
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; i++) {
                output.writeUInt32(4, this.values[i]);
            }
        }
        if (this.enabled) {
            output.writeBool(5, this.enabled);
        }
        if (this.detail != null) {
            output.writeMessage(6, this.detail);
        }
        // Base class output is appended after the fields.
        super.writeTo(output);
    }
}
