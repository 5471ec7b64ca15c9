// Stand-in for the maker's client-log proto library (com.kuaishou.protobuf.log.nano), of which
// this app only names StidContainerProto.StidPackage: a nano message whose fields the app never
// reads or sets; mergeFrom skips them.
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface StidContainerProto {

    final class StidPackage extends MessageNano {

        public StidPackage() {
            cachedSize = -1;
        }

        @Override
        public StidPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
