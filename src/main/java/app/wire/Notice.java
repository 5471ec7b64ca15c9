/*
 * Carries a text and a flag as fields 1 and 2 of a protocol buffer message, with a variant number
 * fixed when the object is built. Every variant gets the same layout here: sizing and writing have
 * only a default branch, and both parse branches match the same tags. Read and write failures are
 * rethrown unchanged through sneakyThrow, so the overriding methods leave IOException out of their
 * signatures.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class Notice extends MessageNano {
    public static volatile Notice[] emptyArray;
    public final int variant;
    public String text = "";
    public boolean enabled = false;

    /**
     * Both branches end with text empty, enabled false and cachedSize at -1, so variant only
     * changes what is stored in variant.
     */
    public Notice(int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.text = "";
            this.enabled = false;
            this.cachedSize = -1;
        } else {
            this.cachedSize = -1;
        }
    }

    @Override
    public int computeSerializedSize() {
        switch (this.variant) {
            default:
                int size = super.computeSerializedSize();
                if (!this.text.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
                }
                // enabled is counted only when true; a false flag adds no bytes.
                return this.enabled ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.enabled) : size;
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            // Tag 10 is field 1 as a length-delimited string and 16 is field 2 as a varint bool,
            // read the same way in both branches.
            switch (this.variant) {
                case 0:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) return this;
                        if (tag == 10) {
                            this.text = input.readString();
                        } else if (tag == 16) {
                            this.enabled = input.readBool();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }

                default:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) return this;
                        if (tag == 10) {
                            this.text = input.readString();
                        } else if (tag == 16) {
                            this.enabled = input.readBool();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
            }
        } catch (Throwable th) {
            // Any Throwable, including IOException, leaves unchanged, so callers can get a checked
            // exception that the signature does not declare.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (this.variant) {
                default:
                    if (!this.text.equals("")) {
                        output.writeString(1, this.text);
                    }
                    if (this.enabled) {
                        output.writeBool(2, this.enabled);
                    }
                    super.writeTo(output);
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    
    /**
     * The cast to T is unchecked and erased, so any Throwable is thrown as it is; the
     * RuntimeException return type only allows the form throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
