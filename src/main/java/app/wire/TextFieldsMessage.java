/*
 * Holds five string fields and converts them to and from the protocol buffer wire format through
 * the nano runtime. mergeFrom reads the fields, while writeTo and computeSerializedSize encode and
 * measure only the non-empty ones.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextFieldsMessage extends MessageNano {
    public String title = "";
    public String subtitle = "";
    public String author = "";
    public String summary = "";
    public String footer = "";

    public TextFieldsMessage() {
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    /**
     * Every known tag is a length-delimited string, computed as the field number times eight plus
     * 2, so tags 10 through 42 cover fields 1 to 5. Tag 0 ends the loop, a repeated field keeps
     * its last value, and absent fields stay as they were.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                title = input.readString();
                continue;
            }
            if (tag == 18) {
                subtitle = input.readString();
                continue;
            }
            if (tag == 26) {
                author = input.readString();
                continue;
            }
            if (tag == 34) {
                summary = input.readString();
                continue;
            }
            if (tag == 42) {
                footer = input.readString();
                continue;
            }
            // Skips unrecognized fields; a false result ends parsing with what has been read so
            // far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!title.equals("")) {
            output.writeString(1, title);
        }
        if (!subtitle.equals("")) {
            output.writeString(2, subtitle);
        }
        if (!author.equals("")) {
            output.writeString(3, author);
        }
        if (!summary.equals("")) {
            output.writeString(4, summary);
        }
        if (!footer.equals("")) {
            output.writeString(5, footer);
        }
        super.writeTo(output);
    }

    /**
     * Must apply the same emptiness tests as writeTo. For example, title "abc" alone gives 1 tag +
     * 1 length + 3 bytes = 5.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, title);
        }
        if (!subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, subtitle);
        }
        if (!author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, author);
        }
        if (!summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, summary);
        }
        if (!footer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, footer);
        }
        return size;
    }

}
