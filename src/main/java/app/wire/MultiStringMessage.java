/*
 * Holds eleven text fields and encodes each as a protobuf string field numbered 1 to 11, in
 * declaration order. Every field starts as the empty string, and both computeSerializedSize and
 * writeTo treat an empty string as absent. A default instance therefore encodes to nothing beyond
 * what the base class adds. mergeFrom overwrites a field each time its tag appears, so when a tag
 * repeats the last value wins. The fields must stay non-null, because both the size path and the
 * write path call equals on them and would throw NullPointerException.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MultiStringMessage extends MessageNano {
    public static volatile MultiStringMessage[] cachedInstances;

    public String title;
    public String author;
    public String summary;
    public String category;
    public String location;
    public String language;
    public String publisher;
    public String version;
    public String license;
    public String website;
    public String notes;

    public MultiStringMessage() {
        this.title = "";
        this.author = "";
        this.summary = "";
        this.category = "";
        this.location = "";
        this.language = "";
        this.publisher = "";
        this.version = "";
        this.license = "";
        this.website = "";
        this.notes = "";
        // -1 means the size has not been computed yet, which makes the base class compute it fresh
        // when it is first asked.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Only non-empty strings add to the size. Each write in writeTo is guarded by the same
        // condition, and the two must stay in step or the declared length would differ from the
        // bytes actually written.
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.author);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
        }
        if (!this.category.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.category);
        }
        if (!this.location.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.location);
        }
        if (!this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.language);
        }
        if (!this.publisher.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.publisher);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.version);
        }
        if (!this.license.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.license);
        }
        if (!this.website.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.website);
        }
        // Field 11 is folded into the return expression. An empty notes string returns the running
        // total unchanged.
        return !this.notes.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(11, this.notes) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number times eight plus wire type 2 (length-delimited): 10 is
            // field 1, 18 is field 2, and so on up to 90 for field 11.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    break;
                case 18:
                    this.author = input.readString();
                    break;
                case 26:
                    this.summary = input.readString();
                    break;
                case 34:
                    this.category = input.readString();
                    break;
                case 42:
                    this.location = input.readString();
                    break;
                case 50:
                    this.language = input.readString();
                    break;
                case 58:
                    this.publisher = input.readString();
                    break;
                case 66:
                    this.version = input.readString();
                    break;
                case 74:
                    this.license = input.readString();
                    break;
                case 82:
                    this.website = input.readString();
                    break;
                case 90:
                    this.notes = input.readString();
                    break;
                // Skips unknown fields and keeps reading. A false return from parseUnknownField
                // stops the loop and returns the fields read so far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }
        if (!this.author.equals("")) {
            output.writeString(2, this.author);
        }
        if (!this.summary.equals("")) {
            output.writeString(3, this.summary);
        }
        if (!this.category.equals("")) {
            output.writeString(4, this.category);
        }
        if (!this.location.equals("")) {
            output.writeString(5, this.location);
        }
        if (!this.language.equals("")) {
            output.writeString(6, this.language);
        }
        if (!this.publisher.equals("")) {
            output.writeString(7, this.publisher);
        }
        if (!this.version.equals("")) {
            output.writeString(8, this.version);
        }
        if (!this.license.equals("")) {
            output.writeString(9, this.license);
        }
        if (!this.website.equals("")) {
            output.writeString(10, this.website);
        }
        if (!this.notes.equals("")) {
            output.writeString(11, this.notes);
        }
        // Anything the base class contributes is written after all eleven fields.
        super.writeTo(output);
    }
}
