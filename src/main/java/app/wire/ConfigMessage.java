/*
 * Holds a twelve-field protobuf nano message and converts it to and from the wire format.
 * computeSerializedSize and writeTo visit the same fields in the same order with the same skip
 * tests, so the byte count from the first matches what the second emits. mergeFrom reads tags
 * until the input ends and fills the matching fields, overwriting scalars and appending to the two
 * repeated message arrays. A field at its default (empty string, zero, false, null or empty array)
 * writes no bytes and reads back as that default.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConfigMessage extends MessageNano {
    public String name = "";
    public int level = 0;
    public boolean enabled = false;
    public int priority = 0;
    /**
     * Repeated field 5. Null slots are skipped when sizing and writing, and parsed elements are
     * appended after any already present rather than replacing them.
     */
    public Notice[] entries;
    /**
     * mergeFrom keeps only wire values 0 to 12; a parsed value outside that range leaves the
     * current value in place.
     */
    public int mode;
    /**
     * Repeated field 7, sized, written and parsed the same way as entries.
     */
    public Link[] items;
    public String label;
    public boolean active;
    public String summary = "";
    public String source = "";
    public String app = "";

    /**
     * The array, mode and later fields are set here rather than in initializers; cachedSize of -1
     * marks the encoded size as not yet computed.
     */
    public ConfigMessage() {
        // Lazily create the shared empty Notice array
        if (Notice.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check inside the lock stops two threads that both saw null from each
                // installing their own array, so all instances share one zero-length array.
                if (Notice.emptyArray == null) {
                    Notice.emptyArray = new Notice[0];
                }
            }
        }
        // Every new message starts with a non-null empty array, so the append logic in mergeFrom
        // begins from length 0.
        entries = Notice.emptyArray;
        mode = 0;
        items = Link.emptyArray();
        label = "";
        active = false;
        cachedSize = -1;
    }

    /**
     * Starts from the base class count and adds tag, any length prefix and payload for each
     * non-default field. Example: name "abc" alone gives 1 tag byte + 1 length byte + 3 = 5, and
     * adding level 300 adds 1 tag byte + 2 varint bytes, for 8.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size +=
                    CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (level != 0) {
            size +=
                    CodedOutputByteBufferNano.computeUInt32Size(2, level);
        }
        if (enabled) {
            size +=
                    CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        }
        if (priority != 0) {
            size +=
                    CodedOutputByteBufferNano.computeUInt32Size(4, priority);
        }
        // Each non-null Notice adds its own tag, length prefix and nested size, so nested messages
        // are sized here as well.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                Notice element = entries[i];
                if (element != null) {
                    size +=
                            CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        // mode is sized as signed int32, so a negative value assigned directly would cost ten
        // varint bytes even though parsing keeps only 0 to 12.
        if (mode != 0) {
            size +=
                    CodedOutputByteBufferNano.computeInt32Size(6, mode);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                Link element = items[i];
                if (element != null) {
                    size +=
                            CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (!label.equals("")) {
            size +=
                    CodedOutputByteBufferNano.computeStringSize(8, label);
        }
        if (active) {
            size +=
                    CodedOutputByteBufferNano.computeBoolSize(9, active);
        }
        if (!summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, summary);
        }
        if (!source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, source);
        }
        if (!app.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, app);
        }
        return size;
    }

    /**
     * Each case value is field number times 8 plus wire type, so 10 is field 1 length-delimited
     * and 16 is field 2 varint; readTag returns 0 at the end of input, which ends the loop.
     */
    public MessageNano mergeFrom
            (CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized tags are skipped; parseUnknownField returns false on an
                    // end-group tag, which ends this message's parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name = input.readString();
                    break;
                }
                case 16: {
                    level = input.readUInt32();
                    break;
                }
                case 24: {
                    enabled = input.readBool();
                    break;
                }
                case 32: {
                    priority = input.readUInt32();
                    break;
                }
                case 42: {
                    // Counts how many tag-42 records follow in a row, then rewinds, so the array
                    // is grown once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    // New elements go after the existing ones. Example: 2 existing entries and 3
                    // consecutive records give length 5; slots 0 and 1 are copied, slots 2 and 3
                    // are filled in the loop and slot 4 after it.
                    int i = entries == null ? 0 : entries.length;
                    Notice[] newArray = new Notice[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag to consume the next
                    // repeated tag before reading the next message.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Notice(1);
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, leaving the following tag
                    // for readTag at the top of the outer loop.
                    newArray[i] = new Notice(1);
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
                case 48: {
                    int value = input.readInt32();
                    // Values 0 through 12 fall through to the assignment; any other value,
                    // negatives included, is dropped and mode keeps its previous value.
                    switch (value) {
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
                        case 11:
                        case 12:
                            mode = value;
                        default:
                            break;
                    }
                    break;
                }
                case 58: {
                    // Same append scheme as entries, building fresh Link elements for tag 58,
                    // which is field 7 length-delimited.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = items == null ? 0 : items.length;
                    Link[] newArray = new Link[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Link();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Link();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                case 66: {
                    label = input.readString();
                    break;
                }
                case 72: {
                    active = input.readBool();
                    break;
                }
                case 82: {
                    summary = input.readString();
                    break;
                }
                case 90: {
                    source = input.readString();
                    break;
                }
                case 98: {
                    app = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Writes fields in ascending field-number order with the same default tests as
     * computeSerializedSize; a change to one must be mirrored in the other, because nested
     * messages are framed with the computed size.
     */
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (level != 0) {
            output.writeUInt32(2, level);
        }
        if (enabled) {
            output.writeBool(3, enabled);
        }
        if (priority != 0) {
            output.writeUInt32(4, priority);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                Notice element = entries[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (mode != 0) {
            output.writeInt32(6, mode);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                Link element = items[i];
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (!label.equals("")) {
            output.writeString(8, label);
        }
        if (active) {
            output.writeBool(9, active);
        }
        if (!summary.equals("")) {
            output.writeString(10, summary);
        }
        if (!source.equals("")) {
            output.writeString(11, source);
        }
        if (!app.equals("")) {
            output.writeString(12, app);
        }
        // The base class output follows all declared fields.
        super.writeTo(output);
    }
}
