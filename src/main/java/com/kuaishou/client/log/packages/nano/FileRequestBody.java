package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Package of the client log (client stat wrapper and EvmeroHolder). This client neither sets nor
 * reads its fields.
 */
public final class FileRequestBody extends MessageNano {

    public FileRequestBody() {
        cachedSize = -1;
    }

    /**
     * Skips every field: none of them is read or set by this client, so an instance writes zero
     * bytes.
     */
    @Override
    public FileRequestBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
