/*
 * Holds a flat record of numbers, flags and strings, plus two repeated lists of Group messages and
 * one nested MessageBundle, all encoded with the nano runtime. Zero numbers, false flags and empty
 * strings are neither counted nor written, so after a round trip they cannot be told apart from
 * unset values. mergeFrom overwrites scalars and strings, appends to the repeated lists and merges
 * into an existing details bundle. computeSerializedSize and writeTo must agree field by field,
 * because an enclosing writer trusts the cached size.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Record extends MessageNano {
    /**
     * A shared, lazily created empty array handed out by getRecords. It is volatile so that the
     * double-checked initialisation publishes a fully built array to other threads.
     */
    public static volatile Record[] records;
    public long timestamp;
    public String label;
    public String tag;
    public String summary;
    /**
     * Both repeated lists start as Group.emptyArray() rather than null. The size and write loops
     * also tolerate a null array and skip null elements, so null elements are dropped when
     * written.
     */
    public Group[] entries;
    public boolean published;
    public int count;
    public boolean archived;
    public String category;
    public boolean featured;
    public int rank;
    public Group[] children;
    public MessageBundle details;
    public String author;
    public String source;

    public Record() {
        this.timestamp = 0;
        // Strings start empty, not null, because computeSerializedSize and writeTo call equals on
        // them; a caller assigning a string field must keep it non-null.
        this.label = "";
        this.tag = "";
        this.summary = "";
        this.entries = Group.emptyArray();
        this.published = false;
        this.count = 0;
        this.archived = false;
        this.category = "";
        this.featured = false;
        this.rank = 0;
        this.children = Group.emptyArray();
        this.details = null;
        this.author = "";
        this.source = "";
        this.cachedSize = -1;
    }

    /**
     * Double-checked locking: the unsynchronised read serves the common case, and the second check
     * under InternalNano.LAZY_INIT_LOCK stops two racing threads from each creating an array.
     * After first creation, callers share one array until something reassigns the public field.
     */
    public static Record[] getRecords() {
        if (records == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (records == null) {
                    records = new Record[0];
                }
            }
        }
        return records;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // timestamp is an unsigned 64-bit varint, so a negative long still encodes, taking ten
        // bytes, and decodes back to the same bits.
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
        }
        if (!this.label.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        if (!this.tag.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.tag);
        }
        if (!this.summary.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        Group[] groupArr = this.entries;
        int i = 0;
        // Each non-null entry is counted separately under field 5 with its own tag and length,
        // since messages have no packed form.
        if (groupArr != null && groupArr.length > 0) {
            int i2 = 0;
            while (true) {
                Group[] groupArr2 = this.entries;
                if (i2 >= groupArr2.length) {
                    break;
                }
                Group group = groupArr2[i2];
                if (group != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, group);
                }
                i2++;
            }
        }
        boolean published = this.published;
        // A bool is counted only when true, costing one tag byte plus one value byte for field 6.
        if (published) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(6, published);
        }
        int count = this.count;
        if (count != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(7, count);
        }
        boolean archived = this.archived;
        if (archived) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(8, archived);
        }
        if (!this.category.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.category);
        }
        boolean featured = this.featured;
        if (featured) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(10, featured);
        }
        int rank = this.rank;
        if (rank != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(11, rank);
        }
        Group[] groupArr3 = this.children;
        if (groupArr3 != null && groupArr3.length > 0) {
            while (true) {
                Group[] groupArr4 = this.children;
                if (i >= groupArr4.length) {
                    break;
                }
                Group group2 = groupArr4[i];
                if (group2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(12, group2);
                }
                i++;
            }
        }
        MessageBundle messageBundle = this.details;
        if (messageBundle != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(13, messageBundle);
        }
        if (!this.author.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.author);
        }
        // When source is empty, the running total is returned unchanged.
        return !this.source.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(15, this.source) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Each tag is fieldNumber*8 plus the wire type. Varints use type 0 (timestamp is 1*8 = 8,
        // published is 6*8 = 48), and strings and messages use type 2 (label is 2*8+2 = 18,
        // children is 12*8+2 = 98).
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 8:
                    // Scalar and string cases overwrite, so when a field repeats in the stream the
                    // last value wins.
                    this.timestamp = codedInputByteBufferNano.readUInt64();
                    break;
                case 18:
                    this.label = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.tag = codedInputByteBufferNano.readString();
                    break;
                case 34:
                    this.summary = codedInputByteBufferNano.readString();
                    break;
                case 42:
                    // getRepeatedFieldArrayLength counts this tag plus every immediately following
                    // copy of tag 42, then rewinds, so the new array is sized once. Example: with
                    // two existing entries and three consecutive tag-42 messages, the count is 3
                    // and newLength is 5. Indices 0 and 1 are copied, and indices 2 to 4 are
                    // parsed.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 42);
                    Group[] oldEntries = this.entries;
                    int length = oldEntries == null ? 0 : oldEntries.length;
                    int newLength = length + repeatedFieldArrayLength;
                    Group[] newEntries = new Group[newLength];
                    if (length != 0) {
                        System.arraycopy(oldEntries, 0, newEntries, 0, length);
                    }
                    // Each message except the last is followed by its repeated tag, which readTag
                    // consumes here. The final message is read after the loop without touching the
                    // next tag, which is left for the outer switch.
                    while (length < newLength - 1) {
                        newEntries[length] = new Group();
                        codedInputByteBufferNano.readMessage(newEntries[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newEntries[length] = new Group();
                    codedInputByteBufferNano.readMessage(newEntries[length]);
                    // New groups are appended to the ones already there, so merging into a reused
                    // Record accumulates entries.
                    this.entries = newEntries;
                    break;
                case 48:
                    this.published = codedInputByteBufferNano.readBool();
                    break;
                case 56:
                    this.count = codedInputByteBufferNano.readUInt32();
                    break;
                case 64:
                    this.archived = codedInputByteBufferNano.readBool();
                    break;
                case 74:
                    this.category = codedInputByteBufferNano.readString();
                    break;
                case 80:
                    this.featured = codedInputByteBufferNano.readBool();
                    break;
                case 88:
                    this.rank = codedInputByteBufferNano.readUInt32();
                    break;
                case 98:
                    // Uses the same counting and append scheme as entries, here for tag 98 (field
                    // 12).
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 98);
                    Group[] oldChildren = this.children;
                    int length2 = oldChildren == null ? 0 : oldChildren.length;
                    int newChildrenLength = length2 + repeatedFieldArrayLength2;
                    Group[] newChildren = new Group[newChildrenLength];
                    if (length2 != 0) {
                        System.arraycopy(oldChildren, 0, newChildren, 0, length2);
                    }
                    while (length2 < newChildrenLength - 1) {
                        newChildren[length2] = new Group();
                        codedInputByteBufferNano.readMessage(newChildren[length2]);
                        codedInputByteBufferNano.readTag();
                        length2++;
                    }
                    newChildren[length2] = new Group();
                    codedInputByteBufferNano.readMessage(newChildren[length2]);
                    this.children = newChildren;
                    break;
                case 106:
                    // details merges into an existing bundle if one is present, so that bundle's
                    // own children merge recursively too.
                    if (this.details == null) {
                        this.details = new MessageBundle();
                    }
                    codedInputByteBufferNano.readMessage(this.details);
                    break;
                case 114:
                    this.author = codedInputByteBufferNano.readString();
                    break;
                case 122:
                    this.source = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Unknown tags, and known numbers with a mismatched wire type, are skipped. A
                    // false return marks an end-group tag and stops the merge.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Writes in ascending field order under exactly the conditions computeSerializedSize uses.
        // Changing a condition in only one of the two methods would break the cached length the
        // parent writes.
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            codedOutputByteBufferNano.writeUInt64(1, timestamp);
        }
        if (!this.label.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.label);
        }
        if (!this.tag.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.tag);
        }
        if (!this.summary.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.summary);
        }
        Group[] groupArr = this.entries;
        int i = 0;
        if (groupArr != null && groupArr.length > 0) {
            int i2 = 0;
            while (true) {
                Group[] groupArr2 = this.entries;
                if (i2 >= groupArr2.length) {
                    break;
                }
                Group group = groupArr2[i2];
                if (group != null) {
                    codedOutputByteBufferNano.writeMessage(5, group);
                }
                i2++;
            }
        }
        boolean published = this.published;
        if (published) {
            codedOutputByteBufferNano.writeBool(6, published);
        }
        int count = this.count;
        if (count != 0) {
            codedOutputByteBufferNano.writeUInt32(7, count);
        }
        boolean archived = this.archived;
        if (archived) {
            codedOutputByteBufferNano.writeBool(8, archived);
        }
        if (!this.category.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.category);
        }
        boolean featured = this.featured;
        if (featured) {
            codedOutputByteBufferNano.writeBool(10, featured);
        }
        int rank = this.rank;
        if (rank != 0) {
            codedOutputByteBufferNano.writeUInt32(11, rank);
        }
        Group[] groupArr3 = this.children;
        if (groupArr3 != null && groupArr3.length > 0) {
            while (true) {
                Group[] groupArr4 = this.children;
                if (i >= groupArr4.length) {
                    break;
                }
                Group group2 = groupArr4[i];
                if (group2 != null) {
                    codedOutputByteBufferNano.writeMessage(12, group2);
                }
                i++;
            }
        }
        MessageBundle messageBundle = this.details;
        if (messageBundle != null) {
            codedOutputByteBufferNano.writeMessage(13, messageBundle);
        }
        if (!this.author.equals("")) {
            codedOutputByteBufferNano.writeString(14, this.author);
        }
        if (!this.source.equals("")) {
            codedOutputByteBufferNano.writeString(15, this.source);
        }
        // Base-class output follows all declared fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
