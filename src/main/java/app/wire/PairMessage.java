/*
 * Encodes two string fields, first as protobuf field 1 (tag 10) and second as field 2 (tag 18),
 * leaving either out when it is empty. mergeFrom reads until the input ends, and a repeated tag
 * overwrites the earlier value.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PairMessage extends MessageNano {
    public String first;
    public String second;

    public PairMessage() {
        this.first = "";
        this.second = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Both fields must be non-null, since equals is called on them here and in writeTo.
        if (!this.first.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.first);
        }
        return !this.second.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.second) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.first = input.readString();
            } else if (tag == 18) {
                this.second = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.first.equals("")) {
            output.writeString(1, this.first);
        }
        if (!this.second.equals("")) {
            output.writeString(2, this.second);
        }
        super.writeTo(output);
    }
}
