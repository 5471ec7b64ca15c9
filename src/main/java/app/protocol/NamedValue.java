/*
 * Encodes and decodes a two-field protobuf-nano message whose layout depends on the kind given at
 * construction. For kind 0, field 1 is the name string and field 2 is values as a string. For any
 * other kind, field 1 holds repeated Fragment2 messages and field 2 holds the name. Because the
 * name moves between field numbers, the reader's kind must match the writer's for each field to be
 * read as what it was written as. computeSerializedSize and writeTo use the same skip rules, so
 * the size matches the bytes written.
 */
package app.protocol;

import com.google.protobuf.nano.MessageNano;

public final class NamedValue extends com.google.protobuf.nano.MessageNano {
    public String name;
    // kind 0: String，其他 kind: Fragment2[]
    public java.lang.Object values;

    /**
     * Set once. It decides whether values holds a String or a Fragment2[] and which field number
     * carries name.
     */
    public final int kind;

    public NamedValue(int kind) {
        this.kind = kind;
        if (kind != 0) {
            // Both layouts start name as "" because the size and write paths call equals on it. An
            // empty name is never written.
            name = "";
            this.values = Fragment2.emptyArray();
        } else {
            this.name = "";
            this.values = "";
        }
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    /**
     * Throws the Throwable unchanged, so checked exceptions escape without a throws clause or
     * wrapping.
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
                if (!this.name.equals("")) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                // values is compared to "" as an Object, so in kind 0 it must hold a String. An
                // empty string adds nothing, while "abc" adds tag, length and 3 bytes, 5 in all.
                if (!this.values.equals("")) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, (java.lang.String) this.values);
                }
                return size;
            }
            default: {
                size = super.computeSerializedSize();
                final Fragment2[] values0 = (Fragment2[]) this.values;
                // Each non-null Fragment2 counts as tag, length prefix and body. Null slots are
                // also skipped in writeTo.
                if (values0 != null && values0.length > 0) {
                    for (int i = 0; i < ((Fragment2[]) this.values).length; i++) {
                        final Fragment2 element = ((Fragment2[]) this.values)[i];
                        if (element != null) {
                            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                // In this layout name is field 2, so it carries tag 18 rather than the tag 10 it
                // has in kind 0.
                if (!this.name.equals("")) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.name);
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
                                this.name = input.readString();
                                break;
                            }
                            case 18: {
                                // Here field 2 is a string, and a repeated occurrence replaces the
                                // earlier one.
                                this.values = input.readString();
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
                                // The run of consecutive tag-10 fields is counted first so the
                                // array grows once. For example, 1 element held plus 2 on the wire
                                // gives length 3, with the old element kept at index 0.
                                final int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                                int i = (this.values == null) ? 0 : ((Fragment2[]) this.values).length;
                                final Fragment2[] newArray = new Fragment2[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(this.values, 0, newArray, 0, i);
                                }
                                // readTag after each element before the last consumes the next tag
                                // 10, which the count already showed follows.
                                for (; i < newArray.length - 1; ++i) {
                                    newArray[i] = new Fragment2();
                                    input.readMessage(newArray[i]);
                                    input.readTag();
                                }
                                // The last element is read without a following tag.
                                newArray[i] = new Fragment2();
                                input.readMessage(newArray[i]);
                                this.values = newArray;
                                break;
                            }
                            case 18: {
                                name = input.readString();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped. Only an end-group tag stops parsing
                                // early.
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
            final int kind0 = this.kind;
            switch (kind0) {
                // Writes name, then values, in ascending field order, mirroring the empty-string
                // checks in computeSerializedSize.
                case 0: {
                    if (!this.name.equals("")) {
                        output.writeString(1, this.name);
                    }
                    if (!this.values.equals("")) {
                        output.writeString(2, (java.lang.String) this.values);
                    }
                    super.writeTo(output);
                    break;
                }
                default: {
                    // Fragment2 messages go out first because they are field 1 in this layout;
                    // name follows as field 2.
                    final Fragment2[] values = (Fragment2[]) this.values;
                    if (values != null && values.length > 0) {
                        for (int i = 0; i < ((Fragment2[]) this.values).length; i++) {
                            final Fragment2 element = ((Fragment2[]) this.values)[i];
                            if (element != null) {
                                output.writeMessage(1, element);
                            }
                        }
                    }
                    if (!this.name.equals("")) {
                        output.writeString(2, this.name);
                    }
                    super.writeTo(output);
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}
