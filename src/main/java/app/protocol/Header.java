/*
 * Holds the medal part of a live user's privileges as a protobuf message with two uint64 fields
 * and one string. clear, computeSerializedSize, writeTo and mergeFrom all follow one field list.
 * The size and write methods both skip a field at its default, so a change to one must be made in
 * the other.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Medal part of a live user's privileges (MessageBundle.headerInfo): id is the medal resource
 * id, name its custom text and url the privilege detail type.
 */
public final class Header extends MessageNano {
    public long id;
    public String name;
    public long url;

    public Header() {
        clear();
    }

    public Header clear() {
        id = 0L;
        name = "";
        url = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: id = 1 adds 2 bytes, tag 8 and a one-byte varint; id = 0 adds none and on
        // reading cannot be told apart from an absent id.
        if (this.id != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.url != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.url);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.id != 0L) {
            output.writeUInt64(1, this.id);
        }
        // name must stay non-null, since equals on null would throw.
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.url != 0L) {
            output.writeUInt64(3, this.url);
        }
        super.writeTo(output);
    }

    @Override
    public Header mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 8 and 24 are fields 1 and 3 as varints and 18 is field 2 as a length-delimited
            // string; any other tag is skipped and dropped.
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
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
