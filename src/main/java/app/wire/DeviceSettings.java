/*
 * Carries seven integer settings as a protocol buffer nano message. Five of them behave as enums:
 * mergeFrom accepts only a fixed set of values for each and otherwise keeps the previous value,
 * while flags and code take any unsigned 32-bit varint. computeSerializedSize and writeTo list the
 * fields in the same order with the same zero checks, which keeps the reported size equal to the
 * bytes written. A field left at 0 produces no bytes at all.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceSettings extends MessageNano {

    public int mode;
    public int level;
    public int kind;
    public int flags;
    public int phase;
    public int code;
    public int rank;

    public DeviceSettings() {
        mode = 0;
        level = 0;
        kind = 0;
        flags = 0;
        phase = 0;
        code = 0;
        rank = 0;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        if (kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, kind);
        }
        if (flags != 0) {
            // flags and code use the unsigned varint form, so a negative value such as -1 costs
            // five bytes here instead of the ten an int32 encoding would take.
            size += CodedOutputByteBufferNano.computeUInt32Size(4, flags);
        }
        if (phase != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, phase);
        }
        if (code != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, code);
        }
        if (rank != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, rank);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            // Tag 8 is field 1 as a varint. A value outside 0 to 2, for example 7, is consumed
            // from the stream but dropped, and mode stays as it was. The same pattern guards
            // level, kind, phase and rank.
            if (tag == 8) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        mode = value;
                        break;
                }
                continue;
            }
            if (tag == 16) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        level = value;
                        break;
                }
                continue;
            }
            // kind is the only enum here that also accepts 3, so its allowed range is 0 to 3.
            if (tag == 24) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        kind = value;
                        break;
                }
                continue;
            }
            if (tag == 32) { flags = input.readUInt32(); continue; }
            if (tag == 40) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        phase = value;
                        break;
                }
                continue;
            }
            if (tag == 48) { code = input.readUInt32(); continue; }
            if (tag == 56) {
                int value = input.readInt32();
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        rank = value;
                        break;
                }
                continue;
            }
            // Any other tag is skipped by the library. A false result, which it returns on an
            // end-group tag, stops reading.
            if (!WireFormatNano.parseUnknownField(input, tag)) break;
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // writeTo emits whatever int the field holds, even one mergeFrom would have rejected,
        // because the fields are public and not checked on assignment.
        if (mode != 0) {
            output.writeInt32(1, mode);
        }
        if (level != 0) {
            output.writeInt32(2, level);
        }
        if (kind != 0) {
            output.writeInt32(3, kind);
        }
        if (flags != 0) {
            output.writeUInt32(4, flags);
        }
        if (phase != 0) {
            output.writeInt32(5, phase);
        }
        if (code != 0) {
            output.writeUInt32(6, code);
        }
        if (rank != 0) {
            output.writeInt32(7, rank);
        }
        super.writeTo(output);
    }
}
