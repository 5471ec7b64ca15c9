/*
 * Holds a message of thirteen string fields, numbered 1 to 13 in declaration order, and converts
 * it to and from the protobuf wire format. An empty string stands for absent:
 * computeSerializedSize and writeTo both skip empty fields. Every field starts empty, so a default
 * record serializes to only what the base class adds. mergeFrom overwrites a string each time its
 * tag is read, so the last occurrence in the input wins.
 */
package app.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextRecord extends MessageNano {
    /**
     * Field 1. These fields must stay non-null, because the size and write methods call equals on
     * each one and would throw a NullPointerException on null.
     */
    public String name = "";
    public String title = "";
    public String summary = "";
    public String description = "";

    public String author = "";
    public String owner = "";
    public String source = "";
    public String target = "";
    public String tag = "";
    public String category = "";

    public String code = "";

    public String reference = "";

    public String notes = "";

    /**
     * cachedSize -1 marks the size as unknown, so the base class computes it on first use.
     */
    public TextRecord() {
        this.cachedSize = -1;
    }


    /**
     * Adds, for each non-empty string, a one-byte tag, a varint length and the string's UTF-8
     * bytes. All thirteen numbers are below 16, so every tag fits in one byte. For example, a name
     * of "abc" adds 1 + 1 + 3 = 5 bytes, and a two-byte UTF-8 character counts as two.
     */
    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.name.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (!this.summary.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
        }
        if (!this.description.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.description);
        }
        if (!this.author.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.author);
        }
        if (!this.owner.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.owner);
        }
        if (!this.source.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.source);
        }
        if (!this.target.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.target);
        }
        if (!this.tag.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.tag);
        }
        if (!this.category.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.category);
        }
        if (!this.code.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.code);
        }
        if (!this.reference.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.reference);
        }
        // The last field is folded into the return. A string that is present but empty cannot be
        // told apart from an absent one and is never counted.
        return !this.notes.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(13, this.notes) : computeSerializedSize;
    }

    /**
     * Unlike the nested fields in MainMessage, strings are replaced, not merged, so a repeated tag
     * overwrites the earlier value. Returns this at end of input or when an end-group tag stops
     * parsing.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Tags are field number times 8 plus 2, so 10 is name, 18 is title and so on, up to
            // 106 for notes.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Each test peels off one known tag, and the innermost branch handles a tag matching
            // none of the thirteen. That includes a known number sent with a different wire type.
            // parseUnknownField skips such tags and returns false on an end-group tag, which stops
            // the merge.
            if (readTag != 10) {
                if (readTag != 18) {
                    if (readTag != 26) {
                        if (readTag != 34) {
                            if (readTag != 42) {
                                if (readTag != 50) {
                                    if (readTag != 58) {
                                        if (readTag != 66) {
                                            if (readTag != 74) {
                                                if (readTag != 82) {
                                                    if (readTag != 90) {
                                                        if (readTag != 98) {
                                                            if (readTag != 106) {
                                                                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                                                    return this;
                                                                }
                                                            } else {
                                                                this.notes = codedInputByteBufferNano.readString();
                                                            }
                                                        } else {
                                                            this.reference = codedInputByteBufferNano.readString();
                                                        }
                                                    } else {
                                                        this.code = codedInputByteBufferNano.readString();
                                                    }
                                                } else {
                                                    this.category = codedInputByteBufferNano.readString();
                                                }
                                            } else {
                                                this.tag = codedInputByteBufferNano.readString();
                                            }
                                        } else {
                                            this.target = codedInputByteBufferNano.readString();
                                        }
                                    } else {
                                        this.source = codedInputByteBufferNano.readString();
                                    }
                                } else {
                                    this.owner = codedInputByteBufferNano.readString();
                                }
                            } else {
                                this.author = codedInputByteBufferNano.readString();
                            }
                        } else {
                            this.description = codedInputByteBufferNano.readString();
                        }
                    } else {
                        this.summary = codedInputByteBufferNano.readString();
                    }
                } else {
                    this.title = codedInputByteBufferNano.readString();
                }
            } else {
                // readString reads a varint length and decodes that many bytes as UTF-8.
                this.name = codedInputByteBufferNano.readString();
            }
        }
    }

    /**
     * Writes non-empty strings in ascending field order, then the base class part. It matches
     * computeSerializedSize field for field, so an array sized by that method is filled exactly.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.name.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.name);
        }
        if (!this.title.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.title);
        }
        if (!this.summary.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.summary);
        }
        if (!this.description.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.description);
        }
        if (!this.author.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.author);
        }
        if (!this.owner.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.owner);
        }
        if (!this.source.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.source);
        }
        if (!this.target.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.target);
        }
        if (!this.tag.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.tag);
        }
        if (!this.category.equals("")) {
            codedOutputByteBufferNano.writeString(10, this.category);
        }
        if (!this.code.equals("")) {
            codedOutputByteBufferNano.writeString(11, this.code);
        }
        if (!this.reference.equals("")) {
            codedOutputByteBufferNano.writeString(12, this.reference);
        }
        if (!this.notes.equals("")) {
            codedOutputByteBufferNano.writeString(13, this.notes);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
