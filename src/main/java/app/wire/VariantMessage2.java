/*
 * Holds a message that uses one of three protobuf layouts, chosen by the kind fixed at
 * construction: kind 0, kind 1, and every other kind. The same six Java fields map to different
 * field numbers in each layout. Each layout also accepts a different set of values for priority
 * and code when reading. computeSerializedSize, mergeFrom and writeTo each switch on kind and must
 * stay in step, or the cached size disagrees with the written bytes or a field goes unread. I/O
 * exceptions are caught and rethrown unchecked because the overrides declare none.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class VariantMessage2 extends MessageNano {
    // Selects which wire layout this message uses
    public final int kind;

    public VariantMessage2(int kind) {
        this.kind = kind;
        // Every branch assigns url, which has no field initializer. title, subtitle and note get
        // empty strings from their initializers anyway, so each kind ends with the same starting
        // values. Kind 2 has its own branch here but is serialized with the default layout.
        switch (kind) {
            case 1:
            this.priority = 0;
            this.code = 0;
            this.url = "";
            break;
            case 2:
            this.priority = 0;
            this.title = "";
            this.subtitle = "";
            this.note = "";
            this.code = 0;
            this.url = "";
            break;
            default:
            this.title = "";
            this.subtitle = "";
            this.priority = 0;
            this.note = "";
            this.url = "";
            this.code = 0;
            break;
        }
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size;
        switch (kind) {
            // Kind 0 layout is title 1, subtitle 2, priority 3, note 4, url 5 and code 6. priority
            // and code use signed int32 varints, so a negative value would take ten bytes.
            case 0: {
                size = super.computeSerializedSize();
                if (!this.title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
                }
                if (!this.subtitle.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
                }
                if (this.priority != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
                }
                if (!this.note.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.note);
                }
                if (!this.url.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
                }
                // The last field of each layout is folded into the return: code as field 6 for
                // kind 0, and url as field 6 for the others.
                return this.code != 0
                    ? size + CodedOutputByteBufferNano.computeInt32Size(6, this.code)
                    : size;
            }
            // Kind 1 layout moves note to field 3 and priority to field 4, then code is field 5
            // and url is field 6.
            case 1: {
                size = super.computeSerializedSize();
                if (!this.title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
                }
                if (!this.subtitle.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
                }
                if (!this.note.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.note);
                }
                if (this.priority != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, this.priority);
                }
                if (this.code != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.code);
                }
                return !this.url.equals("")
                    ? size + CodedOutputByteBufferNano.computeStringSize(6, this.url)
                    : size;
            }
            // Default layout puts priority first as field 1, followed by title 2, subtitle 3, note
            // 4, code 5 and url 6.
            default: {
                size = super.computeSerializedSize();
                if (this.priority != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.priority);
                }
                if (!this.title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
                }
                if (!this.subtitle.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
                }
                if (!this.note.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.note);
                }
                if (this.code != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.code);
                }
                return !this.url.equals("")
                    ? size + CodedOutputByteBufferNano.computeStringSize(6, this.url)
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
                // Within this switch, continue returns to the read loop once a known tag has been
                // handled, and break sends the tag to the unknown-field handler below. A tag that
                // is valid only in another layout is therefore skipped, not stored.
                switch (kind) {
                    case 0:
                    if (tag == 10) {
                        this.title = input.readString();
                        continue;
                    }
                    if (tag == 18) {
                        this.subtitle = input.readString();
                        continue;
                    }
                    if (tag == 24) {
                        // Kind 0 keeps priority only for 0 to 4. For example, a stored 2 followed
                        // by an incoming 7 stays 2, since the bad value is consumed and discarded.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                            this.priority = value;
                        }
                        continue;
                    }
                    if (tag == 34) {
                        this.note = input.readString();
                        continue;
                    }
                    if (tag == 42) {
                        this.url = input.readString();
                        continue;
                    }
                    // Tag 48 is field 6 as a varint; code accepts only 0 and 1 in this layout.
                    if (tag == 48) {
                        int value = input.readInt32();
                        if (value == 0 || value == 1) {
                            this.code = value;
                        }
                        continue;
                    }
                    break;
                    case 1:
                    if (tag == 10) {
                        this.title = input.readString();
                        continue;
                    }
                    if (tag == 18) {
                        this.subtitle = input.readString();
                        continue;
                    }
                    if (tag == 26) {
                        this.note = input.readString();
                        continue;
                    }
                    if (tag == 32) {
                        // Kind 1 widens priority to 0 through 5.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                            this.priority = value;
                        }
                        continue;
                    }
                    if (tag == 40) {
                        int value = input.readInt32();
                        // Code in kind 1 accepts 0 to 4 and 6, skipping 5; reading 5 leaves code
                        // unchanged.
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 6) {
                            this.code = value;
                        }
                        continue;
                    }
                    if (tag == 50) {
                        this.url = input.readString();
                        continue;
                    }
                    break;
                    default:
                    if (tag == 8) {
                        int value = input.readInt32();
                        // The default layout accepts priority values 0 to 12 and drops the rest,
                        // such as 13 or -1.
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
                            case 10:
                            case 11:
                            case 12:
                            this.priority = value;
                            break;
                            default:
                            break;
                        }
                        continue;
                    }
                    if (tag == 18) {
                        this.title = input.readString();
                        continue;
                    }
                    if (tag == 26) {
                        this.subtitle = input.readString();
                        continue;
                    }
                    if (tag == 34) {
                        this.note = input.readString();
                        continue;
                    }
                    if (tag == 40) {
                        // Unlike the other layouts, the default one stores any code value read,
                        // with no range check.
                        this.code = input.readInt32();
                        continue;
                    }
                    if (tag == 50) {
                        this.url = input.readString();
                        continue;
                    }
                    break;
                }
                // Unknown tags are skipped; a false result from the runtime ends the parse with
                // the fields read so far.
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
                    if (!this.title.equals("")) {
                        output.writeString(1, this.title);
                    }
                    if (!this.subtitle.equals("")) {
                        output.writeString(2, this.subtitle);
                    }
                    if (this.priority != 0) {
                        output.writeInt32(3, this.priority);
                    }
                    if (!this.note.equals("")) {
                        output.writeString(4, this.note);
                    }
                    if (!this.url.equals("")) {
                        output.writeString(5, this.url);
                    }
                    if (this.code != 0) {
                        output.writeInt32(6, this.code);
                    }
                    break;
                }
                case 1: {
                    if (!this.title.equals("")) {
                        output.writeString(1, this.title);
                    }
                    if (!this.subtitle.equals("")) {
                        output.writeString(2, this.subtitle);
                    }
                    if (!this.note.equals("")) {
                        output.writeString(3, this.note);
                    }
                    if (this.priority != 0) {
                        output.writeInt32(4, this.priority);
                    }
                    if (this.code != 0) {
                        output.writeInt32(5, this.code);
                    }
                    // In kind 1 and the default layout url is field 6 (tag 50), so both write it
                    // last; kind 0 writes it as field 5, before code.
                    if (!this.url.equals("")) {
                        output.writeString(6, this.url);
                    }
                    break;
                }
                default: {
                    if (this.priority != 0) {
                        output.writeInt32(1, this.priority);
                    }
                    if (!this.title.equals("")) {
                        output.writeString(2, this.title);
                    }
                    if (!this.subtitle.equals("")) {
                        output.writeString(3, this.subtitle);
                    }
                    if (!this.note.equals("")) {
                        output.writeString(4, this.note);
                    }
                    if (this.code != 0) {
                        output.writeInt32(5, this.code);
                    }
                    if (!this.url.equals("")) {
                        output.writeString(6, this.url);
                    }
                    break;
                }
            }
            // Base-class output comes after the layout's six fields, matching the base size
            // counted first in computeSerializedSize.
            super.writeTo(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given exception unchanged. The unchecked cast to type parameter T is erased, so
     * the compiler does not require checked exceptions to be declared. The method never returns
     * despite its RuntimeException return type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * priority and code have no initializers and hold 0 until the constructor assigns them.
     */
    public int priority;
    public String title = "";
    public String subtitle = "";
    public String note = "";
    public int code;
    /**
     * Left null by declaration. The serializers call url.equals, so any new constructor path must
     * assign it, or a fresh message throws NullPointerException when sized or written.
     */
    public String url;
}
