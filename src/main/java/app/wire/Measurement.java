/*
 * Encodes a labelled double as a two-field protocol buffer message and decodes it back through the
 * nano runtime. Sizing and writing skip fields still at their defaults, and mergeFrom overwrites
 * the fields it finds while skipping unknown ones.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Measurement extends MessageNano {
    
    public static volatile Measurement[] emptyArray;
    public String label;
    public double value;

    public Measurement() {
        this.label = "";
        this.value = 0.0d;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
        }
        // The default test compares raw bit patterns, not numeric values, so -0.0 counts as
        // present and is written while +0.0 is left out; NaN is written too.
        return Double.doubleToLongBits(this.value) != Double.doubleToLongBits(0.0d) ? size + CodedOutputByteBufferNano.computeDoubleSize(2, this.value) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.label = input.readString();
            } else if (tag == 17) {
                // Tag 17 is field 2 with wire type 1, the fixed 64-bit encoding that readDouble
                // expects.
                this.value = input.readDouble();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.label.equals("")) {
            output.writeString(1, this.label);
        }
        // Uses the same bit-level test as computeSerializedSize so the two agree.
        if (Double.doubleToLongBits(this.value) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(2, this.value);
        }
        super.writeTo(output);
    }
}
