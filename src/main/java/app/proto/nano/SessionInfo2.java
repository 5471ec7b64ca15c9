/*
 * Serializes a session record, made of start and end times, a session id, a label and a flags
 * word, with the nano protobuf runtime. computeSerializedSize and writeTo both walk fields 1 to 5
 * in order and skip any field left at its default of zero or empty string. mergeFrom reads tags
 * until the input ends, assigns the matching fields and skips unknown ones.
 */
package app.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SessionInfo2 extends MessageNano {
    public long startTime = 0;
    public long endTime = 0;
    public String sessionId = "";
    public String label = "";
    public long flags = 0;

    public SessionInfo2() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (startTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, startTime);
        }
        if (endTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, endTime);
        }
        // sessionId and label must be non-null, since equals is called on them here and in
        // writeTo.
        if (!sessionId.equals("")) {
            // A string costs a tag byte, a length varint and its UTF-8 bytes: "abc" in field 3
            // adds 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(3, sessionId);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, label);
        }
        return flags != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(5, flags) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags 8, 16 and 40 are varint fields 1, 2 and 5; tags 26 and 34 are length-delimited
            // fields 3 and 4, that is field times 8 plus wire type 2.
            if (readTag == 8) {
                startTime = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 16) {
                endTime = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 26) {
                sessionId = codedInputByteBufferNano.readString();
            } else if (readTag == 34) {
                label = codedInputByteBufferNano.readString();
            } else if (readTag == 40) {
                flags = codedInputByteBufferNano.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (startTime != 0) {
            codedOutputByteBufferNano.writeUInt64(1, startTime);
        }
        if (endTime != 0) {
            codedOutputByteBufferNano.writeUInt64(2, endTime);
        }
        if (!sessionId.equals("")) {
            codedOutputByteBufferNano.writeString(3, sessionId);
        }
        if (!label.equals("")) {
            codedOutputByteBufferNano.writeString(4, label);
        }
        if (flags != 0) {
            codedOutputByteBufferNano.writeUInt64(5, flags);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
