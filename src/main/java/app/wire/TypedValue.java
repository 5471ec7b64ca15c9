/*
 * Holds one value whose protobuf layout depends on the kind fixed at construction: kind 0 and
 * every other kind use different field numbers and types for the same five Java fields.
 * computeSerializedSize, mergeFrom and writeTo each switch on kind. The three must agree field by
 * field, or the cached size will not match the written bytes. Parsing and writing catch every
 * exception and rethrow the original unchecked, so I/O errors escape even though the overridden
 * methods declare no throws clause.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class TypedValue extends MessageNano {
    // Selects which wire layout this message uses
    public final int kind;

    public TypedValue(int kind) {
        this.kind = kind;
        // Kind 1 resets only rank and score; id, label and note keep the values from their field
        // initializers, which run before this body. Any other kind, including 0, resets all five.
        switch (kind) {
            case 1:
            this.rank = 0;
            this.score = 0;
            break;
            default:
            this.id = 0;
            this.label = "";
            this.rank = 0;
            this.note = "";
            this.score = 0;
            break;
        }
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size;
        // Kind 0 sends id and rank as unsigned varints in fields 1 and 3, with note in field 4.
        // Every other kind, including 1, sends id as a signed varint in field 1, note in field 3
        // and rank in field 4.
        switch (kind) {
            case 0: {
                size = super.computeSerializedSize();
                if (this.id != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
                }
                if (!this.label.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
                }
                if (this.rank != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.rank);
                }
                if (!this.note.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.note);
                }
                // score is field 5 in both layouts, so it is added last here and written last in
                // writeTo.
                return this.score != 0
                    ? size + CodedOutputByteBufferNano.computeUInt32Size(5, this.score)
                    : size;
            }
            default: {
                size = super.computeSerializedSize();
                if (this.id != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
                }
                if (!this.label.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
                }
                if (!this.note.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.note);
                }
                if (this.rank != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(4, this.rank);
                }
                return this.score != 0
                    ? size + CodedOutputByteBufferNano.computeUInt32Size(5, this.score)
                    : size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        while (true) {
            try {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Inside this switch, continue resumes the read loop after a known field, while
                // break falls through to the unknown-field handling below.
                switch (kind) {
                    case 0:
                    if (tag == 8) {
                        this.id = input.readUInt32();
                        continue;
                    }
                    if (tag == 18) {
                        this.label = input.readString();
                        continue;
                    }
                    if (tag == 24) {
                        this.rank = input.readUInt32();
                        continue;
                    }
                    if (tag == 34) {
                        this.note = input.readString();
                        continue;
                    }
                    if (tag == 40) {
                        this.score = input.readUInt32();
                        continue;
                    }
                    break;
                    default:
                    if (tag == 8) {
                        // Signed id accepts only 0 to 5 in the non-zero kinds; any other value,
                        // for example 9, is read and dropped rather than passed to the
                        // unknown-field handler.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                            this.id = value;
                        }
                        continue;
                    }
                    if (tag == 18) {
                        this.label = input.readString();
                        continue;
                    }
                    // Tag 26 is field 3 and tag 32 is field 4, the swapped note and rank positions
                    // of this layout; under kind 0 those same tags are treated as unknown.
                    if (tag == 26) {
                        this.note = input.readString();
                        continue;
                    }
                    if (tag == 32) {
                        this.rank = input.readUInt32();
                        continue;
                    }
                    if (tag == 40) {
                        this.score = input.readUInt32();
                        continue;
                    }
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (kind) {
                case 0: {
                    if (this.id != 0) {
                        output.writeUInt32(1, this.id);
                    }
                    if (!this.label.equals("")) {
                        output.writeString(2, this.label);
                    }
                    if (this.rank != 0) {
                        output.writeUInt32(3, this.rank);
                    }
                    if (!this.note.equals("")) {
                        output.writeString(4, this.note);
                    }
                    if (this.score != 0) {
                        output.writeUInt32(5, this.score);
                    }
                    break;
                }
                default: {
                    if (this.id != 0) {
                        output.writeInt32(1, this.id);
                    }
                    if (!this.label.equals("")) {
                        output.writeString(2, this.label);
                    }
                    if (!this.note.equals("")) {
                        output.writeString(3, this.note);
                    }
                    if (this.rank != 0) {
                        output.writeUInt32(4, this.rank);
                    }
                    if (this.score != 0) {
                        output.writeUInt32(5, this.score);
                    }
                    break;
                }
            }
            // Base-class output follows the five fields, matching computeSerializedSize, which
            // starts from the base class's size.
            super.writeTo(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casts to an unchecked type parameter that erasure removes, so the original checked exception
     * is thrown as is. The declared RuntimeException return only lets callers write throw
     * rethrow(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public int id = 0;
    public String label = "";
    public int rank;
    public String note = "";
    public int score;

    public static volatile TypedValue[] emptyArray;
}
