/*
 * Carries one playback session's statistics as a nineteen-field protocol buffer message: two
 * strings, one uint32 counter, four enumerated int32 fields and twelve uint64 values.
 * computeSerializedSize and writeTo walk fields 1 to 19 in ascending order and emit only
 * non-default values, so the two must stay in step: the computed size is the byte count writeTo is
 * expected to produce. mergeFrom dispatches on each raw tag until the input ends. Fields that
 * never appear keep their earlier values, and each enumerated field accepts only its own closed
 * range.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PlaybackStats extends MessageNano {

    public String label = "";
    public long startTime = 0L;
    public long endTime = 0L;
    public long bytesSent = 0L;
    public long bytesReceived = 0L;
    public String source = "";
    public int retryCount = 0;
    public int networkType = 0;
    public int connectionType = 0;
    public int errorCode = 0;
    public long frameCount = 0L;
    public long droppedFrames = 0L;
    public long rebufferCount = 0L;
    public long rebufferMillis = 0L;
    public long bitrate = 0L;
    public long totalBytes = 0L;
    public long peakBytes = 0L;
    public int state = 0;
    public long durationMillis = 0L;

    public PlaybackStats() {
        // -1 means no size has been computed for the current contents yet.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, label);
        }
        if (startTime != 0L) {
            // A uint64 is encoded from the long's raw bit pattern, so a negative value still
            // round-trips but takes the full ten-byte varint.
            size += CodedOutputByteBufferNano.computeUInt64Size(2, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, endTime);
        }
        if (bytesSent != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, bytesSent);
        }
        if (bytesReceived != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, bytesReceived);
        }
        if (!source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, source);
        }
        if (retryCount != 0) {
            // Zero is the default and is never written, so a message with no retries carries no
            // field 7 at all.
            size += CodedOutputByteBufferNano.computeUInt32Size(7, retryCount);
        }
        if (networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, networkType);
        }
        if (connectionType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, connectionType);
        }
        if (errorCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, errorCode);
        }
        if (frameCount != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(11, frameCount);
        }
        if (droppedFrames != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, droppedFrames);
        }
        if (rebufferCount != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(13, rebufferCount);
        }
        if (rebufferMillis != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(14, rebufferMillis);
        }
        if (bitrate != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(15, bitrate);
        }
        if (totalBytes != 0L) {
            // Fields 16 to 19 have tags of 128 or more, which need a two-byte varint. For example,
            // totalBytes = 300 costs two tag bytes plus two value bytes, one byte more than the
            // same value in fields 1 to 15.
            size += CodedOutputByteBufferNano.computeUInt64Size(16, totalBytes);
        }
        if (peakBytes != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(17, peakBytes);
        }
        if (state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, state);
        }
        if (durationMillis != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(19, durationMillis);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (;;) {
            int tag = input.readTag();
            switch (tag) {
                default:
                    // A skipped unknown field takes the empty branch and the break, and the loop
                    // reads the next tag. A false result returns with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                    } else {
                        return this;
                    }
                    break;

                // Tag 0 means the input is exhausted.
                case 0:
                    return this;

                // 10 is field 1 with wire type 2 (length-delimited). The varint fields use wire
                // type 0, so 16 is simply field 2 shifted left by 3.
                case 10:
                    label = input.readString();
                    break;

                case 16:
                    startTime = input.readUInt64();
                    break;

                case 24:
                    endTime = input.readUInt64();
                    break;

                case 32:
                    bytesSent = input.readUInt64();
                    break;

                case 40:
                    bytesReceived = input.readUInt64();
                    break;

                // 50 is field 6 shifted left by 3, plus 2 for the second string field.
                case 50:
                    source = input.readString();
                    break;

                case 56:
                    retryCount = input.readUInt32();
                    break;

                case 64: {
                    // Values 0 to 4 are stored. Any other value runs continue, which jumps
                    // straight to the next tag of the outer loop and leaves networkType unchanged.
                    int mode = input.readInt32();
                    switch (mode) {
                        default:
                            continue;

                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            networkType = mode;
                            break;
                    }
                    // This break ends the outer case once the inner switch has stored the value;
                    // without it control would fall into case 72 and read another int32.
                    break;
                }
                case 72: {
                    // The accepted range here is 0 to 5, one wider than for networkType.
                    int mode = input.readInt32();
                    switch (mode) {
                        default:
                            continue;

                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            connectionType = mode;
                            break;
                    }
                    break;
                }
                case 80: {
                    // Only 0, 1 and 2 are kept. For example, a wire value of 7 is read and
                    // dropped, so errorCode keeps its prior value.
                    int psc = input.readInt32();
                    switch (psc) {
                        default:
                            continue;

                        case 0:
                        case 1:
                        case 2:
                            errorCode = psc;
                            break;
                    }
                    break;
                }
                case 88:
                    frameCount = input.readUInt64();
                    break;

                case 96:
                    droppedFrames = input.readUInt64();
                    break;

                case 104:
                    rebufferCount = input.readUInt64();
                    break;

                case 112:
                    rebufferMillis = input.readUInt64();
                    break;

                case 120:
                    bitrate = input.readUInt64();
                    break;

                // 128 is 16 shifted left by 3, the first tag in this message that no longer fits
                // in one byte.
                case 128:
                    totalBytes = input.readUInt64();
                    break;

                case 136:
                    peakBytes = input.readUInt64();
                    break;

                case 144: {
                    // State uses the same closed-range pattern, accepting 0 to 4.
                    int mode = input.readInt32();
                    switch (mode) {
                        default:
                            continue;

                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            state = mode;
                            break;
                    }
                    break;
                }
                // 152 is field 19 shifted left by 3, with wire type 0.
                case 152:
                    durationMillis = input.readUInt64();
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        // Writes follow ascending field number. mergeFrom accepts any order, but changing this
        // order changes the exact bytes produced.
        if (!label.equals("")) {
            out.writeString(1, label);
        }
        if (startTime != 0L) {
            out.writeUInt64(2, startTime);
        }
        if (endTime != 0L) {
            out.writeUInt64(3, endTime);
        }
        if (bytesSent != 0L) {
            out.writeUInt64(4, bytesSent);
        }
        if (bytesReceived != 0L) {
            out.writeUInt64(5, bytesReceived);
        }
        if (!source.equals("")) {
            out.writeString(6, source);
        }
        if (retryCount != 0) {
            out.writeUInt32(7, retryCount);
        }
        if (networkType != 0) {
            out.writeInt32(8, networkType);
        }
        if (connectionType != 0) {
            out.writeInt32(9, connectionType);
        }
        if (errorCode != 0) {
            out.writeInt32(10, errorCode);
        }
        if (frameCount != 0L) {
            out.writeUInt64(11, frameCount);
        }
        if (droppedFrames != 0L) {
            out.writeUInt64(12, droppedFrames);
        }
        if (rebufferCount != 0L) {
            out.writeUInt64(13, rebufferCount);
        }
        if (rebufferMillis != 0L) {
            out.writeUInt64(14, rebufferMillis);
        }
        if (bitrate != 0L) {
            out.writeUInt64(15, bitrate);
        }
        if (totalBytes != 0L) {
            out.writeUInt64(16, totalBytes);
        }
        if (peakBytes != 0L) {
            out.writeUInt64(17, peakBytes);
        }
        if (state != 0) {
            out.writeInt32(18, state);
        }
        if (durationMillis != 0L) {
            out.writeUInt64(19, durationMillis);
        }
        // The base class writes after this message's own fields.
        super.writeTo(out);
    }
}
