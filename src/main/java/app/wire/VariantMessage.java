/*
 * One class serving two wire layouts, chosen by the variant passed to the constructor: 0 or any
 * other value. The layouts share field names but differ in field numbers and in the shape of data.
 * In variant 0 number is field 1, title field 2, comment field 7 and data a single string at field
 * 8. Otherwise title is field 1, number field 2, data repeated strings at field 7 and comment
 * field 8. computeSerializedSize, mergeFrom and writeTo each switch on the fixed variant so all
 * three agree, and errors, checked ones included, leave through rethrow without a throws clause.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VariantMessage extends MessageNano {

    /**
     * Set once in the constructor, so an instance never changes layout; the runtime type of data
     * depends on it, and casting data to the other layout's type would throw ClassCastException.
     */
    private final int variant;

    public static volatile VariantMessage[] emptyArray;

    // A String in variant 0, a String[] in every other variant
    public Object data;
    /**
     * mergeFrom keeps 0 to 9 in variant 0 and only 0 to 2 in other variants; an out-of-range wire
     * value leaves it unchanged.
     */
    public int number;
    public String title = "";
    public String description;
    public String url;
    public String owner;
    public String tag;
    public String comment;

    /**
     * Variant 0 starts data as an empty String. Any other value starts it as an empty String[].
     * Title keeps its field initializer in every variant but 0.
     */
    public VariantMessage(final int variant) {
        this.variant = variant;
        // Every String field starts non-null, so the equals tests in sizing and writing never run
        // on null.
        if (variant != 0) {
            number = 0;
            description = "";
            url = "";
            owner = "";
            tag = "";
            // The shared empty array is replaced, never written into, when mergeFrom appends
            // strings.
            data = WireFormatNano.EMPTY_STRING_ARRAY;  // repeated
            comment = "";
        } else {
            number = 0;
            title = "";
            description = "";
            url = "";
            owner = "";
            tag = "";
            comment = "";
            data = "";
        }
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        // Example for variant 0: number 2 and data "x" give 1 + 1 = 2 plus 1 + 1 + 1 = 3, for 5.
        switch (variant) {
            case 0: {
                int size = super.computeSerializedSize();
                if (number != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, number);
                }
                if (!title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, title);
                }
                if (!description.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, description);
                }
                if (!url.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, url);
                }
                if (!owner.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, owner);
                }
                if (!tag.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(6, tag);
                }
                if (!comment.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(7, comment);
                }
                // The cast holds because in variant 0 the constructor and mergeFrom store only a
                // String in data.
                if (!((String) data).equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(8, (String) data);
                }
                return size;
            }
            default: {
                int size = super.computeSerializedSize();
                if (!title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, title);
                }
                if (number != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, number);
                }
                if (!description.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, description);
                }
                if (!url.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, url);
                }
                if (!owner.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, owner);
                }
                if (!tag.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(6, tag);
                }
                // Here data holds the repeated strings of field 7.
                String[] values = (String[]) data;
                if (values != null && values.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < values.length; i++) {
                        String element = values[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // Each field-7 tag (58) fits in one byte, so one byte per non-null element is
                    // added on top of the length-prefixed payloads. Example: {"a", null, "bc"}
                    // gives payloads 2 + 3 = 5 plus 2 tag bytes, for 7.
                    size += 1 * dataCount;
                }
                if (!comment.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(8, comment);
                }
                return size;
            }
        }
    }

    /**
     * The whole parse runs inside try so that an IOException from the input surfaces through
     * rethrow, which is why no throws clause is needed.
     */
    @Override
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input) {
        try {
            switch (variant) {
                case 0: {
                    while (true) {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of input, which ends the message.
                        if (tag == 0) {
                            return this;
                        }

                        // 8 is field 1 varint, 18 field 2 length-delimited, and so on up to 66 for
                        // field 8.
                        if (tag == 8) {
                            int value = input.readInt32();
                            // Values 0 through 9 fall through to the assignment; any other value
                            // is dropped.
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
                                    number = value;
                                default:
                                    break;
                            }
                        } else if (tag == 18) {
                            title = input.readString();
                        } else if (tag == 26) {
                            description = input.readString();
                        } else if (tag == 34) {
                            url = input.readString();
                        } else if (tag == 42) {
                            owner = input.readString();
                        } else if (tag == 50) {
                            // The this qualifier is needed because the local tag shadows the
                            // field.
                            this.tag = input.readString();
                        } else if (tag == 58) {
                            comment = input.readString();
                        } else if (tag == 66) {
                            data = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
                default: {
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        }

                        // In this layout 10 is field 1 and 16 is field 2, swapping title and
                        // number relative to variant 0.
                        if (tag == 10) {
                            title = input.readString();
                        } else if (tag == 16) {
                            int value = input.readInt32();
                            // Only 0, 1 and 2 are kept here.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    number = value;
                                default:
                                    break;
                            }
                        } else if (tag == 26) {
                            description = input.readString();
                        } else if (tag == 34) {
                            url = input.readString();
                        } else if (tag == 42) {
                            owner = input.readString();
                        } else if (tag == 50) {
                            this.tag = input.readString();
                        } else if (tag == 58) {
                            // Counts the consecutive tag-58 records and rewinds, so the array
                            // grows once and new strings go after the existing ones.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                            String[] values = (String[]) data;
                            int i = values == null ? 0 : values.length;
                            String[] newArray =
                                    new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(values, 0, newArray, 0, i);
                            }
                            // readTag between elements consumes the repeated tag; the last string
                            // is read after the loop without it, leaving the next tag for the top
                            // of the loop. Example: 1 existing string and 2 records give length 3,
                            // slot 1 filled in the loop and slot 2 after it.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readString();
                                input.readTag();
                            }
                            newArray[i] = input.readString();
                            // data now refers to the new array, so the previous array is left
                            // untouched.
                            data = newArray;
                        } else if (tag == 66) {
                            comment = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, errors included, is thrown again unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) {
        try {
            switch (variant) {
                case 0: {
                    if (number != 0) {
                        output.writeInt32(1, number);
                    }
                    if (!title.equals("")) {
                        output.writeString(2, title);
                    }
                    if (!description.equals("")) {
                        output.writeString(3, description);
                    }
                    if (!url.equals("")) {
                        output.writeString(4, url);
                    }
                    if (!owner.equals("")) {
                        output.writeString(5, owner);
                    }
                    if (!tag.equals("")) {
                        output.writeString(6, tag);
                    }
                    if (!comment.equals("")) {
                        output.writeString(7, comment);
                    }
                    // In variant 0 data is the single string of field 8.
                    if (!((String) data).equals("")) {
                        output.writeString(8, (String) data);
                    }
                    break;
                }
                default: {
                    if (!title.equals("")) {
                        output.writeString(1, title);
                    }
                    if (number != 0) {
                        output.writeInt32(2, number);
                    }
                    if (!description.equals("")) {
                        output.writeString(3, description);
                    }
                    if (!url.equals("")) {
                        output.writeString(4, url);
                    }
                    if (!owner.equals("")) {
                        output.writeString(5, owner);
                    }
                    if (!tag.equals("")) {
                        output.writeString(6, tag);
                    }
                    // Each non-null element gets its own field-7 record and null elements are
                    // skipped, matching the count in computeSerializedSize.
                    String[] values = (String[]) data;
                    if (values != null && values.length > 0) {
                        for (int i = 0; i < values.length; i++) {
                            String element = values[i];
                            if (element != null) {
                                output.writeString(7, element);
                            }
                        }
                    }
                    if (!comment.equals("")) {
                        output.writeString(8, comment);
                    }
                }
            }
            // The base class output follows the fields of whichever layout was written.
            super.writeTo(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check at run time and the original throwable is thrown
        // as is; the RuntimeException return type only lets call sites write throw rethrow(...) so
        // the compiler sees that path end.
        throw (T) thrown;
    }
}
