/*
 * Carries twenty-eight settings fields (strings, unsigned 32-bit varints and bools) and converts
 * them to and from the protocol buffer wire format with the nano runtime. mergeFrom dispatches
 * each incoming tag through one switch to the matching field. writeTo emits fields in ascending
 * field number and omits empty strings, zeros and false, while computeSerializedSize sums the
 * encoded length of exactly those fields. A message with every field at its default therefore
 * encodes to nothing beyond what the base class adds, and decoding an empty input leaves all
 * defaults in place.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SettingsRecord extends MessageNano {
    public String name = "";
    public String label = "";
    /**
     * The int fields receive unsigned 32-bit varints, so values above Integer.MAX_VALUE show up as
     * negative ints.
     */
    public int count = 0;
    public boolean enabled = false;
    public int limit = 0;
    public boolean visible = false;
    public boolean locked = false;
    public int width = 0;
    public int height = 0;
    public int depth = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int padding = 0;
    public int margin = 0;
    public int spacing = 0;
    public int priority = 0;
    public int timeout = 0;
    public int retries = 0;
    public int batchSize = 0;
    public String url = "";
    public String host = "";
    public String path = "";
    public int port = 0;
    public String token = "";
    public String region = "";
    public String zone = "";
    public String owner = "";
    public String note = "";

    public SettingsRecord() {
        // -1 marks the cached serialized size as not yet computed.
        cachedSize = -1;
    }
    public static volatile SettingsRecord[] emptyArray;

    /**
     * Loops over tags until the input ends or an end-group tag appears, assigning each known
     * field. Tags are the field number times eight plus the wire type, which is 0 for varints and
     * 2 for strings. Later occurrences of a field overwrite earlier ones, and fields missing from
     * the input keep their prior values, so calling this on a reused instance merges rather than
     * resets.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 signals end of input; the break leaves the switch and reaches the return
                // below.
                case 0:
                    break;
                case 10:
                    name = input.readString();
                    continue;
                case 18:
                    label = input.readString();
                    continue;
                case 24:
                    count = input.readUInt32();
                    continue;
                case 32:
                    enabled = input.readBool();
                    continue;
                case 40:
                    limit = input.readUInt32();
                    continue;
                case 48:
                    visible = input.readBool();
                    continue;
                case 56:
                    locked = input.readBool();
                    continue;
                case 64:
                    width = input.readUInt32();
                    continue;
                case 72:
                    height = input.readUInt32();
                    continue;
                case 80:
                    depth = input.readUInt32();
                    continue;
                case 88:
                    offsetX = input.readUInt32();
                    continue;
                case 96:
                    offsetY = input.readUInt32();
                    continue;
                case 104:
                    padding = input.readUInt32();
                    continue;
                case 112:
                    margin = input.readUInt32();
                    continue;
                case 120:
                    spacing = input.readUInt32();
                    continue;
                // Field 16 is the first whose tag (128) no longer fits in seven bits, so its tag
                // occupies two bytes on the wire.
                case 128:
                    priority = input.readUInt32();
                    continue;
                case 136:
                    timeout = input.readUInt32();
                    continue;
                case 144:
                    retries = input.readUInt32();
                    continue;
                case 152:
                    batchSize = input.readUInt32();
                    continue;
                // Field 20 with wire type 2 gives 20*8+2 = 162. From here on the cases mix string
                // and varint fields, so each tag's low three bits must match the read call used
                // for it.
                case 162:
                    url = input.readString();
                    continue;
                case 170:
                    host = input.readString();
                    continue;
                case 178:
                    path = input.readString();
                    continue;
                case 184:
                    port = input.readUInt32();
                    continue;
                case 194:
                    token = input.readString();
                    continue;
                case 202:
                    region = input.readString();
                    continue;
                case 210:
                    zone = input.readString();
                    continue;
                case 218:
                    owner = input.readString();
                    continue;
                case 226:
                    note = input.readString();
                    continue;
                // Unknown fields are skipped and parsing continues. A false result, returned for
                // an end-group tag, breaks out of the switch and ends parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            // Reached only through a break, that is, on end of input or an end-group tag.
            return this;
        }
    }

    /**
     * Writes fields in ascending number and skips defaults. The bytes written must total what
     * computeSerializedSize reports, because the nano runtime sizes output buffers from that
     * value.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (!label.equals("")) {
            output.writeString(2, label);
        }
        if (count != 0) {
            output.writeUInt32(3, count);
        }
        if (enabled) {
            output.writeBool(4, enabled);
        }
        if (limit != 0) {
            output.writeUInt32(5, limit);
        }
        if (visible) {
            output.writeBool(6, visible);
        }
        if (locked) {
            output.writeBool(7, locked);
        }
        if (width != 0) {
            output.writeUInt32(8, width);
        }
        if (height != 0) {
            output.writeUInt32(9, height);
        }
        if (depth != 0) {
            output.writeUInt32(10, depth);
        }
        if (offsetX != 0) {
            output.writeUInt32(11, offsetX);
        }
        if (offsetY != 0) {
            output.writeUInt32(12, offsetY);
        }
        if (padding != 0) {
            output.writeUInt32(13, padding);
        }
        if (margin != 0) {
            output.writeUInt32(14, margin);
        }
        if (spacing != 0) {
            output.writeUInt32(15, spacing);
        }
        if (priority != 0) {
            output.writeUInt32(16, priority);
        }
        if (timeout != 0) {
            output.writeUInt32(17, timeout);
        }
        if (retries != 0) {
            output.writeUInt32(18, retries);
        }
        if (batchSize != 0) {
            output.writeUInt32(19, batchSize);
        }
        if (!url.equals("")) {
            output.writeString(20, url);
        }
        if (!host.equals("")) {
            output.writeString(21, host);
        }
        if (!path.equals("")) {
            output.writeString(22, path);
        }
        // A port of 0 is treated as unset and not written, so after decoding it cannot be told
        // apart from absence.
        if (port != 0) {
            output.writeUInt32(23, port);
        }
        if (!token.equals("")) {
            output.writeString(24, token);
        }
        if (!region.equals("")) {
            output.writeString(25, region);
        }
        if (!zone.equals("")) {
            output.writeString(26, zone);
        }
        if (!owner.equals("")) {
            output.writeString(27, owner);
        }
        if (!note.equals("")) {
            output.writeString(28, note);
        }
        // Appends whatever the base class writes, after all declared fields.
        super.writeTo(output);
    }

    /**
     * Sums the encoded length of each non-default field, using the same tests as writeTo. For
     * example, name "ab" costs 1 tag + 1 length + 2 bytes = 4, and priority 5 costs 2 tag bytes +
     * 1 value byte = 3, giving 7 when only those two are set.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }
        // A varint value takes one byte per seven significant bits, so count 300 adds 1 tag byte +
        // 2 value bytes = 3.
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, count);
        }
        if (enabled) {
            // A true bool costs one tag byte plus one value byte, so enabled alone adds 2.
            size += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
        }
        if (limit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, limit);
        }
        if (visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, visible);
        }
        if (locked) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, locked);
        }
        if (width != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, width);
        }
        if (height != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, height);
        }
        if (depth != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, depth);
        }
        if (offsetX != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, offsetX);
        }
        if (offsetY != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, offsetY);
        }
        if (padding != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, padding);
        }
        if (margin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, margin);
        }
        if (spacing != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, spacing);
        }
        if (priority != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(16, priority);
        }
        if (timeout != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(17, timeout);
        }
        if (retries != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(18, retries);
        }
        if (batchSize != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(19, batchSize);
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, url);
        }
        if (!host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, host);
        }
        if (!path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, path);
        }
        if (port != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(23, port);
        }
        if (!token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, token);
        }
        if (!region.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(25, region);
        }
        if (!zone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, zone);
        }
        if (!owner.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, owner);
        }
        if (!note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(28, note);
        }
        return size;
    }

}
