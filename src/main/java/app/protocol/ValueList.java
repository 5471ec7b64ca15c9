/*
 * Encodes and decodes a protobuf-nano message with one repeated field, number 1, whose element
 * type is set by the kind passed to the constructor: strings for kind 0 and uint32 values for any
 * other kind. values holds a String[] or an int[] to match, and every method casts it by kind, so
 * storing the other array type fails with a ClassCastException. For uint32 values, mergeFrom
 * accepts both unpacked elements (tag 8) and the packed form (tag 10), while writeTo always writes
 * them unpacked. computeSerializedSize counts exactly what writeTo emits, and checked I/O
 * exceptions pass out through rethrow.
 */
package app.protocol;

import com.google.protobuf.nano.MessageNano;

public final class ValueList extends com.google.protobuf.nano.MessageNano {

    public static volatile app.protocol.ValueList[] emptyArray;
    /**
     * kind 0: repeated string values = 1;
     * 其他 kind: repeated uint32 values = 1;
     */
    public java.lang.Object values;

    /**
     * Set at construction. Tag 10 means a string element for kind 0 but a packed uint32 block for
     * other kinds, so the parsing kind must match the writer's.
     */
    public final int kind;

    public ValueList(final int kind) {
        this.kind = kind;
        if (kind != 0) {
            this.values = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        } else {
            this.values = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        }
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        final int kind = this.kind;
        int size = 0;
        switch (kind) {
            case 0: {
                size = super.computeSerializedSize();
                final java.lang.String[] values0 = (String[]) this.values;
                if (values0 != null && values0.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    // Each string costs its length prefix plus its UTF-8 bytes, and each gets its
                    // own one-byte tag 10. For {"ab", null, "c"}: data 3 + 2 = 5, tags 2, total 7.
                    for (int i = 0; i < ((String[]) this.values).length; i++) {
                        final java.lang.String element = ((String[]) this.values)[i];
                        if (element != null) {
                            ++dataCount; // 如果数组中有 null 元素不会计算在内
                            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    size += 1 * dataCount;  // 写入格式的一部分数据（不可以忽略的参考量）
                }
                return size;
            }
            default: {
                size = super.computeSerializedSize();
                final int[] values1 = (int[]) this.values;
                if (values1 != null && values1.length > 0) {
                    int dataSize = 0;
                    // Each int is sized as a varint of its bit pattern, so a negative value costs
                    // 5 bytes. With one tag byte each, {1, 300} totals 1 + 2 + 2 = 5.
                    for (int i = 0; i < ((int[]) this.values).length; i++) {
                        int element = ((int[]) this.values)[i];
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                    }
                    size += dataSize;
                    size += 1 * ((int[]) this.values).length;
                }
                return size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(final com.google.protobuf.nano.CodedInputByteBufferNano input) {
        try {
            switch (kind) {
                case 0: {
                    while (true) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10: {
                                // The run of consecutive tag-10 fields is counted so the array
                                // grows once. Existing strings are kept in front and the new ones
                                // are appended after them.
                                int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                                final java.lang.String[] values0 = (java.lang.String[]) this.values;
                                int i = (values0 == null) ? 0 : values0.length;
                                final java.lang.String[] newArray = new java.lang.String[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(values0, 0, newArray, 0, i);
                                }
                                for (; i < newArray.length - 1; ++i) {
                                    // Consume the tag of the next element; the count already
                                    // guarantees it is another tag 10.
                                    newArray[i] = input.readString();
                                    // Consume the tag of the next element.
                                    input.readTag();
                                }
                                // The last element is read without a following tag.
                                newArray[i] = input.readString();
                                this.values = newArray;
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
                            case 8: {
                                // Unpacked uint32 elements, one per tag 8. A run of them is
                                // appended in one step; for example, {4} plus two tags becomes a
                                // length-3 array.
                                final int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                                final int[] values1 = (int[]) this.values;
                                int i = (values1 == null) ? 0 : values1.length;
                                final int[] newArray = new int[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(values1, 0, newArray, 0, i);
                                }
                                for (; i < newArray.length - 1; ++i) {
                                    newArray[i] = input.readUInt32();
                                    input.readTag();
                                }
                                // The last element is read without a following tag.
                                newArray[i] = input.readUInt32();
                                this.values = newArray;
                                break;
                            }
                            case 10: {
                                // Packed block of length-prefixed varints. The first pass under
                                // pushLimit only counts them, rewindToPosition returns to the
                                // first value, and the second pass stores them. popLimit then
                                // restores the outer limit so reading resumes after the block.
                                // Bytes 02 05 07 append 5 and 7.
                                final int length = input.readRawVarint32();
                                final int limit = input.pushLimit(length);
                                int arrayLength2 = 0;
                                final int startPos = input.getPosition();
                                while (input.getBytesUntilLimit() > 0) {
                                    input.readUInt32();
                                    ++arrayLength2;
                                }
                                input.rewindToPosition(startPos);
                                final int[] values1 = (int[]) this.values;
                                int i = (values1 == null) ? 0 : values1.length;
                                final int[] newArray2 = new int[i + arrayLength2];
                                if (i != 0) {
                                    System.arraycopy(values1, 0, newArray2, 0, i);
                                }
                                for (; i < newArray2.length; ++i) {
                                    newArray2[i] = input.readUInt32();
                                }
                                this.values = newArray2;
                                input.popLimit(limit);
                                break;
                            }
                            default: {
                                // Unknown fields, including a string-typed tag 10 when kind is not
                                // 0, fall through the cases above. They are skipped unless the tag
                                // is an end-group tag, which ends parsing.
                                if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from the input pass through unchanged by way of rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public void writeTo(final com.google.protobuf.nano.CodedOutputByteBufferNano output) {

        try {
            final int kind = this.kind;
            switch (kind) {
                case 0: {
                    // Writes each non-null string as its own field 1 entry, which is the
                    // per-element tag counted in computeSerializedSize.
                    final java.lang.String[] values0 = (String[]) this.values;
                    if (values0 != null && values0.length > 0) {
                        for (int i = 0; i < ((String[]) this.values).length; i++) {
                            final java.lang.String element = ((String[]) this.values)[i];
                            if (element != null) {
                                output.writeString(1, element);
                            }
                        }
                    }
                    super.writeTo(output);
                    break;
                }
                default: {
                    final int[] values1 = (int[]) this.values;
                    if (values1 != null && values1.length > 0) {
                        for (int i = 0; i < ((int[]) this.values).length; i++) {
                            final int element = ((int[]) this.values)[i];
                            // Each value is written with its own tag 8, so the packed form that
                            // mergeFrom accepts is never produced here.
                            output.writeUInt32(1, element);
                        }
                    }
                    super.writeTo(output);
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the Throwable unchanged. Because T is inferred as unchecked at the call sites,
     * checked exceptions such as IOException escape mergeFrom and writeTo without being declared
     * or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
