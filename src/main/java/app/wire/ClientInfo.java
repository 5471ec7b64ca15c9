/*
 * Holds a set of client and device values as a nano protocol buffer message and converts it to and
 * from the wire format. writeTo emits a field, and computeSerializedSize counts it, only when the
 * field differs from the default set in the constructor. Both methods must therefore skip exactly
 * the same fields, or the computed size will not match the bytes written. mergeFrom reads tags
 * until the input ends, overwriting each known field and skipping any other.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientInfo extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so that the double-checked lazy
     * creation below makes the finished array visible to other threads.
     */
    public static volatile ClientInfo[] _emptyArray;
    public String name;
    /**
     * Read and written as an unsigned 64-bit varint but held in a signed long, so a wire value
     * above Long.MAX_VALUE appears negative here; durationMs works the same way.
     */
    public long timestampMs;
    public long durationMs;
    public String path;
    /**
     * pid, uid, width and height are unsigned 32-bit varints on the wire, so a negative int costs
     * 5 bytes, while 300 costs 2 bytes plus 1 tag byte.
     */
    public int pid;
    public int uid;
    public int width;
    public int height;
    public String model;
    public String version;
    public String locale;
    public boolean enabled;
    public String region;
    public String carrier;
    public String token;

    public ClientInfo() {
        this.name = "";
        this.timestampMs = 0L;
        this.durationMs = 0L;
        this.path = "";
        this.pid = 0;
        this.uid = 0;
        this.width = 0;
        this.height = 0;
        this.model = "";
        this.version = "";
        this.locale = "";
        this.enabled = false;
        this.region = "";
        this.carrier = "";
        this.token = "";
        // -1 marks the serialized size as not yet computed, so the first size request computes it
        // instead of using a stale value.
        this.cachedSize = -1;
    }

    /**
     * Returns one shared empty array to every caller; the second null check inside the lock stops
     * two threads that both saw null from each creating an array.
     */
    public static ClientInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class size and adds tag plus payload bytes for each non-default
        // field; e.g. a name of "abc" adds 1 tag byte, 1 length byte and 3 character bytes, 5 in
        // all.
        int n = super.computeSerializedSize();
        if (!name.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (timestampMs != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(2, timestampMs);
        }
        if (durationMs != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(3, durationMs);
        }
        if (!path.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(4, path);
        }
        if (pid != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(5, pid);
        }
        if (uid != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(6, uid);
        }
        if (width != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(7, width);
        }
        if (height != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(8, height);
        }
        if (!model.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(9, model);
        }
        if (!version.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(10, version);
        }
        if (!locale.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(11, locale);
        }
        // false is the default and costs nothing; true adds 2 bytes, one for the tag and one for
        // the value.
        if (enabled) {
            n += CodedOutputByteBufferNano.computeBoolSize(12, enabled);
        }
        if (!region.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(13, region);
        }
        if (!carrier.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(14, carrier);
        }
        if (!token.equals("")) {
            n += CodedOutputByteBufferNano.computeStringSize(15, token);
        }
        return n;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag packs the field number and wire type as (number << 3) | type, so case 10 is
        // field 1 length-delimited and case 16 is field 2 varint; a repeated occurrence of a field
        // overwrites the earlier value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 is returned once the input is exhausted.
                case 0:
                    return this;
                case 10:
                    name = input.readString();
                    continue;
                case 16:
                    timestampMs = input.readUInt64();
                    continue;
                case 24:
                    durationMs = input.readUInt64();
                    continue;
                case 34:
                    path = input.readString();
                    continue;
                case 40:
                    pid = input.readUInt32();
                    continue;
                case 48:
                    uid = input.readUInt32();
                    continue;
                case 56:
                    width = input.readUInt32();
                    continue;
                case 64:
                    height = input.readUInt32();
                    continue;
                case 74:
                    model = input.readString();
                    continue;
                case 82:
                    version = input.readString();
                    continue;
                case 90:
                    locale = input.readString();
                    continue;
                case 96:
                    enabled = input.readBool();
                    continue;
                case 106:
                    region = input.readString();
                    continue;
                case 114:
                    carrier = input.readString();
                    continue;
                case 122:
                    token = input.readString();
                    continue;
                default: {
                    // Any other tag is skipped and not stored, so writeTo will not emit it again;
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order under the same non-default checks as
        // computeSerializedSize, so the count it gives matches the bytes written here.
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (timestampMs != 0L) {
            output.writeUInt64(2, timestampMs);
        }
        if (durationMs != 0L) {
            output.writeUInt64(3, durationMs);
        }
        if (!path.equals("")) {
            output.writeString(4, path);
        }
        if (pid != 0) {
            output.writeUInt32(5, pid);
        }
        if (uid != 0) {
            output.writeUInt32(6, uid);
        }
        if (width != 0) {
            output.writeUInt32(7, width);
        }
        if (height != 0) {
            output.writeUInt32(8, height);
        }
        if (!model.equals("")) {
            output.writeString(9, model);
        }
        if (!version.equals("")) {
            output.writeString(10, version);
        }
        if (!locale.equals("")) {
            output.writeString(11, locale);
        }
        if (enabled) {
            output.writeBool(12, enabled);
        }
        if (!region.equals("")) {
            output.writeString(13, region);
        }
        if (!carrier.equals("")) {
            output.writeString(14, carrier);
        }
        if (!token.equals("")) {
            output.writeString(15, token);
        }
        // The base class write runs after all declared fields.
        super.writeTo(output);
    }
}
