/*
 * Holds one CDN address of an image as a protobuf message of four string fields.
 * computeSerializedSize and writeTo both skip every empty field and must stay in step, and
 * mergeFrom reads the fields back by tag. emptyArray hands out one shared zero-length array of
 * this type.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One CDN address of an image (head or badge url of a live user): cdn host, full url,
 * the url pattern and the resolved ip. A field at its default is not written.
 */
public final class Group extends MessageNano {
    private static volatile Group[] _emptyArray;
    public String cdn;
    public String url;
    public String urlPattern;
    public String ip;

    public Group() {
        clear();
    }

    /**
     * Double-checked lazy init: the volatile field lets readers see the finished array without the
     * lock, and the second null check under InternalNano.LAZY_INIT_LOCK stops two threads from
     * each creating one.
     */
    public static Group[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Group[0];
                }
            }
        }
        return _emptyArray;
    }

    public Group clear() {
        cdn = "";
        url = "";
        urlPattern = "";
        ip = "";
        // -1 marks the cached size as stale, so it is computed again after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: cdn = "abc" adds 5 bytes, one for tag 10, one for the length and three for the
        // UTF-8 text; an empty string adds nothing and reads back the same as a missing field.
        if (!this.cdn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cdn);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (!this.urlPattern.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.urlPattern);
        }
        if (!this.ip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.ip);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order; none of the four may be null, since equals
        // would throw.
        if (!this.cdn.equals("")) {
            output.writeString(1, this.cdn);
        }
        if (!this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (!this.urlPattern.equals("")) {
            output.writeString(3, this.urlPattern);
        }
        if (!this.ip.equals("")) {
            output.writeString(4, this.ip);
        }
        super.writeTo(output);
    }

    @Override
    public Group mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, length-delimited. Other tags
            // are skipped and not kept, and parseUnknownField returning false ends the loop.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.cdn = input.readString();
                    break;
                case 18:
                    this.url = input.readString();
                    break;
                case 26:
                    this.urlPattern = input.readString();
                    break;
                case 34:
                    this.ip = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
