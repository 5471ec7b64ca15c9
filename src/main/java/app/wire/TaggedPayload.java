/*
 * Encodes a two-field message in which field 1 is a string label and the type of field 2 depends
 * on the kind fixed at construction. For kind 0, field 2 is a NestedMessage sub-message; for every
 * other kind it is a string. Each method switches on kind and casts value to match. For kind 0,
 * value must therefore hold a NestedMessage or null, and for other kinds a non-null String, or a
 * ClassCastException or NullPointerException follows. Checked exceptions from the codec are passed
 * through rethrow, so the overrides need no throws clause.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class TaggedPayload extends MessageNano {
    public final int kind;
    public String label;
    public Object value;

    public TaggedPayload(int kind) {
        this.kind = kind;
        // Kind 0 leaves value null, which means no sub-message. Every other kind, including
        // negative ones, starts with an empty string, which is omitted on write.
        switch (kind) {
            case 1:
                this.label = "";
                this.value = "";
                break;
            default:
                this.label = "";
                this.value = kind == 0 ? null : "";
                break;
        }
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        switch (this.kind) {
            case 0: {
                int size = super.computeSerializedSize();
                if (!this.label.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
                }
                // A null value means the sub-message is absent and adds no bytes.
                NestedMessage msg = (NestedMessage) this.value;
                if (msg != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, msg);
                }
                return size;
            }
            default: {
                int size = super.computeSerializedSize();
                if (!this.label.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
                }
                return !((String) this.value).equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, (String) this.value) : size;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            switch (this.kind) {
                case 0: {
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        } else if (tag == 10) {
                            this.label = input.readString();
                        } else if (tag == 18) {
                            // The sub-message is created only when field 2 is first seen, so later
                            // field-2 entries merge into the same instance.
                            if (((NestedMessage) this.value) == null) {
                                this.value = new NestedMessage();
                            }
                            input.readMessage((NestedMessage) this.value);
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
                    } else if (tag == 10) {
                        this.label = input.readString();
                    } else if (tag == 18) {
                        // For string kinds, each field-2 entry replaces the previous value.
                        this.value = input.readString();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    } catch (Throwable e) {
            // IOException and other checked exceptions leave the method unchanged and are not
            // wrapped.
            throw rethrow(e);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (this.kind) {
                case 0:
                    if (!this.label.equals("")) {
                        output.writeString(1, this.label);
                    }
                    NestedMessage msg = (NestedMessage) this.value;
                    if (msg != null) {
                        output.writeMessage(2, msg);
                    }
                    super.writeTo(output);
                    break;
                default:
                    if (!this.label.equals("")) {
                        output.writeString(1, this.label);
                    }
                    if (!((String) this.value).equals("")) {
                        output.writeString(2, (String) this.value);
                    }
                    super.writeTo(output);
                    break;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Casting to the inferred type variable T lets the compiler treat any Throwable as unchecked.
     * The method never returns normally, and callers write throw rethrow(e) so the compiler sees
     * that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
