/*
 * Holds a key/value string pair with an enabled flag and converts it to and from protocol buffer
 * bytes, leaving out empty strings and a false flag.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextOption extends MessageNano {
    public static volatile TextOption[] cache;
    public String key;
    public String value;
    public boolean enabled;

    public TextOption() {
        this.key = "";
        this.value = "";
        this.enabled = false;
        this.cachedSize = -1;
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
        // The flag adds its tag and one value byte only when true, so an option with all defaults
        // serialises to the base size alone.
        if (this.enabled) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
        }
        return computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Tags 10 and 18 are fields 1 and 2 as strings (wire type 2), and tag 24 is field 3 as a
        // varint. A zero tag, or an end-group tag reported by parseUnknownField, ends the loop.
        // Repeated fields overwrite, so the last value wins.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 10) {
                this.key = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.value = codedInputByteBufferNano.readString();
            } else if (readTag != 24) {
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    break;
                }
            } else {
                this.enabled = codedInputByteBufferNano.readBool();
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Field order and conditions mirror computeSerializedSize, so the cached length an
        // enclosing message writes matches these bytes.
        if (!this.key.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.key);
        }
        if (!this.value.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.value);
        }
        if (this.enabled) {
            codedOutputByteBufferNano.writeBool(3, this.enabled);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
