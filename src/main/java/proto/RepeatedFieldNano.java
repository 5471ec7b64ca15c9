/*
 * A nano protobuf message with one repeated field, number 1, that holds floats when kind is 0 and
 * strings otherwise, stored in the untyped values field. computeSerializedSize and writeTo both
 * treat each element as its own tagged entry, so the computed size matches what is written.
 * mergeFrom appends parsed elements to the existing array and accepts floats in both packed and
 * unpacked form. Checked exceptions from the buffers surface unchecked through rethrow.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RepeatedFieldNano extends MessageNano {
    public static volatile RepeatedFieldNano[] emptyStringArrays;
    public static volatile RepeatedFieldNano[] emptyFloatArrays;
    /**
     * Fixed at construction; every method casts values to float[] or String[] by it, so storing
     * the other array type causes a ClassCastException.
     */
    public final int kind;
    public Object values;

    public RepeatedFieldNano(int kind) {
        this.values = WireFormatNano.EMPTY_STRING_ARRAY;
        this.kind = kind;
        // Kind 0 holds floats; every other kind holds strings.
        if (kind == 0) {
            this.values = WireFormatNano.EMPTY_FLOAT_ARRAY;
        }
        // -1 marks the serialized size as not yet computed, following the MessageNano convention.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        switch(this.kind) {
            case 0: {
                int size = super.computeSerializedSize();
                float[] floats = (float[])this.values;
                if (floats != null && floats.length > 0) {
                    // Each float costs 4 bytes of fixed32 plus a one-byte tag, e.g. 3 floats give
                    // 12 + 3 = 15 bytes, matching the unpacked form writeTo emits.
                    size += floats.length * 4;
                    size += floats.length * 1;
                }

                return size;
            }
            default: {
                int size = super.computeSerializedSize();
                String[] strings = (String[])this.values;
                if (strings != null && strings.length > 0) {
                    // Null strings are skipped here as in writeTo; each other string costs its
                    // length-prefixed UTF-8 size plus one tag byte, e.g. {"ab", null} gives 3 + 1
                    // = 4 bytes.
                    int nonNullCount = 0;
                    int nonNullDataSize = 0;
                    for(int i = 0; i < ((String[])this.values).length; ++i) {
                        String value = ((String[])this.values)[i];
                        if (value != null) {
                            ++nonNullCount;
                            nonNullDataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                        }
                    }

                    size += nonNullDataSize;
                    size += nonNullCount * 1;
                }

                return size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            int tag;
            int newLength;
            int i;
            switch(this.kind) {
                case 0:
                    while(true) {
                        tag = input.readTag();
                        // A tag of 0 means the input is exhausted.
                        if (tag == 0) {
                            return this;
                        }

                        // Tag 10 is field 1 length-delimited, the packed float form: a byte length
                        // followed by raw floats.
                        if (tag == 10) {
                            newLength = input.readRawVarint32();
                            // The limit stops reads at the end of the packed block; popLimit below
                            // restores the outer limit.
                            int limit = input.pushLimit(newLength);
                            // Element count is the byte length over 4, e.g. a length of 8 appends
                            // 2 floats.
                            int arrayLength = newLength / 4;
                            // Existing values are kept and the new ones go after them, so merging
                            // twice concatenates.
                            i = this.values == null ? 0 : ((float[])this.values).length;
                            float[] newValues = new float[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.values, 0, newValues, 0, i);
                            }

                            for(int j = newValues.length; i < j; ++i) {
                                newValues[i] = input.readFloat();
                            }

                            this.values = newValues;
                            input.popLimit(limit);
                        } else if (tag == 13) {
                            // Counts how many tag-13 entries follow in a row without consuming
                            // them, e.g. three in a row give 3.
                            newLength = WireFormatNano.getRepeatedFieldArrayLength(input, 13);
                            i = this.values == null ? 0 : ((float[])this.values).length;
                            float[] newValues = new float[i + newLength];
                            if (i != 0) {
                                System.arraycopy(this.values, 0, newValues, 0, i);
                            }

                            // For every element but the last, reads the value and then the next
                            // entry's tag; the last value is read without its trailing tag, which
                            // the outer loop reads.
                            while(i < newValues.length - 1) {
                                newValues[i] = input.readFloat();
                                input.readTag();
                                ++i;
                            }

                            newValues[i] = input.readFloat();
                            this.values = newValues;
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                default:
                    while(true) {
                        tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        }

                        // For strings, tag 10 is field 1 length-delimited, one string per entry,
                        // read with the same count-ahead pattern as the unpacked floats.
                        if (tag == 10) {
                            newLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            i = this.values == null ? 0 : ((String[])this.values).length;
                            String[] newValues = new String[i + newLength];
                            if (i != 0) {
                                System.arraycopy(this.values, 0, newValues, 0, i);
                            }

                            while(i < newValues.length - 1) {
                                newValues[i] = input.readString();
                                input.readTag();
                                ++i;
                            }

                            newValues[i] = input.readString();
                            this.values = newValues;
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
            }
        } catch (Throwable thrown) {
            // Lets IOException and other checked exceptions from the reads escape without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            int i;
            switch(this.kind) {
                case 0:
                    if (this.values != null && ((float[])this.values).length > 0) {
                        for(i = 0; i < ((float[])this.values).length; ++i) {
                            // Writes one tag and value per float, never packed, even when the data
                            // was read packed.
                            output.writeFloat(1, ((float[])this.values)[i]);
                        }
                    }

                    // Any data the superclass holds is written after the elements.
                    super.writeTo(output);
                    break;
                default:
                    if (this.values != null && ((String[])this.values).length > 0) {
                        for(i = 0; i < ((String[])this.values).length; ++i) {
                            String value = ((String[])this.values)[i];
                            // Null entries are left out rather than written empty.
                            if (value != null) {
                                output.writeString(1, value);
                            }
                        }
                    }

                    super.writeTo(output);
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...) so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
