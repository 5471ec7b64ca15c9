/*
 * Holds a magic enter-room effect as a protobuf message with a uint64 id and a bool.
 * computeSerializedSize and writeTo skip id at 0 and the bool at false, and mergeFrom reads both
 * back by tag, so a cleared instance serializes to zero bytes.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Magic enter-room effect of a live user (payload of VariantRecord kind 0): id is the magic
 * resource id and url says whether the entering user is rendered.
 */
public final class Reading extends MessageNano {
    public long id;
    public boolean url;

    public Reading() {
        clear();
    }

    public Reading clear() {
        id = 0L;
        url = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
        }
        // A true value adds 2 bytes, one for tag 16 and one for the bool. false is never written,
        // so false and absent read back the same.
        if (this.url) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.url);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.id != 0L) {
            output.writeUInt64(1, this.id);
        }
        if (this.url) {
            output.writeBool(2, this.url);
        }
        super.writeTo(output);
    }

    @Override
    public Reading mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 and 16 is field 2, both varints; readBool takes any nonzero varint as
            // true.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.id = input.readUInt64();
                    break;
                case 16:
                    this.url = input.readBool();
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
