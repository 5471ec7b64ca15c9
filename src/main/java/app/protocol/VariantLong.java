/*
 * Holds one unsigned 64-bit value and encodes it as field 1 of a nano protobuf message, with a
 * layout chosen by a final kind that is fixed at construction. All five kinds, 0 to 4, share the
 * same layout. Any other kind falls through the default label into kind 0, so every switch in
 * computeSerializedSize, mergeFrom and writeTo behaves the same for any kind. The read and write
 * methods catch every Throwable and hand it to rethrow, which lets checked I/O exceptions escape
 * methods that declare none.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VariantLong extends MessageNano {
    /**
     * Held as a Java long but written as uint64, so a negative value encodes as a large unsigned
     * number taking ten bytes.
     */
    public long value;
    // Selects which message layout this instance uses.
    public final int kind;

    public VariantLong(int kind) {
        // Set once here and read by every switch below; kind itself is never serialized.
        this.kind = kind;
        this.value = 0L;

        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        switch (kind) {
        // Kinds outside 0..4 share this branch with kind 0.
        default:
        case 0:
        {
            int size = super.computeSerializedSize();
            // Zero is the default and is omitted; a value of 300 adds 1 tag byte plus 2 varint
            // bytes, 3 in all.
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }
        // Kinds 1 through 4 compute exactly the same size as kind 0.
        case 1:
        {
            int size = super.computeSerializedSize();
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }
        case 2:
        {
            int size = super.computeSerializedSize();
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }
        case 3:
        {
            int size = super.computeSerializedSize();
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }
        case 4:
        {
            int size = super.computeSerializedSize();
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        // The try block only routes exceptions through rethrow, so an IOException from the input
        // still reaches the caller unchanged.
        try {
            switch (kind) {
            default:
            case 0:
                while (true) {
                    int tag = input.readTag();
                    // Each loop returns normally only on tag 0 at the end of input, or when
                    // skipping an unknown field reports an end-group tag.
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the
                        // earlier value.
                        this.value = input.readUInt64();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            // Kinds 1 through 4 repeat the kind 0 parse exactly.
            case 1:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.value = input.readUInt64();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            case 2:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.value = input.readUInt64();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            case 3:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.value = input.readUInt64();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            case 4:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.value = input.readUInt64();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler accept that this path never completes; rethrow
            // itself always throws.
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (kind) {
            default:
            case 0:
                // Writes nothing for zero, mirroring computeSerializedSize, so the computed size
                // matches the bytes written.
                if (this.value != 0L) {
                    output.writeUInt64(1, this.value);
                }
                super.writeTo(output);
                return;
            // The remaining cases write the same bytes as kind 0.
            case 1:
                if (this.value != 0L) {
                    output.writeUInt64(1, this.value);
                }
                super.writeTo(output);
                return;
            case 2:
                if (this.value != 0L) {
                    output.writeUInt64(1, this.value);
                }
                super.writeTo(output);
                return;
            case 3:
                if (this.value != 0L) {
                    output.writeUInt64(1, this.value);
                }
                super.writeTo(output);
                return;
            case 4:
                if (this.value != 0L) {
                    output.writeUInt64(1, this.value);
                }
                super.writeTo(output);
                return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // as is; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
