/*
 * Encodes and decodes a report as a nano protocol buffer message with scalar fields, a repeated
 * list of Item2 messages and two optional nested messages. computeSerializedSize and writeTo walk
 * the fields in number order and skip defaults, null nested messages and null list entries in the
 * same way, so their results agree. mergeFrom reads tags until the input ends. It keeps category
 * only for listed values and appends list entries to any already present. A repeated nested field
 * is merged into the object already held.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReportMessage extends MessageNano {
    public String name;
    public int category;
    public String label;
    public String summary;
    public String detail;
    public int priority;
    /**
     * Starts as the shared zero-length Item2 array; mergeFrom replaces it with a longer copy
     * rather than growing it in place.
     */
    public Item2[] items;
    /**
     * meta and extra stay null until set or read, and null means the field is left out of the
     * output.
     */
    public VariantMessage2 meta;
    public VariantMessage extra;
    public String note;

    public ReportMessage() {
        this.name = "";
        this.category = 0;
        this.label = "";
        this.summary = "";
        this.detail = "";
        this.priority = 0;
        // Lazily create the shared empty array of items
        if (Item2.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Item2.emptyArray == null) {
                    Item2.emptyArray = new Item2[0];
                }
            }
        }
        // Sharing one empty array works because a zero-length array has no slots to change and
        // mergeFrom always allocates a new array.
        this.items = Item2.emptyArray;
        this.meta = null;
        this.extra = null;
        this.note = "";
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        if (!name.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (category != 0) {
            // category uses signed int32 encoding, so a negative value costs 10 bytes, while
            // priority below is unsigned and costs at most 5.
            n += CodedOutputByteBufferNano.computeInt32Size(2, category);
        }
        if (!label.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (!summary.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(4, summary);
        }
        if (!detail.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(5, detail);
        }
        if (priority != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(6, priority);
        }
        // Each non-null item adds its own tag, length prefix and body, e.g. two items of 4 body
        // bytes each add 2 * (1 + 1 + 4) = 12 bytes; null entries are left out, so they are gone
        // after a round trip.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                Item2 messageField = items[i];
                if (messageField != null) {
                    n += CodedOutputByteBufferNano.computeMessageSize(7, messageField);
                }
            }
        }
        if (meta != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(8, meta);
        }
        if (extra != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(9, extra);
        }
        if (!note.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(10, note);
        }
        return n;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    name = input.readString();
                    continue;
                case 16:
                    // The varint is consumed even when the value is rejected, which keeps parsing
                    // aligned on the next tag; a rejected value leaves category at whatever it
                    // held before.
                    int value = input.readInt32();
                    // Only known category values are accepted; others are skipped
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 100:
                        case 101:
                        case 200:
                        case 201:
                        case 501:
                        case 502:
                        case 503:
                        case 504:
                        case 1017:
                        case 1018:
                        case 1019:
                        case 1020:
                        case 1021:
                        case 1022:
                        case 1023:
                        case 1024:
                        case 1025:
                        case 1026:
                        case 1032:
                        case 1202:
                        case 2000:
                        case 2001:
                        case 2002:
                        case 2003:
                        case 2004:
                        case 2009:
                        case 3000:
                            category = value;
                            break;
                    }
                    continue;
                case 26:
                    label = input.readString();
                    continue;
                case 34:
                    summary = input.readString();
                    continue;
                case 42:
                    detail = input.readString();
                    continue;
                case 48:
                    priority = input.readUInt32();
                    continue;
                case 58:
                    // Counts how many consecutive tag-58 entries follow, this one included,
                    // without moving the read position, so the array is sized once for the whole
                    // run.
                    int arrayLength58 = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    // New entries go after any items already present, e.g. 2 existing and 3
                    // incoming give a 5-slot array filled at indexes 2 to 4.
                    int i58 = items == null ? 0 : items.length;
                    Item2[] newArray58 = new Item2[i58 + arrayLength58];
                    if (i58 != 0) {
                        System.arraycopy(items, 0, newArray58, 0, i58);
                    }
                    // Every entry but the last is followed by reading its next tag, which the
                    // count showed is another 58. The last entry skips that read so the outer
                    // loop's readTag sees the tag after the run.
                    while (i58 < newArray58.length - 1) {
                        newArray58[i58] = new Item2();
                        input.readMessage(newArray58[i58]);
                        input.readTag();
                        i58++;
                    }
                    newArray58[i58] = new Item2();
                    input.readMessage(newArray58[i58]);
                    items = newArray58;
                    continue;
                case 66:
                    // A second occurrence of field 8 merges into the existing object instead of
                    // replacing it; field 9 below behaves the same way.
                    if (meta == null) {
                        meta = new VariantMessage2(1);
                    }
                    input.readMessage(meta);
                    continue;
                case 74:
                    if (extra == null) {
                        extra = new VariantMessage(1);
                    }
                    input.readMessage(extra);
                    continue;
                case 82:
                    note = input.readString();
                    continue;
                default: {
                    // Any other tag is skipped and not stored; false from parseUnknownField, on an
                    // end-group tag, ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        // Written only when non-zero, so a category of 0 reads back the same as an absent field.
        if (category != 0) {
            output.writeInt32(2, category);
        }
        if (!label.equals("")) {
            output.writeString(3, label);
        }
        if (!summary.equals("")) {
            output.writeString(4, summary);
        }
        if (!detail.equals("")) {
            output.writeString(5, detail);
        }
        if (priority != 0) {
            output.writeUInt32(6, priority);
        }
        // Items are written as one tag-58 record each, in array order, mirroring the size loop.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                Item2 messageField = items[i];
                if (messageField != null) {
                    output.writeMessage(7, messageField);
                }
            }
        }
        if (meta != null) {
            output.writeMessage(8, meta);
        }
        if (extra != null) {
            output.writeMessage(9, extra);
        }
        if (!note.equals("")) {
            output.writeString(10, note);
        }
        // The base class write runs after all declared fields.
        super.writeTo(output);
    }
}
