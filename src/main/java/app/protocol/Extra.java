/*
 * Holds the identity part of a live user's privileges as a protobuf message with two uint64 and
 * two string fields. computeSerializedSize and writeTo both skip any field left at the default
 * that clear sets, so the two must change together, field by field. mergeFrom reads the fields
 * back by tag.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Identity part of a live user's privileges (MessageBundle.extraInfo): id is the identity resource
 * id, name its custom text, url the identity type and text the icon url.
 */
public final class Extra extends MessageNano {
    public long id;
    public String name;
    public long url;
    public String text;

    public Extra() {
        clear();
    }

    /**
     * Puts back the defaults that mean "absent" and sets cachedSize to -1, so the library
     * recomputes the size on next use; returns this for chaining.
     */
    public Extra clear() {
        id = 0L;
        name = "";
        url = 0L;
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: id = 300 adds 3 bytes, a one-byte tag and a two-byte varint; a negative id is
        // taken as unsigned and needs a ten-byte varint.
        if (this.id != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.url != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.url);
        }
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.text);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.id != 0L) {
            output.writeUInt64(1, this.id);
        }
        // name and text must not be null, since equals would throw here and in
        // computeSerializedSize.
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.url != 0L) {
            output.writeUInt64(3, this.url);
        }
        if (!this.text.equals("")) {
            output.writeString(4, this.text);
        }
        super.writeTo(output);
    }

    @Override
    public Extra mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left by three plus the wire type, so 8 and 24 are
            // fields 1 and 3 as varints and 18 and 34 are fields 2 and 4 as length-delimited; a
            // repeated field overwrites the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.id = input.readUInt64();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 24:
                    this.url = input.readUInt64();
                    break;
                case 34:
                    this.text = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
