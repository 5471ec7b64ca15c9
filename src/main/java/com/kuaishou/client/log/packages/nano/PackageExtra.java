/*
 * Carries a name and an integer value as a two-field protobuf nano message that EvmeroHolder
 * embeds as field 20. Each field is left off the wire at its default, an empty name or a zero
 * value, so a default instance encodes to zero bytes.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PackageExtra extends MessageNano {
    public String name;
    public int value;

    public PackageExtra() {
        name = "";
        value = 0;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (value != 0) {
            // A negative value costs ten bytes, because an int32 varint is sign-extended to 64
            // bits.
            size += CodedOutputByteBufferNano.computeInt32Size(2, value);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 length-delimited and tag 16 is field 2 varint. A repeated tag
                // overwrites the earlier value, and unknown tags are skipped.
                case 10:
                    name = input.readString();
                    break;
                case 16:
                    value = input.readInt32();
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (value != 0) {
            output.writeInt32(2, value);
        }
        super.writeTo(output);
    }
}
