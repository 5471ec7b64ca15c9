/*
 * Holds a title, a body and a pinned flag as a protocol buffer nano message. Empty strings and a
 * false flag are never written. mergeFrom overwrites fields by tag as they arrive and skips
 * unknown ones, so parsing bytes that lack a field leaves its current value in place.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TitledText extends MessageNano {

    public String title;
    public String body;
    public boolean pinned;

    public TitledText() {
        title = "";
        body = "";
        pinned = false;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, title);
        }
        if (!body.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, body);
        }
        // A true bool encodes as one tag byte plus one value byte, so the size rises by 2 when
        // pinned is set.
        if (pinned) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, pinned);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            if (tag == 10) { title = input.readString(); continue; }
            if (tag == 18) { body = input.readString(); continue; }
            // Tag 24 is field 3 as a varint; any nonzero varint reads as true.
            if (tag == 24) { pinned = input.readBool(); continue; }
            if (!WireFormatNano.parseUnknownField(input, tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!title.equals("")) {
            output.writeString(1, title);
        }
        if (!body.equals("")) {
            output.writeString(2, body);
        }
        if (pinned) {
            output.writeBool(3, pinned);
        }
        super.writeTo(output);
    }
}
