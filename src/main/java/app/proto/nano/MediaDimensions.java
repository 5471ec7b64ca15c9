/*
 * Serializes a width, height and bitrate message with the nano protobuf runtime. mergeFrom reads
 * tags until the input ends, fills the three fields and skips unknown ones. writeTo and
 * computeSerializedSize emit a field only when it is nonzero, so an all-zero message adds nothing
 * beyond what the base class contributes.
 */
package app.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MediaDimensions extends MessageNano {
    public int width = 0;
    public int height = 0;
    public long bitrate = 0;

    public MediaDimensions() {
        // -1 marks the serialized size as not yet computed, for the nano runtime's size caching.
        this.cachedSize = -1;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Each tag is the field number times 8 plus the wire type: 8, 16 and 24 are fields 1,
            // 2 and 3 as varints.
            if (readTag == 8) {
                this.width = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 16) {
                this.height = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 24) {
                this.bitrate = codedInputByteBufferNano.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        int width = this.width;
        if (width != 0) {
            codedOutputByteBufferNano.writeUInt32(1, width);
        }
        int height = this.height;
        if (height != 0) {
            codedOutputByteBufferNano.writeUInt32(2, height);
        }
        long bitrate = this.bitrate;
        if (bitrate != 0) {
            codedOutputByteBufferNano.writeUInt64(3, bitrate);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        int width = this.width;
        if (width != 0) {
            // Each field costs a tag byte plus its varint: a width of 640 needs two value bytes,
            // so it adds 3.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, width);
        }
        int height = this.height;
        if (height != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, height);
        }
        long bitrate = this.bitrate;
        return bitrate != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(3, bitrate) : computeSerializedSize;
    }
}
