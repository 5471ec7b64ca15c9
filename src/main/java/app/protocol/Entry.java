package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested message of the long-connection user-info protocol. This client neither sets nor
 * reads its fields.
 */
public final class Entry extends MessageNano {
    private static volatile Entry[] _emptyArray;

    public Entry() {
        cachedSize = -1;
    }

    public static Entry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Entry[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Skips every field: none of them is read or set by this client, so an instance writes zero
     * bytes.
     */
    @Override
    public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
