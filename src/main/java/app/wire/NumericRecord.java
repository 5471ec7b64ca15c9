/*
 * Carries eight numeric protobuf fields: unsigned varints for fields 1 to 3, 32-bit floats for
 * fields 4 to 6, and two small signed values (fields 7 and 8) that parsing limits to 0, 1 or 2.
 * Zero values are treated as absent by both computeSerializedSize and writeTo, which test the same
 * conditions in the same order. mergeFrom reads tags until the input ends, and each occurrence of
 * a field overwrites its earlier value.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NumericRecord extends MessageNano {
    public static volatile NumericRecord[] emptyArray;

    public int width;
    public int height;
    public long timestamp;
    public float weight;
    public float depth;
    public float temperature;
    public int mode;
    public int level;

    public NumericRecord() {
        this.width = 0;
        this.height = 0;
        this.timestamp = 0L;
        this.weight = 0.0f;
        this.depth = 0.0f;
        this.temperature = 0.0f;
        this.mode = 0;
        this.level = 0;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.width != 0) {
            // width and height are unsigned on the wire but held in a signed int, so values above
            // 2147483647 appear negative here. They are still non-zero and are still encoded.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.height);
        }
        if (this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.timestamp);
        }
        // Floats are compared by bit pattern instead of with !=. This means -0.0f and NaN, whose
        // bits differ from those of 0.0f, are written, and only positive zero is omitted.
        if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.weight);
        }
        if (Float.floatToIntBits(this.depth) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, this.depth);
        }
        if (Float.floatToIntBits(this.temperature) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(6, this.temperature);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.mode);
        }
        // Field 8 is folded into the return expression, so a zero level adds nothing.
        return this.level != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(8, this.level) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // The float fields use wire type 5 (fixed 32-bit), so 37, 45 and 53 are fields 4, 5
            // and 6. The other known tags are varints; for example, 56 is 7 times 8 plus 0, which
            // is mode.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.width = input.readUInt32();
                    break;
                case 16:
                    this.height = input.readUInt32();
                    break;
                case 24:
                    this.timestamp = input.readUInt64();
                    break;
                case 37:
                    this.weight = input.readFloat();
                    break;
                case 45:
                    this.depth = input.readFloat();
                    break;
                case 53:
                    this.temperature = input.readFloat();
                    break;
                case 56:
                    int modeValue = input.readInt32();
                    // A value other than 0, 1 or 2 is read and then dropped, so the field keeps
                    // its previous value and the parse does not fail. For example, a wire value of
                    // 5 leaves mode unchanged.
                    if (modeValue != 0 && modeValue != 1 && modeValue != 2) {
                        break;
                    } else {
                        this.mode = modeValue;
                        break;
                    }
                case 64:
                    int levelValue = input.readInt32();
                    // level follows the same rule as mode: only 0, 1 and 2 are stored.
                    if (levelValue != 0 && levelValue != 1 && levelValue != 2) {
                        break;
                    } else {
                        this.level = levelValue;
                        break;
                    }
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.width != 0) {
            output.writeUInt32(1, this.width);
        }
        if (this.height != 0) {
            output.writeUInt32(2, this.height);
        }
        if (this.timestamp != 0) {
            output.writeUInt64(3, this.timestamp);
        }
        if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(4, this.weight);
        }
        if (Float.floatToIntBits(this.depth) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(5, this.depth);
        }
        if (Float.floatToIntBits(this.temperature) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(6, this.temperature);
        }
        if (this.mode != 0) {
            output.writeInt32(7, this.mode);
        }
        if (this.level != 0) {
            output.writeInt32(8, this.level);
        }
        super.writeTo(output);
    }
}
