/*
 * Serializes one of two layouts chosen by the constructor's variant; every method switches on it,
 * and it cannot change afterward. Variants 0 and 1 need value to be a String and treat flags as
 * unsigned. Any other variant needs a NumericRecord array and treats flags as an enum limited to 0
 * to 2; a value of the wrong type makes the casts throw ClassCastException. computeSerializedSize
 * and writeTo must stay in step within each branch. The IO methods pass every Throwable through
 * rethrow, so IOException escapes without being declared.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Message whose layout depends on the variant: variants 0 and 1 hold a string and an unsigned
 * int, any other variant holds a repeated {@link NumericRecord} and an enum value.
 */
public final class Envelope extends MessageNano {
    public static volatile Envelope[] emptyArray;
    public final int variant;
    public Object value = "";
    public int flags = 0;

    public Envelope(int variant) {
        this.variant = variant;
        // Variant 1 skips to the bottom and keeps the field initializers, giving the same empty
        // string and zero flags that the variant 0 branch sets explicitly.
        if (variant != 1) {
            if (variant == 0) {
                value = "";
                flags = 0;
                cachedSize = -1;
                return;
            }
            // Double-checked lazy creation of the shared zero-length array. The unlocked check
            // avoids taking the library's lock after the first time, and the second check under
            // the lock stops two threads from each creating one.
            if (NumericRecord.emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (NumericRecord.emptyArray == null) {
                        NumericRecord.emptyArray = new NumericRecord[0];
                    }
                }
            }
            // Variants other than 0 and 1 start with the shared empty array. The repeated-field reader copies it
            // into a new array and never writes into it.
            value = NumericRecord.emptyArray;
            flags = 0;
            cachedSize = -1;
            return;
        }
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        switch (variant) {
            case 0:
            {
                int size = super.computeSerializedSize();
                // Variants 0 and 1 compute the size the same way. An empty string is omitted, so a
                // default message adds nothing beyond the base class size.
                if (!((String) value).equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, (String) value);
                }
                if (flags != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, flags);
                }
                return size;
            }
            case 1:
            {
                int size = super.computeSerializedSize();
                if (!((String) value).equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, (String) value);
                }
                if (flags != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, flags);
                }
                return size;
            }
            default:
            {
                int size = super.computeSerializedSize();
                NumericRecord[] records = (NumericRecord[]) value;
                // A null element is skipped here and in writeTo alike, so the size still matches
                // the written bytes.
                if (records != null && records.length > 0) {
                    for (int i = 0; i < records.length; i++) {
                        NumericRecord element = records[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if (flags != 0) {
                    // In this layout field 2 is sized as a signed int32, not in the unsigned form
                    // used by variants 0 and 1, matching writeInt32 below.
                    size += CodedOutputByteBufferNano.computeInt32Size(2, flags);
                }
                return size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            switch (variant) {
                case 0:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) break;
                        if (tag == 10) { value = input.readString(); continue; }
                        if (tag == 16) { flags = input.readUInt32(); continue; }
                        if (!WireFormatNano.parseUnknownField(input, tag)) break;
                    }
                    return this;
                case 1:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) break;
                        if (tag == 10) { value = input.readString(); continue; }
                        if (tag == 16) { flags = input.readUInt32(); continue; }
                        if (!WireFormatNano.parseUnknownField(input, tag)) break;
                    }
                    return this;
                default:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) break;
                        if (tag == 10) {
                            // The library counts how many field-1 entries follow back to back,
                            // starting with the current one, so the array grows once per run.
                            // Example: with 2 records already held and 3 consecutive entries,
                            // updated has length 5; slots 0 and 1 are copied and slots 2 to 4 are
                            // read.
                            int repeatedLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            NumericRecord[] records = (NumericRecord[]) value;
                            int currentLength = records == null ? 0 : records.length;
                            NumericRecord[] updated = new NumericRecord[currentLength + repeatedLength];
                            if (currentLength != 0) {
                                System.arraycopy(records, 0, updated, 0, currentLength);
                            }
                            int index = currentLength;
                            // After every record but the last, readTag consumes the tag of the
                            // next entry in the run. The tag after the last record is left for the
                            // outer loop to read.
                            for (; index < updated.length - 1; index++) {
                                updated[index] = new NumericRecord();
                                input.readMessage(updated[index]);
                                input.readTag();
                            }
                            updated[index] = new NumericRecord();
                            input.readMessage(updated[index]);
                            value = updated;
                            continue;
                        }
                        if (tag == 16) {
                            int enumValue = input.readInt32();
                            // Values outside 0 to 2 are read and discarded, so flags keeps its
                            // earlier value.
                            switch (enumValue) {
                                case 0:
                                case 1:
                                case 2:
                                    flags = enumValue;
                                    break;
                            }
                            continue;
                        }
                        if (!WireFormatNano.parseUnknownField(input, tag)) break;
                    }
                    return this;
            }
        } catch (Throwable thrown) {
            // Whatever the reader throws, including IOException, leaves through rethrow unchanged
            // rather than wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (variant) {
                case 0:
                {
                    if (!((String) value).equals("")) {
                        output.writeString(1, (String) value);
                    }
                    if (flags != 0) {
                        output.writeUInt32(2, flags);
                    }
                    super.writeTo(output);
                    return;
                }
                case 1:
                {
                    if (!((String) value).equals("")) {
                        output.writeString(1, (String) value);
                    }
                    if (flags != 0) {
                        output.writeUInt32(2, flags);
                    }
                    super.writeTo(output);
                    return;
                }
                default:
                {
                    NumericRecord[] records = (NumericRecord[]) value;
                    if (records != null && records.length > 0) {
                        for (int i = 0; i < records.length; i++) {
                            NumericRecord element = records[i];
                            if (element != null) {
                                output.writeMessage(1, element);
                            }
                        }
                    }
                    if (flags != 0) {
                        output.writeInt32(2, flags);
                    }
                    super.writeTo(output);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the compiler accepts the
        // unchecked cast while the original exception object is thrown as is. The declared return
        // type only lets callers write throw rethrow(...), so their branches end in a throw.
        throw (T) thrown;
    }
}
