/*
 * Wraps a single string as protobuf field 1 (tag 10) and leaves it out when it is empty. The kind
 * passed to the constructor is stored and each method switches on it. Every branch, for kinds 0, 1
 * and all others, does the same work, so kind does not change the encoding. mergeFrom reads tags
 * until the input ends, with a repeated tag overwriting text. Checked exceptions from the codec
 * leave through rethrow without a throws clause.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class TaggedStringMessage extends MessageNano {
    public final int kind;
    public String text;

    public TaggedStringMessage(int kind) {
        this.kind = kind;
        // Every kind sets text to the empty string, so a fresh instance encodes no field bytes.
        switch (kind) {
            case 0:
            case 1:
                this.text = "";
                break;
            default:
                this.text = "";
                break;
        }
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        switch (this.kind) {
            case 0:
                int size = super.computeSerializedSize();
                // text must be non-null, since equals is called on it here and in writeTo.
                return !this.text.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, this.text) : size;
            case 1:
                int size2 = super.computeSerializedSize();
                return !this.text.equals("") ? size2 + CodedOutputByteBufferNano.computeStringSize(1, this.text) : size2;
            default:
                int size3 = super.computeSerializedSize();
                return !this.text.equals("") ? size3 + CodedOutputByteBufferNano.computeStringSize(1, this.text) : size3;
        }

    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            switch (this.kind) {
                case 0:
                    // Each while loop exits only by returning, so no case falls through into the
                    // next.
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        } else if (tag == 10) {
                            this.text = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                case 1:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        } else if (tag == 10) {
                            this.text = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                default:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        } else if (tag == 10) {
                            this.text = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
            }
        } catch (Throwable e) {
            // Checked exceptions such as IOException propagate as they are.
            throw rethrow(e);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (this.kind) {
                case 0:
                    if (!this.text.equals("")) {
                        output.writeString(1, this.text);
                    }
                    super.writeTo(output);
                    break;
                case 1:
                    if (!this.text.equals("")) {
                        output.writeString(1, this.text);
                    }
                    super.writeTo(output);
                    break;
                default:
                    if (!this.text.equals("")) {
                        output.writeString(1, this.text);
                    }
                    super.writeTo(output);
                    break;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Casting to the inferred type variable skips the compile-time check for checked exceptions.
     * The method always throws, and its RuntimeException return type exists only so that callers
     * can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
