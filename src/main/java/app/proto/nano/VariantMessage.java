/*
 * Holds one integer in field 1, filtered on parsing by the range that a mode fixed at construction
 * selects. Rejected values are ignored, so the earlier value stays. Sizing and writing behave the
 * same in every mode and omit the field when it is 0, so a zero value and an absent one look alike
 * on the wire.
 */
package app.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VariantMessage extends MessageNano {
    public int value = 0;
    // Selects the accepted value range when parsing: 0 accepts 0-9, any other mode accepts 0-2.
    public final int mode;

    /**
     * Both branches end the same way, with value 0 and cachedSize -1. The mode only changes
     * behaviour later, in mergeFrom.
     */
    public VariantMessage(int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.value = 0;
            this.cachedSize = -1;
            return;
        }
        this.cachedSize = -1;
    }

    /**
     * Both cases compute the same thing. A zero value adds nothing; otherwise a one-byte tag plus
     * the int32 varint is added, so 5 adds 2 bytes. A negative value set directly is sign-extended
     * and takes 11 bytes in total.
     */
    @Override
    public int computeSerializedSize() {
        switch (this.mode) {
            case 0:
                int computeSerializedSize = super.computeSerializedSize();
                int i = this.value;
                return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(1, i) : computeSerializedSize;
            default:
                int computeSerializedSize2 = super.computeSerializedSize();
                int i2 = this.value;
                return i2 != 0 ? computeSerializedSize2 + CodedOutputByteBufferNano.computeInt32Size(1, i2) : computeSerializedSize2;
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        switch (this.mode) {
            case 0:
                while (true) {
                    int readTag = codedInputByteBufferNano.readTag();
                    if (readTag == 0) {
                        return this;
                    }
                    if (readTag != 8) {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // Tag 8 is field 1 as a varint. A value outside 0 to 9 matches no case and
                        // is discarded without error, leaving the earlier value in place.
                        int readInt32 = codedInputByteBufferNano.readInt32();
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                this.value = readInt32;
                                break;
                        }
                    }
                }
            default:
                while (true) {
                    int readTag2 = codedInputByteBufferNano.readTag();
                    if (readTag2 == 0) {
                        return this;
                    }
                    if (readTag2 != 8) {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag2)) {
                            return this;
                        }
                    } else {
                        int readInt322 = codedInputByteBufferNano.readInt32();
                        // A value such as 5 is ignored here, though mode 0 would keep it.
                        if (readInt322 == 0 || readInt322 == 1 || readInt322 == 2) {
                            this.value = readInt322;
                        }
                    }
                }
        }
    }

    /**
     * Writes the value only when it is non-zero, in either mode, so the output agrees with
     * computeSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        switch (this.mode) {
            case 0:
                int i = this.value;
                if (i != 0) {
                    codedOutputByteBufferNano.writeInt32(1, i);
                }
                super.writeTo(codedOutputByteBufferNano);
                return;
            default:
                int i2 = this.value;
                if (i2 != 0) {
                    codedOutputByteBufferNano.writeInt32(1, i2);
                }
                super.writeTo(codedOutputByteBufferNano);
                return;
        }
    }
}
