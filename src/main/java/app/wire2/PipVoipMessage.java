package app.wire2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Long-connection message registered in app.proto.MessageRegistry. This client neither sets nor
 * reads its fields.
 */
public final class PipVoipMessage extends MessageNano {

    public PipVoipMessage() {
        cachedSize = -1;
    }

    /**
     * Skips every field: none of them is read or set by this client, so an instance writes zero
     * bytes.
     */
    @Override
    public PipVoipMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
