package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf message whose field numbers and wire types depend on kind, which is fixed at
 * construction. Field 1 is name in every layout.
 */
public final class VariantMessage3 extends MessageNano {
    // Selects the wire layout: 0 and 1/2 carry a string payload, any other kind a repeated TimeRange payload.
    public final int kind;
    public String name = "";
    public int mode;
    public Object payload = "";
    public static volatile VariantMessage3[] emptyArray;

    /**
     * Kinds 0 to 2 start with the string "". Every other kind starts with an array payload for
     * the TimeRange layout.
     */
    public VariantMessage3(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.name = "";
                this.payload = "";
                this.mode = 0;
                break;
            default:
                this.name = "";
                this.payload = TimeRange.emptyArray();
                this.mode = 0;
                break;
            case 0:
            case 1:
                this.name = "";
                this.mode = 0;
                this.payload = "";
                break;
        }
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        switch (this.kind) {
            case 0:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 10) {
                        this.name = input.readString();
                    } else {
                        // Tag 16 is field 2 as a varint. Mode takes only 0 to 4 here; any other
                        // value leaves the current mode unchanged.
                        if (tag == 16) {
                            int mode = input.readInt32();
                            switch (mode) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.mode = mode;
                                    continue;
                            }
                            continue;
                        } else {
                            // Tag 26 is field 3, the string payload of kind 0.
                            if (tag != 26) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.payload = input.readString();
                            }
                        }
                    }
                }
            case 1:
            case 2:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Layout for kinds 1 and 2: payload is field 2 (tag 18) and mode is field 3
                    // (tag 24). Mode is read as uint32 with no range check.
                    if (tag == 10) {
                        this.name = input.readString();
                    } else {
                        if (tag == 18) {
                            this.payload = input.readString();
                        } else {
                            if (tag != 24) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.mode = input.readUInt32();
                            }
                        }
                    }
                }
            default:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 10) {
                        this.name = input.readString();
                    } else {
                        if (tag == 18) {
                            // Counts the run of consecutive tag-18 entries starting here, so the
                            // array grows once per run rather than once per element.
                            int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            Object currentArray = this.payload;
                            int currentLength = currentArray == null ? 0 : ((TimeRange[]) currentArray).length;
                            // New elements are appended after those already held, and a null
                            // payload counts as empty. With 2 stored and a run of 3, the array
                            // becomes 5 long and slots 2 to 4 are filled.
                            TimeRange[] newArray = new TimeRange[currentLength + length];
                            if (currentLength != 0) {
                                System.arraycopy(currentArray, 0, newArray, 0, currentLength);
                            }
                            for (int i = currentLength; i < newArray.length - 1; i++) {
                                newArray[i] = new TimeRange();
                                input.readMessage(newArray[i]);
                                // Consumes the tag 18 that precedes the next element of the run.
                                // After the last element no tag is read here, which leaves it to
                                // the outer readTag.
                                input.readTag();
                            }
                            newArray[newArray.length - 1] = new TimeRange();
                            input.readMessage(newArray[newArray.length - 1]);
                            this.payload = newArray;
                        } else {
                            if (tag != 24) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // Mode in this layout accepts 0 to 3; other values are ignored.
                                int mode = input.readInt32();
                                switch (mode) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        this.mode = mode;
                                        continue;
                                }
                                continue;
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each branch must write the same fields under the same conditions that
        // computeSerializedSize counts for that kind.
        switch (this.kind) {
            case 0:
                if (!this.name.equals("")) {
                    output.writeString(1, this.name);
                }
                // Kind 0 writes mode as int32 field 2, while kinds 1 and 2 write it as uint32
                // field 3.
                if (this.mode != 0) {
                    output.writeInt32(2, this.mode);
                }
                if (!((String) this.payload).equals("")) {
                    output.writeString(3, (String) this.payload);
                }
                super.writeTo(output);
                break;
            case 1:
            case 2:
                if (!this.name.equals("")) {
                    output.writeString(1, this.name);
                }
                if (!((String) this.payload).equals("")) {
                    output.writeString(2, (String) this.payload);
                }
                if (this.mode != 0) {
                    output.writeUInt32(3, this.mode);
                }
                super.writeTo(output);
                break;
            default:
                if (!this.name.equals("")) {
                    output.writeString(1, this.name);
                }
                // A null array or null elements are skipped. Each non-null element is written as
                // its own field-2 entry.
                if (this.payload != null && ((TimeRange[]) this.payload).length > 0) {
                    for (int i = 0; i < ((TimeRange[]) this.payload).length; i++) {
                        TimeRange element = ((TimeRange[]) this.payload)[i];
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                if (this.mode != 0) {
                    output.writeInt32(3, this.mode);
                }
                super.writeTo(output);
                break;
        }
    }

    @Override
    public int computeSerializedSize() {
        // Base size comes first, then the branch for kind, mirroring writeTo.
        int size = super.computeSerializedSize();
        switch (this.kind) {
            case 0:
                if (!this.name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                if (this.mode != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
                }
                if (!((String) this.payload).equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, (String) this.payload);
                }
                break;
            case 1:
            case 2:
                if (!this.name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                if (!((String) this.payload).equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, (String) this.payload);
                }
                if (this.mode != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.mode);
                }
                break;
            default:
                if (!this.name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                if (this.payload != null && ((TimeRange[]) this.payload).length > 0) {
                    for (int i = 0; i < ((TimeRange[]) this.payload).length; i++) {
                        TimeRange item = ((TimeRange[]) this.payload)[i];
                        if (item != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, item);
                        }
                    }
                }
                if (this.mode != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
                }
                break;
        }
        return size;
    }

}
