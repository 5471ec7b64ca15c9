/*
 * Holds a count, an index and a payload whose type and field numbers depend on a final kind. Kind
 * 0 writes count as field 1, a nested Reading message as field 2 and index as field 3. Every other
 * kind writes index as field 1, count as field 2 and a String as field 3. The constructor,
 * computeSerializedSize, mergeFrom and writeTo all switch on kind, so payload must hold the type
 * that kind expects or the casts fail. Read and write errors pass through rethrow, so checked I/O
 * exceptions escape undeclared.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VariantRecord extends MessageNano {
    public long count;
    /**
     * Typed as Object so one field can serve both layouts; kind 0 expects a Reading or null, and
     * every other kind a non-null String.
     */
    public Object payload;
    public int index;
    // Selects which message layout this instance uses: 0 holds a Reading payload, others a String.
    public final int kind;

    /**
     * Kind 0 starts with a null payload. Every other kind starts with an empty-string payload,
     * which the string layout needs.
     */
    public VariantRecord(int kind) {
        this.kind = kind;
        switch (kind) {
        case 0:
            this.count = 0L;

            // Null means the nested message is absent and is not written.
            this.payload = null;

            this.index = 0;

            this.cachedSize = -1;
            return;
        default:
        // Unknown kinds fall through to the string layout, matching the default branches of the
        // other methods.
        case 1:
            this.index = 0;

            this.count = 0L;

            this.payload = "";

            this.cachedSize = -1;
            return;
        }
    }

    @Override
    public int computeSerializedSize() {
        switch (kind) {
        case 0:
        {
            int size = super.computeSerializedSize();
            if (this.count != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.count);
            }
            if (this.payload != null) {
                // The size includes the tag and length prefix of the nested Reading.
                size += CodedOutputByteBufferNano.computeMessageSize(2, (Reading) this.payload);
            }
            if (this.index != 0) {
                // Written as uint32, so a negative index costs five varint bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.index);
            }
            return size;
        }
        default:
        {
            int size = super.computeSerializedSize();
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.index);
            }
            if (this.count != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.count);
            }
            // payload must be a non-null String here; the empty string is the default and adds
            // nothing.
            if (!((String) this.payload).equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, (String) this.payload);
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
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        // In this layout tag 8 is field 1, the count; in the string layout the
                        // same tag carries index.
                        this.count = input.readUInt64();

                    } else if (tag == 18) {
                        // Creates the Reading on first sight and merges later field-2 entries into
                        // it.
                        if (this.payload == null) {
                            this.payload = new Reading();
                        }
                        input.readMessage((Reading) this.payload);
                    } else if (tag == 24) {
                        // Tag 24 is field 3 as a varint.
                        this.index = input.readUInt32();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            default:
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        // String layout: tag 8 carries index, and tag 16 (field 2, varint) carries
                        // count.
                        this.index = input.readUInt32();

                    } else if (tag == 16) {
                        this.count = input.readUInt64();

                    } else if (tag == 26) {
                        // Tag 26 is field 3, length-delimited; each read replaces the payload,
                        // which keeps it a non-null String.
                        this.payload = input.readString();

                    } else {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (kind) {
            case 0:
                // Fields are written in number order, 1, 2, 3, the same order the kind 0 size
                // computation counts them.
                if (this.count != 0L) {
                    output.writeUInt64(1, this.count);
                }
                if (this.payload != null) {
                    output.writeMessage(2, (Reading) this.payload);
                }
                if (this.index != 0) {
                    output.writeUInt32(3, this.index);
                }
                super.writeTo(output);
                return;
            default:
                // Here index leads as field 1, so the same values produce different bytes than in
                // kind 0.
                if (this.index != 0) {
                    output.writeUInt32(1, this.index);
                }
                if (this.count != 0L) {
                    output.writeUInt64(2, this.count);
                }
                if (!((String) this.payload).equals("")) {
                    output.writeString(3, (String) this.payload);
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
        // The cast is erased, so the caught throwable leaves unchanged.
        throw (T) thrown;
    }
}
