/*
 * Encodes and decodes a protobuf-nano message whose wire layout is set for each instance by the
 * kind passed to the constructor. For kind 0, field 1 holds repeated Group messages and fields 2
 * and 3 are plain strings. For any other kind, field 1 holds repeated Entry messages, field 2 a
 * TextOption message and field 3 repeated uint32 values. Every method switches on kind first and
 * casts the three Object fields to the types that kind implies, so a value of the wrong type
 * stored by a caller fails with a ClassCastException when sizing, writing or merging.
 * computeSerializedSize must count exactly the bytes writeTo emits, and checked I/O exceptions
 * leave mergeFrom and writeTo through rethrow.
 */
package app.protocol;

import com.google.protobuf.nano.MessageNano;

public final class ItemGroup extends com.google.protobuf.nano.MessageNano {

    // kind 0 以外: Entry[] items, TextOption label, int[] extra
    // kind 0: Group[] items, String label, String extra
    public java.lang.Object items;
    public java.lang.Object label;
    public java.lang.Object extra;

    /**
     * Fixed for the life of the object. It decides the Java types held in items, label and extra
     * and the wire types expected for fields 2 and 3, so a message must be parsed with the same
     * kind it was written with.
     */
    public final int kind;

    /**
     * For kinds other than 0, label starts null, meaning absent; it is written only once set or
     * parsed. For kind 0, label and extra start as "" and must stay non-null, since the size and
     * write paths call equals on them.
     */
    public ItemGroup(final int kind) {
        this.kind = kind;
        if (kind != 0) {
            this.items = Entry.emptyArray();
            this.label = null;
            this.extra = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        } else {
            this.items = Group.emptyArray();
            label = "";
            extra = "";
        }
        // -1 marks the nano cached size as not yet computed, so getCachedSize will run
        // computeSerializedSize before the value is first used.
        this.cachedSize = -1;
    }

    /**
     * Throws the given Throwable unchanged. T is inferred as an unchecked type at the call site,
     * so checked exceptions such as IOException from the coded buffers pass through without being
     * wrapped or declared. The RuntimeException return type only lets callers write throw
     * rethrow(...) so the compiler treats the branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public int computeSerializedSize() {
        final int kind = this.kind;
        int size = 0;
        switch (kind) {
            case 0: {
                size = super.computeSerializedSize();
                final Group[] items = (Group[]) this.items;
                // Null slots in the array are skipped both here and in writeTo, so the computed
                // size and the written bytes stay in step.
                if (items != null && items.length > 0) {
                    for (int i = 0; i < ((Group[]) this.items).length; i++) {
                        final Group element = ((Group[]) this.items)[i];
                        if (element != null) {
                            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                // An empty string counts as unset and costs nothing, and writeTo applies the same
                // test. For example, label "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4
                // in all.
                if (!this.label.equals("")) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, (java.lang.String) this.label);
                }
                if (!this.extra.equals("")) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, (java.lang.String) this.extra);
                }
                return size;
            }
            default: {
                size = super.computeSerializedSize();
                final Entry[] items2 = (Entry[]) this.items;
                if (items2 != null && items2.length > 0) {
                    for (int i = 0; i < ((Entry[]) this.items).length; i++) {
                        final Entry element2 = ((Entry[]) this.items)[i];
                        if (element2 != null) {
                            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, element2);
                        }
                    }
                }
                final app.protocol.TextOption label;
                // A null TextOption means absent. A present one is counted as tag, length prefix
                // and body, even if its body is empty.
                if ((label = (app.protocol.TextOption) this.label) != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, label);
                }
                final int[] extra = (int[]) this.extra;
                if (extra != null && extra.length > 0) {
                    // Values are written unpacked, one tag per element, so the total is each
                    // value's varint length plus one tag byte apiece, because tag 24 for field 3
                    // fits in a single byte. For extra = {5, 200}: data 1 + 2 = 3, tags 2, total
                    // 5.
                    int dataSize = 0;
                    for (int i = 0; i < ((int[]) this.extra).length; i++) {
                        final int element3 = ((int[]) this.extra)[i];
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32SizeNoTag(element3);
                    }
                    size += dataSize;
                    size += 1 * ((int[]) this.extra).length;
                }
                return size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(final com.google.protobuf.nano.CodedInputByteBufferNano input) {
        try {
            // Reads tags until readTag returns 0 at the end of input. Fields that appear more than
            // once merge into the current state instead of resetting it, which is why arrays are
            // extended rather than replaced.
            switch (kind) {
                case 0: {
                    while (true) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10: {
                                // parseGroups
                                int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                                int i = (items == null) ? 0 : ((Group[]) items).length;
                                final Group[] newArray = new Group[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(items, 0, newArray, 0, i);
                                }
                                // Each element before the last is followed by a readTag that
                                // consumes the next tag 10, which the count has already shown is
                                // present. The last element leaves the following tag for the outer
                                // loop.
                                for (; i < newArray.length - 1; ++i) {
                                    newArray[i] = new Group();
                                    input.readMessage(newArray[i]);
                                    input.readTag();
                                }
                                //parseGroup
                                newArray[i] = new Group();
                                input.readMessage(newArray[i]);
                                items = newArray;
                                break;
                            }
                            case 18: {   //parseLabel
                                // A later occurrence of field 2 overwrites the earlier string, so
                                // the last value on the wire wins. Field 3 below behaves the same
                                // way.
                                label = input.readString();
                                break;
                            }
                            case 26: {
                                //parseExtra
                                extra = input.readString();
                                break;
                            }
                            default: {
                                if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                            }
                        }
                    }
                }
                default: {
                    while (true) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10: {
                                // Same one-step growth as the Group branch above, but filled with
                                // Entry messages.
                                int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                                int i = (items == null) ? 0 : ((Entry[]) items).length;
                                final Entry[] newArray = new Entry[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(items, 0, newArray, 0, i);
                                }
                                for (; i < newArray.length - 1; ++i) {
                                    newArray[i] = new Entry();
                                    input.readMessage(newArray[i]);
                                    input.readTag();
                                }
                                //parseItems
                                newArray[i] = new Entry();
                                input.readMessage(newArray[i]);
                                items = newArray;
                                break;
                            }
                            case 18: {
                                // Unlike the string label of kind 0, repeated occurrences of field
                                // 2 merge into one TextOption, which is created the first time the
                                // field is seen, instead of replacing it.
                                if (label == null) {
                                    label = new TextOption();
                                }
                                //parseLabel
                                input.readMessage((TextOption) label);
                                break;
                            }
                            case 24: {
                                // Tag 24 is field 3 sent unpacked, one varint per tag. A run of
                                // them is appended in one step; for example, extra {7} plus three
                                // such tags becomes a length-4 array.
                                final int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                                int i = (extra == null) ? 0 : ((int[]) extra).length;
                                final int[] newArray2 = new int[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(extra, 0, newArray2, 0, i);
                                }
                                for (; i < newArray2.length - 1; ++i) {
                                    newArray2[i] = input.readUInt32();
                                    input.readTag();
                                }
                                //parseExtra
                                // The last element is read without a following tag.
                                newArray2[i] = input.readUInt32();
                                extra = newArray2;
                                break;
                            }
                            case 26: {
                                // Tag 26 is field 3 in packed form: a byte length followed by
                                // back-to-back varints. pushLimit confines reads to that length,
                                // the first pass only counts values, rewindToPosition goes back,
                                // and the second pass stores them. popLimit then restores the
                                // enclosing limit. For bytes 03 01 96 01 the length is 3 and the
                                // values 1 and 150 are appended. writeTo never produces this form.
                                final int length2 = input.readRawVarint32();
                                final int limit = input.pushLimit(length2);
                                int arrayLength2 = 0;
                                final int startPos = input.getPosition();
                                while (input.getBytesUntilLimit() > 0) {
                                    input.readUInt32();
                                    ++arrayLength2;
                                }
                                input.rewindToPosition(startPos);
                                int i = (extra == null) ? 0 : ((int[]) extra).length;
                                final int[] newArray = new int[i + arrayLength2];
                                if (i != 0)
                                    System.arraycopy(extra, 0, newArray, 0, i);

                                for (; i < newArray.length; ++i) {
                                    newArray[i] = input.readUInt32();
                                }
                                extra = newArray;
                                input.popLimit(limit);
                                break;
                            }
                            default:
                                // parseUnknownField skips a field this message does not define. It
                                // returns false only for an end-group tag, which ends parsing of
                                // this message.
                                if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Goes through rethrow so that checked exceptions from the input reach the caller even
            // though this override declares no throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public void writeTo(final com.google.protobuf.nano.CodedOutputByteBufferNano output) {
        try {
            final int kind = this.kind;
            switch (kind) {
                case 0: {
                    // Fields are written in ascending field number, using the same skip rules as
                    // computeSerializedSize, before the base class's writeTo.
                    final Group[] items = (Group[]) this.items;
                    if (items != null && items.length > 0) {
                        for (int i = 0; i < ((Group[]) this.items).length; i++) {
                            final Group element = ((Group[]) this.items)[i];
                            if (element != null) {
                                output.writeMessage(1, element);
                            }
                        }
                    }
                    if (!this.label.equals("")) {
                        output.writeString(2, (java.lang.String) this.label);
                    }
                    if (!this.extra.equals("")) {
                        output.writeString(3, (java.lang.String) this.extra);
                    }
                    super.writeTo(output);
                    break;
                }
                default: {
                    final Entry[] items2 = (Entry[]) this.items;
                    if (items2 != null && items2.length > 0) {
                        for (int i = 0; i < ((Entry[]) this.items).length; i++) {
                            final Entry element2 = ((Entry[]) this.items)[i];
                            if (element2 != null) {
                                output.writeMessage(1, element2);
                            }
                        }
                    }
                    final TextOption label;
                    if ((label = (TextOption) this.label) != null) {
                        output.writeMessage(2, label);
                    }
                    final int[] extra = (int[]) this.extra;
                    // Each value gets its own tag 24 (unpacked form), which is what the
                    // one-byte-per-element term in computeSerializedSize counts.
                    if (extra != null && extra.length > 0) {
                        for (int i = 0; i < ((int[]) this.extra).length; i++) {
                            final int element3 = ((int[]) this.extra)[i];
                            output.writeUInt32(3, element3);
                        }
                    }
                    super.writeTo(output);
                    break;
                }
            }
        } catch (Throwable throwable) {
            // Same pass-through of checked exceptions from the output buffer as in mergeFrom.
            throw rethrow(throwable);
        }
    }
}
