// Stand-in for the camera SDK's proto message camera.proto.ExtendParams (not shipped here): a
// nano message whose fields this app never reads or sets; mergeFrom skips them.
package camera.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ExtendParams extends MessageNano {
    // Layout selector the enclosing message passes in.
    public final int kind;

    public ExtendParams(int kind) {
        this.kind = kind;
        cachedSize = -1;
    }

    @Override
    public ExtendParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
