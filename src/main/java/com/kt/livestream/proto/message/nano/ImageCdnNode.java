/*
 * Protocol buffer nano message holding three strings as fields 1 to 3. Empty strings are the
 * defaults set by clear, and both computeSerializedSize and writeTo leave them off the wire, so
 * those two methods must test the same conditions or nested length prefixes go wrong. mergeFrom
 * reads tags until the input ends, overwrites a field each time it reappears and skips unknown
 * fields.
 */
package com.kt.livestream.proto.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ImageCdnNode extends MessageNano {
    private static volatile ImageCdnNode[] _emptyArray;
    public String cdn;
    public String url;
    public String urlPattern;

    public ImageCdnNode() {
        clear();
    }

    /**
     * Double-checked lazy initialisation under InternalNano.LAZY_INIT_LOCK; the volatile field
     * makes the published array visible to other threads. KtLiveUserInfo uses it as its default
     * avatar list.
     */
    public static ImageCdnNode[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ImageCdnNode[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ImageCdnNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ImageCdnNode(), data);
    }

    public static ImageCdnNode parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ImageCdnNode().mergeFrom(input);
    }

    /**
     * A cachedSize of -1 marks the serialized size as unknown, so it is recomputed after the
     * reset.
     */
    public ImageCdnNode clear() {
        cdn = "";
        url = "";
        urlPattern = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.cdn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cdn);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (!this.urlPattern.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.urlPattern);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.cdn.equals("")) {
            output.writeString(1, this.cdn);
        }
        if (!this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (!this.urlPattern.equals("")) {
            output.writeString(3, this.urlPattern);
        }
        super.writeTo(output);
    }

    @Override
    public ImageCdnNode mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type: 10 is (1 << 3)
            // | 2, a length-delimited field 1, and 18 and 26 are fields 2 and 3.
            if (tag == 10) {
                this.cdn = input.readString();
            } else if (tag == 18) {
                this.url = input.readString();
            } else if (tag == 26) {
                this.urlPattern = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
