/*
 * Serializes a key/value pair with a mode number using the nano protobuf runtime. mergeFrom reads
 * until the input ends, stores the key and value strings, accepts the mode only when it is a known
 * value and skips unknown fields. writeTo and computeSerializedSize emit the key, value and mode
 * only when they differ from empty or zero.
 */
package app.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StreamConfig extends MessageNano {
    public String key = "";
    public String value = "";
    public int mode = 0;

    public StreamConfig() {
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags 10 and 18 are length-delimited fields 1 and 2, and tag 24 is field 3 as a
            // varint.
            if (readTag == 10) {
                this.key = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.value = codedInputByteBufferNano.readString();
            } else if (readTag != 24) {
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                // Only the known enum values 0, 1 and 2 are accepted.
                int readInt32 = codedInputByteBufferNano.readInt32();
                // Any other number is consumed and dropped, so mode keeps its earlier value:
                // reading 5 after 2 leaves mode at 2.
                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                    this.mode = readInt32;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // key and value must be non-null, since equals is called on them here and when computing
        // the size.
        if (!this.key.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.key);
        }
        if (!this.value.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.value);
        }
        int mode = this.mode;
        if (mode != 0) {
            codedOutputByteBufferNano.writeInt32(3, mode);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.key.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (!this.value.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        int mode = this.mode;
        // A mode of 1 adds two bytes, one for the tag and one for the varint, while mode 0 adds
        // nothing.
        return mode != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(3, mode) : computeSerializedSize;
    }
}
