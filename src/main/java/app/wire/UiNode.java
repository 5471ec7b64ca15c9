/*
 * Serializes a node holding a level, three text fields and a payload, with field numbers that
 * depend on kind. Kind 0 numbers them level 1, messages 2, title 3, subtitle 4 and footer 5. Every
 * other kind uses level 1, title 2, subtitle 3, footer 4 and payload string 5, so bytes written
 * under one layout decode as different fields under the other and must be read by a UiNode of the
 * same kind. computeSerializedSize, mergeFrom and writeTo each switch on kind first, and a kind's
 * size and write branches must skip exactly the same values. IOExceptions from the streams leave
 * mergeFrom and writeTo unchanged through sneakyThrow, although neither declares them.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Message with two wire layouts chosen by {@code kind}: kind 0 keeps a repeated
 * {@link VariantMessage} array in {@code payload}, any other kind keeps a string there.
 */
public final class UiNode extends MessageNano {

    /**
     * This is the shared zero-length array handed out by emptyArray; sharing it is harmless
     * because a zero-length array has no slots to change. It is volatile so the double-checked
     * initialization below publishes the built array to other threads.
     */
    public static volatile UiNode[] cachedEmpty;

    /**
     * On read, only values in range are kept: 0 to 6 for kind 0, and 0 to 26 for every other kind.
     * An out-of-range value leaves the field unchanged.
     */
    public int level = 0;
    /**
     * For kind 0 this is a VariantMessage array, with null treated as empty; for any other kind it
     * is a String. The casts in the methods below rely on this.
     */
    public Object payload;
    public String title = "";
    public String subtitle = "";
    public String footer = "";
    public final int kind;

    /**
     * The first check avoids taking the lock once the array exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an array.
     */
    public static UiNode[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new UiNode[0];
                }
            }
        }
        return cachedEmpty;
    }

    /**
     * nodeType fixes the payload type for the object's lifetime, since kind is final. nodeType 0
     * starts with the shared empty VariantMessage array, and every other value starts with an
     * empty string.
     */
    public UiNode(int nodeType) {
        kind = nodeType;
        switch (kind) {
            case 0:
                // The same double-checked pattern fills VariantMessage's static empty array, so
                // every kind-0 node starts with the one shared instance.
                if (VariantMessage.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (VariantMessage.emptyArray == null) {
                            VariantMessage.emptyArray = new VariantMessage[0];
                        }
                    }
                }
                payload = VariantMessage.emptyArray;
                break;
            default:
                payload = "";
                break;
        }
        // -1 means the serialized size has not been computed yet.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        switch (kind) {
            case 0: {
                int size = super.computeSerializedSize();
                if (level != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, level);
                }
                // A null or empty array adds nothing. Null elements are skipped here just as in
                // writeTo, so the size still matches the bytes written.
                VariantMessage[] arr = (VariantMessage[]) payload;
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        VariantMessage element = arr[i];
                        if (element != null) {
                            // Each element costs one tag byte, a length varint and the element's
                            // own serialized size.
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                if (!title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, title);
                }
                if (!subtitle.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, subtitle);
                }
                if (!footer.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, footer);
                }
                return size;
            }
            default: {
                int size = super.computeSerializedSize();
                if (level != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, level);
                }
                if (!title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, title);
                }
                if (!subtitle.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, subtitle);
                }
                if (!footer.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, footer);
                }
                // The payload string counts toward the size only when it is non-empty, mirroring
                // the check in writeTo.
                if (!((String) payload).equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, (String) payload);
                }
                return size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            switch (kind) {
                case 0:
                    for (;;) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        } else if (tag == 8) {
                            // Kind 0 accepts levels 0 to 6; other values are read and dropped.
                            int mode = input.readInt32();
                            switch (mode) {
                                default:
                                    break;

                                case 0:
                                    /* fallthrough */
                                case 1:
                                    /* fallthrough */
                                case 2:
                                    /* fallthrough */
                                case 3:
                                    /* fallthrough */
                                case 4:
                                    /* fallthrough */
                                case 5:
                                    /* fallthrough */
                                case 6:
                                    level = mode;
                                    break;
                            }
                        } else if (tag == 18) {
                            // This counts the current tag-18 entry plus any directly following
                            // ones, then rewinds so the loop below reads them in order; the count
                            // is at least 1.
                            int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            VariantMessage[] arr = (VariantMessage[]) payload;
                            int currentSize = arr == null ? 0 : arr.length;
                            // New entries are appended after the existing ones, so merging the
                            // same bytes twice doubles the list. For example, 2 existing entries
                            // plus 3 incoming gives extended = 5: the loop fills indices 2 and 3,
                            // each followed by a readTag that consumes the next tag 18, and index
                            // 4 is read last.
                            int extended = length + currentSize;
                            VariantMessage[] newArr = new VariantMessage[extended];
                            if (currentSize != 0) {
                                System.arraycopy(arr, 0, newArr, 0, currentSize);
                            }
                            for (; currentSize < extended - 1; currentSize++) {
                                newArr[currentSize] = new VariantMessage(0);
                                input.readMessage(newArr[currentSize]);
                                input.readTag();
                            }
                            // The last element is read without consuming a tag, so the outer
                            // loop's readTag sees whatever field follows the run.
                            newArr[currentSize] = new VariantMessage(0);
                            input.readMessage(newArr[currentSize]);
                            payload = newArr;
                        } else if (tag == 26) {
                            title = input.readString();
                        } else if (tag == 34) {
                            subtitle = input.readString();
                        } else if (tag == 42) {
                            footer = input.readString();
                        } else {
                            // An unknown tag is skipped and parsing continues. A false result
                            // returns with the fields read so far.
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                            } else {
                                return this;
                            }
                        }
                    }

                default:
                    for (;;) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        } else if (tag == 8) {
                            // Non-zero kinds accept levels 0 to 26, a much wider range than kind
                            // 0.
                            int mode = input.readInt32();
                            switch (mode) {
                                default:
                                    break;

                                case 0:
                                    /* fallthrough */
                                case 1:
                                    /* fallthrough */
                                case 2:
                                    /* fallthrough */
                                case 3:
                                    /* fallthrough */
                                case 4:
                                    /* fallthrough */
                                case 5:
                                    /* fallthrough */
                                case 6:
                                    /* fallthrough */
                                case 7:
                                    /* fallthrough */
                                case 8:
                                    /* fallthrough */
                                case 9:
                                    /* fallthrough */
                                case 10:
                                    /* fallthrough */
                                case 11:
                                    /* fallthrough */
                                case 12:
                                    /* fallthrough */
                                case 13:
                                    /* fallthrough */
                                case 14:
                                    /* fallthrough */
                                case 15:
                                    /* fallthrough */
                                case 16:
                                    /* fallthrough */
                                case 17:
                                    /* fallthrough */
                                case 18:
                                    /* fallthrough */
                                case 19:
                                    /* fallthrough */
                                case 20:
                                    /* fallthrough */
                                case 21:
                                    /* fallthrough */
                                case 22:
                                    /* fallthrough */
                                case 23:
                                    /* fallthrough */
                                case 24:
                                    /* fallthrough */
                                case 25:
                                    /* fallthrough */
                                case 26:
                                    level = mode;
                                    break;
                            }
                        } else if (tag == 18) {
                            title = input.readString();
                        } else if (tag == 26) {
                            subtitle = input.readString();
                        } else if (tag == 34) {
                            footer = input.readString();
                        } else if (tag == 42) {
                            // Field 5 replaces the payload string outright. It does not append as
                            // the kind-0 message list does.
                            payload = input.readString();
                        } else {
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                            } else {
                                return this;
                            }
                        }
                    }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from readTag or readString, is rethrown as
            // the same object. The throw keyword only tells the compiler that the method ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) {
        try {
            switch (kind) {
                case 0: {
                    if (level != 0) {
                        out.writeInt32(1, level);
                    }
                    VariantMessage[] arr = (VariantMessage[]) payload;
                    if (arr != null && arr.length > 0) {
                        for (int i = 0; i < arr.length; i++) {
                            VariantMessage element = arr[i];
                            if (element != null) {
                                out.writeMessage(2, element);
                            }
                        }
                    }
                    if (!title.equals("")) {
                        out.writeString(3, title);
                    }
                    if (!subtitle.equals("")) {
                        out.writeString(4, subtitle);
                    }
                    if (!footer.equals("")) {
                        out.writeString(5, footer);
                    }
                    // The base class writes after this node's own fields, both here and in the
                    // other branch.
                    super.writeTo(out);
                    return;
                }
                default: {
                    if (level != 0) {
                        out.writeInt32(1, level);
                    }
                    if (!title.equals("")) {
                        out.writeString(2, title);
                    }
                    if (!subtitle.equals("")) {
                        out.writeString(3, subtitle);
                    }
                    if (!footer.equals("")) {
                        out.writeString(4, footer);
                    }
                    if (!((String) payload).equals("")) {
                        // Casting to String holds because non-zero kinds only ever store a String
                        // in payload, from the constructor or from mergeFrom.
                        out.writeString(5, (String) payload);
                    }
                    super.writeTo(out);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, and T is inferred as an unchecked type at the call site.
     * This lets a checked exception leave methods that don't declare it, and the original object
     * is thrown without any wrapper.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
