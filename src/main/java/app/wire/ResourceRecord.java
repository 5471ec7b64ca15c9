/*
 * Describes one resource with nine fields and converts it to and from protobuf wire format; the
 * fields are six strings, a count, a byte total and a modification time. The size computation and
 * writeTo visit fields 1 to 9 in ascending order with identical default checks, so the cached size
 * equals the bytes written. mergeFrom accepts the fields in any order and lets a later occurrence
 * of a tag overwrite an earlier one.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ResourceRecord extends MessageNano {
    public static volatile ResourceRecord[] emptyArray;
    public String title = "";
    public String subtitle = "";
    public int count = 0;
    public String description = "";
    public long totalBytes = 0L;
    public String url = "";
    public String path = "";
    public long modifiedTime = 0L;
    public String summary = "";

    public ResourceRecord() {
        // Marks the size as not yet computed, so the first size request computes it.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (!this.subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
        }
        // count is encoded as an unsigned 32-bit varint, so a negative int here is treated as a
        // large unsigned number and takes five bytes.
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.count);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
        }
        if (this.totalBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.totalBytes);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.url);
        }
        if (!this.path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.path);
        }
        if (this.modifiedTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, this.modifiedTime);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.summary);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine field number and wire type: 24 is field 3 as a varint, 34 is field 4 as
            // a length-delimited string, and 64 is field 8 as a varint.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.title = input.readString();
            } else if (tag == 18) {
                this.subtitle = input.readString();
            } else if (tag == 24) {
                this.count = input.readUInt32();
            } else if (tag == 34) {
                this.description = input.readString();
            } else if (tag == 40) {
                // totalBytes and modifiedTime are read as unsigned 64-bit varints into Java longs,
                // so values at or above 2^63 arrive negative.
                this.totalBytes = input.readUInt64();
            } else if (tag == 50) {
                this.url = input.readString();
            } else if (tag == 58) {
                this.path = input.readString();
            } else if (tag == 64) {
                this.modifiedTime = input.readUInt64();
            } else if (tag == 74) {
                this.summary = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }
        if (!this.subtitle.equals("")) {
            output.writeString(2, this.subtitle);
        }
        if (this.count != 0) {
            output.writeUInt32(3, this.count);
        }
        if (!this.description.equals("")) {
            output.writeString(4, this.description);
        }
        if (this.totalBytes != 0L) {
            output.writeUInt64(5, this.totalBytes);
        }
        if (!this.url.equals("")) {
            output.writeString(6, this.url);
        }
        if (!this.path.equals("")) {
            output.writeString(7, this.path);
        }
        if (this.modifiedTime != 0L) {
            output.writeUInt64(8, this.modifiedTime);
        }
        if (!this.summary.equals("")) {
            output.writeString(9, this.summary);
        }
        // Any output from the base class follows field 9; its size was included up front in
        // computeSerializedSize.
        super.writeTo(output);
    }
}
