/*
 * Holds ten 64-bit counters as a protobuf nano message whose field numbers run from 100 to 190 in
 * steps of ten. A counter is sent only when non-zero, so a zero count and an absent one parse to
 * the same value. mergeFrom overwrites a counter each time its tag appears, so the last value
 * wins. computeSerializedSize and writeTo go through the counters in the same order with the same
 * zero checks, which keeps the computed size equal to the bytes written.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MetricCounters extends MessageNano {
    /**
     * The digits in each field name equal its wire field number; for example, metric100 travels as
     * field 100.
     */
    public long metric100;
    public long metric110;
    public long metric120;
    public long metric130;
    public long metric140;
    public long metric150;
    public long metric160;
    public long metric170;
    public long metric180;
    public long metric190;

    public MetricCounters() {
        metric100 = 0;
        metric110 = 0;
        metric120 = 0;
        metric130 = 0;
        metric140 = 0;
        metric150 = 0;
        metric160 = 0;
        metric170 = 0;
        metric180 = 0;
        metric190 = 0;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field numbers of 16 and above need a two-byte tag, so each non-zero counter costs two
        // bytes plus its varint. For example, metric100 = 1 adds 3 bytes, while any negative value
        // takes a ten-byte varint.
        if (metric100 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(100, metric100);
        }
        if (metric110 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(110, metric110);
        }
        if (metric120 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(120, metric120);
        }
        if (metric130 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(130, metric130);
        }
        if (metric140 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(140, metric140);
        }
        if (metric150 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(150, metric150);
        }
        if (metric160 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(160, metric160);
        }
        if (metric170 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(170, metric170);
        }
        if (metric180 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(180, metric180);
        }
        if (metric190 != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(190, metric190);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three with varint type 0, so field 100
            // arrives as 800 and field 190 as 1520. Changing a field number here means changing it
            // in both writing methods too.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 800:
                    metric100 = input.readInt64();
                    break;
                case 880:
                    metric110 = input.readInt64();
                    break;
                case 960:
                    metric120 = input.readInt64();
                    break;
                case 1040:
                    metric130 = input.readInt64();
                    break;
                case 1120:
                    metric140 = input.readInt64();
                    break;
                case 1200:
                    metric150 = input.readInt64();
                    break;
                case 1280:
                    metric160 = input.readInt64();
                    break;
                case 1360:
                    metric170 = input.readInt64();
                    break;
                case 1440:
                    metric180 = input.readInt64();
                    break;
                case 1520:
                    metric190 = input.readInt64();
                    break;
                default:
                    // Unknown fields are skipped. A false result stops parsing and returns the
                    // counters read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Emits counters in ascending field order, matching the order and zero checks in
        // computeSerializedSize.
        if (metric100 != 0) {
            output.writeInt64(100, metric100);
        }
        if (metric110 != 0) {
            output.writeInt64(110, metric110);
        }
        if (metric120 != 0) {
            output.writeInt64(120, metric120);
        }
        if (metric130 != 0) {
            output.writeInt64(130, metric130);
        }
        if (metric140 != 0) {
            output.writeInt64(140, metric140);
        }
        if (metric150 != 0) {
            output.writeInt64(150, metric150);
        }
        if (metric160 != 0) {
            output.writeInt64(160, metric160);
        }
        if (metric170 != 0) {
            output.writeInt64(170, metric170);
        }
        if (metric180 != 0) {
            output.writeInt64(180, metric180);
        }
        if (metric190 != 0) {
            output.writeInt64(190, metric190);
        }
        super.writeTo(output);
    }
}
