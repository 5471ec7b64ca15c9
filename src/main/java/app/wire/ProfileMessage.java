package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested message of the client-log content package (see DeviceStateMessage). This client
 * neither sets nor reads its fields.
 */
public final class ProfileMessage extends MessageNano {
    // Layout selector the enclosing message passes in; this message has one layout for all kinds.
    public final int kind;

    public ProfileMessage(int kind) {
        this.kind = kind;
        cachedSize = -1;
    }

    /**
     * Skips every field: none of them is read or set by this client, so an instance writes zero
     * bytes.
     */
    @Override
    public ProfileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
