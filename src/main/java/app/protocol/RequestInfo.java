/*
 * Carries a request description made of small enum-like integers, strings and a repeated list of
 * Fragment2 messages, encoded through the nano runtime. mergeFrom checks the enum-like fields
 * against fixed accepted ranges and silently drops other values. writeTo and computeSerializedSize
 * emit whatever is stored, without checking. Zero integers and empty strings are left out of the
 * output, so they read back as the constructor defaults, and the items list grows by appending on
 * each merge.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RequestInfo extends MessageNano {
    /**
     * On read, mode, priority and flags are accepted only as 0, 1 or 2, and level only as 0 to 10.
     * A different value set directly is still written out, but this class drops it when reading it
     * back.
     */
    public int mode;
    public String name;
    public Fragment2[] items;
    public int level;
    public int priority;
    public int flags;
    public String title;
    public String description;
    public String note;
    public String link;

    public RequestInfo() {
        this.mode = 0;
        this.name = "";
        // items starts as Fragment2.emptyArray() and the strings start empty, so the serializer's
        // length checks and equals calls always have a value to work on.
        this.items = Fragment2.emptyArray();
        this.level = 0;
        this.priority = 0;
        this.flags = 0;
        this.title = "";
        this.description = "";
        this.note = "";
        this.link = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        int mode = this.mode;
        if (mode != 0) {
            // These integers use int32 encoding, so a negative value takes ten bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if (!this.name.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        Fragment2[] fragment2Arr = this.items;
        // Null elements inside items are skipped; each present element is counted with its own
        // field 3 tag and length.
        if (fragment2Arr != null && fragment2Arr.length > 0) {
            int i2 = 0;
            while (true) {
                Fragment2[] fragment2Arr2 = this.items;
                if (i2 >= fragment2Arr2.length) {
                    break;
                }
                Fragment2 fragment2 = fragment2Arr2[i2];
                if (fragment2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, fragment2);
                }
                i2++;
            }
        }
        int level = this.level;
        if (level != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, level);
        }
        int priority = this.priority;
        if (priority != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, priority);
        }
        int flags = this.flags;
        if (flags != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(6, flags);
        }
        if (!this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.title);
        }
        if (!this.description.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.description);
        }
        if (!this.note.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.note);
        }
        return !this.link.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(10, this.link) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Each tag is fieldNumber*8 plus the wire type: for example mode is 1*8+0 = 8, items is
        // 3*8+2 = 26 and level is 4*8+0 = 32.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 8:
                    // The value is always consumed from the stream but stored only when it is 0, 1
                    // or 2. A value of 5 leaves mode at whatever it held before; it is not reset
                    // to 0.
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                        this.mode = readInt32;
                        break;
                    } else {
                        break;
                    }
                case 18:
                    this.name = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    // Counts the run of consecutive tag-26 messages and rewinds, so the array is
                    // allocated once. Example: one existing item plus two incoming gives 3 slots,
                    // with index 0 copied and indices 1 and 2 parsed.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    Fragment2[] oldItems = this.items;
                    int length = oldItems == null ? 0 : oldItems.length;
                    int newLength = length + repeatedFieldArrayLength;
                    Fragment2[] newItems = new Fragment2[newLength];
                    if (length != 0) {
                        System.arraycopy(oldItems, 0, newItems, 0, length);
                    }
                    while (length < newLength - 1) {
                        newItems[length] = new Fragment2();
                        codedInputByteBufferNano.readMessage(newItems[length]);
                        // Consumes the tag of the next element in the run; the last element's
                        // trailing tag is left for the outer loop.
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newItems[length] = new Fragment2();
                    codedInputByteBufferNano.readMessage(newItems[length]);
                    this.items = newItems;
                    break;
                case 32:
                    int readInt322 = codedInputByteBufferNano.readInt32();
                    // level accepts the eleven values 0 through 10. A value of 11 or -1 is read
                    // and discarded, and level keeps its earlier value.
                    switch (readInt322) {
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
                        case 10:
                            this.level = readInt322;
                            break;
                        default:
                            break;
                    }
                    break;
                case 40:
                    int readInt323 = codedInputByteBufferNano.readInt32();
                    // priority here, and flags below, follow the same 0 to 2 rule as mode.
                    if (readInt323 == 0 || readInt323 == 1 || readInt323 == 2) {
                        this.priority = readInt323;
                        break;
                    } else {
                        break;
                    }
                case 48:
                    int readInt324 = codedInputByteBufferNano.readInt32();
                    if (readInt324 == 0 || readInt324 == 1 || readInt324 == 2) {
                        this.flags = readInt324;
                        break;
                    } else {
                        break;
                    }
                case 58:
                    this.title = codedInputByteBufferNano.readString();
                    break;
                case 66:
                    this.description = codedInputByteBufferNano.readString();
                    break;
                case 74:
                    this.note = codedInputByteBufferNano.readString();
                    break;
                case 82:
                    this.link = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Skips unknown tags and known field numbers with an unexpected wire type; an
                    // end-group tag stops the merge.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Emits fields 1 to 10 in order under the same conditions as computeSerializedSize, with
        // no range check on the enum-like values.
        int mode = this.mode;
        if (mode != 0) {
            codedOutputByteBufferNano.writeInt32(1, mode);
        }
        if (!this.name.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.name);
        }
        Fragment2[] fragment2Arr = this.items;
        if (fragment2Arr != null && fragment2Arr.length > 0) {
            int i2 = 0;
            while (true) {
                Fragment2[] fragment2Arr2 = this.items;
                if (i2 >= fragment2Arr2.length) {
                    break;
                }
                Fragment2 fragment2 = fragment2Arr2[i2];
                if (fragment2 != null) {
                    codedOutputByteBufferNano.writeMessage(3, fragment2);
                }
                i2++;
            }
        }
        int level = this.level;
        if (level != 0) {
            codedOutputByteBufferNano.writeInt32(4, level);
        }
        int priority = this.priority;
        if (priority != 0) {
            codedOutputByteBufferNano.writeInt32(5, priority);
        }
        int flags = this.flags;
        if (flags != 0) {
            codedOutputByteBufferNano.writeInt32(6, flags);
        }
        if (!this.title.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.title);
        }
        if (!this.description.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.description);
        }
        if (!this.note.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.note);
        }
        if (!this.link.equals("")) {
            codedOutputByteBufferNano.writeString(10, this.link);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
