/*
 * Holds a count and a text string as a two-field protocol buffer message whose field numbers
 * depend on the variant passed to the constructor. computeSerializedSize, mergeFrom and writeTo
 * each branch on variant, so bytes must be read with the same variant that wrote them. I/O
 * failures are rethrown through sneakyThrow instead of being declared.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

// Variant 0 stores text in field 1 and count in field 2; every other variant swaps the field numbers.
public final class Token extends MessageNano {
    public static volatile Token[] emptyArray;
    public final int variant;
    public long count;
    public String text;
    
    /**
     * Both branches set the same defaults, so variant only chooses the field layout used later.
     */
    public Token(int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.text = "";
            this.count = 0L;
            this.cachedSize = -1;
        } else {
            this.text = "";
            this.count = 0L;
            this.cachedSize = -1;
        }
    }

    @Override
    public int computeSerializedSize() {
        switch (this.variant) {
            case 0:
                int size = super.computeSerializedSize();
                if (!this.text.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
                }
                // count is sized as an unsigned varint only when nonzero, matching writeTo for the
                // same variant.
                return this.count != 0L ? size + CodedOutputByteBufferNano.computeUInt64Size(2, this.count) : size;
            default:
                // For every variant but 0, count becomes field 1 and text field 2, so the tag
                // bytes differ from variant 0.
                int size2 = super.computeSerializedSize();
                if (this.count != 0L) {
                    size2 += CodedOutputByteBufferNano.computeUInt64Size(1, this.count);
                }
                return !this.text.equals("") ? size2 + CodedOutputByteBufferNano.computeStringSize(2, this.text) : size2;
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) {
        try {
            switch (this.variant) {
                case 0:
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        }
                        // Tag 10 is field 1 length-delimited and tag 16 is field 2 as a varint.
                        if (tag == 10) {
                            this.text = input.readString();
                        } else if (tag == 16) {
                            this.count = input.readUInt64();
                        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                default:
                    while (true) {
                        // Here tag 8 is field 1 as a varint and 18 is field 2 length-delimited.
                        // Bytes written by variant 0 carry tags 10 and 16, which match neither, so
                        // both fields are skipped as unknown and the message keeps its defaults.
                        int tag2 = input.readTag();
                        if (tag2 == 0) {
                            return this;
                        }
                        if (tag2 == 8) {
                            this.count = input.readUInt64();
                        } else if (tag2 == 18) {
                            this.text = input.readString();
                        } else if (!WireFormatNano.parseUnknownField(input, tag2)) {
                            return this;
                        }
                    }
            }
        } catch (Throwable th) {
            // Any Throwable from the stream, including IOException, is rethrown unchanged, so
            // callers can still get a checked exception the signature leaves out.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) {
        try {
            switch (this.variant) {
                case 0:
                    if (!this.text.equals("")) {
                        output.writeString(1, this.text);
                    }
                    if (this.count != 0) {
                        output.writeUInt64(2, this.count);
                    }
                    super.writeTo(output);
                    return;
                default:
                    // The int literal 0 widens to long, so this is the same test as the 0L check
                    // in computeSerializedSize.
                    if (this.count != 0) {
                        output.writeUInt64(1, this.count);
                    }
                    if (!this.text.equals("")) {
                        output.writeString(2, this.text);
                    }
                    super.writeTo(output);
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    /**
     * The unchecked cast to T is erased at run time, letting a checked exception pass through
     * methods that declare none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
