/*
 * Holds five profile values as a protocol buffer nano message and converts between these public
 * fields and the binary wire format. computeSerializedSize and writeTo walk the same fields in the
 * same order and skip each one still at its default, so they must change together or the computed
 * length will not match the bytes written. mergeFrom reads tags until the input ends and
 * overwrites any field it meets.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountProfile extends MessageNano {

    public String name;
    public String email;
    public String phone;
    public long createdAt;
    public String address;

    public AccountProfile() {
        name = "";
        email = "";
        phone = "";
        createdAt = 0L;
        address = "";
        // A cachedSize of -1 marks the size as not yet computed, so the first size request
        // recomputes it.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (!email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, email);
        }
        if (!phone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, phone);
        }
        if (createdAt != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, createdAt);
        }
        if (!address.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, address);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            // Each tag packs the field number and wire type as number times 8 plus type: 10 is
            // field 1 length-delimited, and 32 is field 4 varint. A field that appears twice keeps
            // only its last value.
            if (tag == 10) { name = input.readString(); continue; }
            if (tag == 18) { email = input.readString(); continue; }
            if (tag == 26) { phone = input.readString(); continue; }
            if (tag == 32) { createdAt = input.readInt64(); continue; }
            if (tag == 42) { address = input.readString(); continue; }
            if (!WireFormatNano.parseUnknownField(input, tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (!email.equals("")) {
            output.writeString(2, email);
        }
        if (!phone.equals("")) {
            output.writeString(3, phone);
        }
        if (createdAt != 0L) {
            output.writeInt64(4, createdAt);
        }
        if (!address.equals("")) {
            output.writeString(5, address);
        }
        super.writeTo(output);
    }
}
