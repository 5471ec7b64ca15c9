package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested message of the client-log content package (see DeviceStateMessage). This client
 * neither sets nor reads its fields.
 */
public final class BannerRecord extends MessageNano {
    public static volatile BannerRecord[] emptyArray;
    // Layout selector the enclosing message passes in; this message has one layout for all kinds.
    public final int kind;

    public BannerRecord(int kind) {
        this.kind = kind;
        cachedSize = -1;
    }

    public static BannerRecord[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new BannerRecord[0];
                }
            }
        }
        return emptyArray;
    }

    /**
     * Skips every field: none of them is read or set by this client, so an instance writes zero
     * bytes.
     */
    @Override
    public BannerRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
