/*
 * Protobuf nano message with three string fields, numbered 1 to 3. clear sets each to "" and
 * resets cachedSize, and the constructor calls it so no field starts null. computeSerializedSize
 * and writeTo apply the same non-empty test to each field, so the size counted matches the bytes
 * written. mergeFrom fills the fields back by tag.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Long-connection endpoint a partner push went through (DeviceStateMessage.partnerInfo): host, port
 * (as text, "-1" when the url has none) and the server uri.
 */
public final class PartnerInfo extends MessageNano {
    public String host;
    public String port;
    public String serverUri;

    public PartnerInfo() {
        clear();
    }

    public PartnerInfo clear() {
        host = "";
        port = "";
        serverUri = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field set to null makes equals throw here. An empty string is not written, so it
        // parses back as the default "".
        if (!this.host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.host);
        }
        if (!this.port.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.port);
        }
        if (!this.serverUri.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.serverUri);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.host.equals("")) {
            output.writeString(1, this.host);
        }
        if (!this.port.equals("")) {
            output.writeString(2, this.port);
        }
        if (!this.serverUri.equals("")) {
            output.writeString(3, this.serverUri);
        }
        super.writeTo(output);
    }

    @Override
    public PartnerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number times 8 plus wire type 2 for strings: 1*8+2 = 10,
                // 2*8+2 = 18, and 3*8+2 = 26.
                case 10:
                    this.host = input.readString();
                    break;
                case 18:
                    this.port = input.readString();
                    break;
                case 26:
                    this.serverUri = input.readString();
                    break;
                default:
                    // Other fields are skipped. A false result, such as at an end-group tag, stops
                    // parsing and keeps what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
