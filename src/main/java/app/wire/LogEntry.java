/*
 * Holds eleven scalar fields as a protobuf nano message and encodes them. computeSerializedSize
 * and writeTo test the same defaults in the same field order, so the counted size matches the
 * bytes written. mergeFrom restores each field by tag, and a field seen twice keeps its last
 * value. Fields left empty, zero or false produce no bytes and read back as those values.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LogEntry extends
        MessageNano {

    public static volatile LogEntry[] emptyArray;

    public String host = "";
    public String path = "";
    /**
     * status and port use unsigned 32-bit encoding: a wire value above Integer.MAX_VALUE reads
     * back as a negative int, and a negative int is written as a five-byte varint.
     */
    public int status = 0;
    public int port = 0;
    /**
     * startTime and endTime use unsigned 64-bit encoding, so wire values above Long.MAX_VALUE
     * appear negative here, and a negative long takes ten varint bytes.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public String userAgent = "";
    public String referrer = "";
    public String method = "";
    public boolean secure = false;
    public String message = "";

    public LogEntry() {
        // Marks the encoded size as not yet computed.
        cachedSize = -1;
    }

    /**
     * Adds each non-default field's tag and payload to the base count. Example: host "ab" and
     * status 200 give 1 + 1 + 2 = 4 for host plus 1 tag byte and 2 varint bytes for status, since
     * 200 is at least 128, for 7.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, host);
        }
        if (!path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, path);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, status);
        }
        if (port != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, port);
        }
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, endTime);
        }
        if (!userAgent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, userAgent);
        }
        if (!referrer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, referrer);
        }
        if (!method.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, method);
        }
        if (secure) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, secure);
        }
        if (!message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, message);
        }
        return size;
    }

    /**
     * Case values are field number times 8 plus wire type, so 40 is field 5 varint and 74 is field
     * 9 length-delimited; a tag of 0 means the input is exhausted.
     */
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false result comes from an end-group tag and
                    // stops the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    host = input.readString();
                    break;
                }
                case 18: {
                    path = input.readString();
                    break;
                }
                case 24: {
                    status = input.readUInt32();
                    break;
                }
                case 32: {
                    port = input.readUInt32();
                    break;
                }
                case 40: {
                    startTime = input.readUInt64();
                    break;
                }
                case 48: {
                    endTime = input.readUInt64();
                    break;
                }
                case 58: {
                    userAgent = input.readString();
                    break;
                }
                case 66: {
                    referrer = input.readString();
                    break;
                }
                case 74: {
                    method = input.readString();
                    break;
                }
                case 80: {
                    secure = input.readBool();
                    break;
                }
                case 90: {
                    message = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Same field order and skip tests as computeSerializedSize, so the size that frames this
     * message when nested matches these bytes.
     */
    public void writeTo(
            CodedOutputByteBufferNano output)
            throws IOException {
        if (!host.equals("")) {
            output.writeString(1, host);
        }
        if (!path.equals("")) {
            output.writeString(2, path);
        }
        if (status != 0) {
            output.writeUInt32(3, status);
        }
        if (port != 0) {
            output.writeUInt32(4, port);
        }
        if (startTime != 0L) {
            output.writeUInt64(5, startTime);
        }
        if (endTime != 0L) {
            output.writeUInt64(6, endTime);
        }
        if (!userAgent.equals("")) {
            output.writeString(7, userAgent);
        }
        if (!referrer.equals("")) {
            output.writeString(8, referrer);
        }
        if (!method.equals("")) {
            output.writeString(9, method);
        }
        if (secure) {
            output.writeBool(10, secure);
        }
        if (!message.equals("")) {
            output.writeString(11, message);
        }
        // The base class output comes after the declared fields.
        super.writeTo(output);
    }
}
