// Stand-in for the camera SDK's proto message camera.proto.ExtendParams (not shipped here): a
// nano message carrying a mode, a limit and a label (the log's time package uses it for the NTP
// sync mode, server time and time-zone label).
package camera.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ExtendParams extends MessageNano {
    // Layout selector the enclosing message passes in.
    public final int kind;
    public int mode;
    public long limit;
    public String label = "";

    public ExtendParams() {
        this(0);
    }

    public ExtendParams(int kind) {
        this.kind = kind;
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (mode != 0) output.writeInt32(1, mode);
        if (limit != 0) output.writeInt64(2, limit);
        if (!label.isEmpty()) output.writeString(3, label);
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (mode != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        if (limit != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, limit);
        if (!label.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, label);
        return size;
    }

    @Override
    public ExtendParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    mode = input.readInt32();
                    break;
                case 16:
                    limit = input.readInt64();
                    break;
                case 26:
                    label = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
