package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf messages for live-stream signals. Each class computes its own size, writes its
 * fields and parses them back, and MessageNano supplies the shared plumbing.
 */
public interface LiveSignalProto {

    /**
     * Fields follow proto3-style defaults. Zero is never written and an absent field decodes as
     * zero, so "unset" and "zero" cannot be told apart after a round trip.
     */
    final class SCRtcStart extends MessageNano {
        /**
         * Volatile so that the double-checked lazy init in emptyArray hands other threads a fully
         * built array. All callers share the same zero-length instance.
         */
        private static volatile SCRtcStart[] _emptyArray;
        public long time;
        public long startTime;
        public long roomId;
        public int rtcType;

        public SCRtcStart() {
            clear();
        }

        public static SCRtcStart[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRtcStart[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCRtcStart parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The whole array is read as one message. Malformed bytes surface as
            // InvalidProtocolBufferNanoException rather than a plain IOException.
            return MessageNano.mergeFrom(new SCRtcStart(), data);
        }

        public SCRtcStart clear() {
            time = 0L;
            startTime = 0L;
            roomId = 0L;
            rtcType = 0;
            // -1 marks the cached serialized size as stale, so it is recomputed after a reset
            // instead of reusing the old length.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Every guard here must match its twin in writeTo, or the computed size will not fit
            // the bytes actually written. Example: time = 300 costs one tag byte plus a two-byte
            // varint, 3 bytes in all.
            if (time != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, time);
            }
            if (startTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, startTime);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(3, roomId);
            }
            if (rtcType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, rtcType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in ascending field number, in the same order and under the same
            // conditions as computeSerializedSize.
            if (time != 0L) {
                output.writeUInt64(1, time);
            }
            if (startTime != 0L) {
                output.writeUInt64(2, startTime);
            }
            if (roomId != 0L) {
                output.writeUInt64(3, roomId);
            }
            if (rtcType != 0) {
                output.writeInt32(4, rtcType);
            }
            super.writeTo(output);
        }

        public static SCRtcStart parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCRtcStart().mergeFrom(input);
        }

        @Override
        public SCRtcStart mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 8, 16, 24 and 32 are fields 1 to 4
                // as varints. A tag of 0 means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized tags are skipped, so messages with extra fields still
                        // parse. A false return means an end-group tag closed this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // A uint64 above Long.MAX_VALUE comes back as a negative long with its
                        // bits intact. The same holds for startTime and roomId.
                        time = input.readUInt64();
                        break;
                    }
                    case 16: {
                        startTime = input.readUInt64();
                        break;
                    }
                    case 24: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        int value = input.readInt32();
                        // Only 0 to 6 are accepted. Any other value is dropped and rtcType keeps
                        // what it held before, which matters when merging into an already filled
                        // object.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                rtcType = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same encoding rules as SCRtcStart. endNotice must never be null, because both the size and
     * write paths call equals on it. clear resets it to an empty string.
     */
    final class SCRtcEnd extends MessageNano {
        private static volatile SCRtcEnd[] _emptyArray;
        public int type;
        public long endUser;
        public long time;
        public long roomId;
        public long newWinner;
        public int rtcType;
        public String endNotice;

        public SCRtcEnd() {
            clear();
        }

        public static SCRtcEnd[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRtcEnd[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCRtcEnd parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCRtcEnd(), data);
        }

        public SCRtcEnd clear() {
            type = 0;
            endUser = 0L;
            time = 0L;
            roomId = 0L;
            newWinner = 0L;
            rtcType = 0;
            endNotice = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, type);
            }
            if (endUser != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, endUser);
            }
            if (time != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(3, time);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, roomId);
            }
            if (newWinner != 0L) {
                // newWinner uses signed int64 while the ids beside it use uint64. A negative value
                // in either takes a ten-byte varint, so newWinner = -1 costs 11 bytes with its
                // tag.
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, newWinner);
            }
            if (rtcType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, rtcType);
            }
            if (!endNotice.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, endNotice);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (type != 0) {
                // A negative type is sign-extended to ten bytes on the wire, although parsing
                // accepts only 0 to 4.
                output.writeInt32(1, type);
            }
            if (endUser != 0L) {
                output.writeUInt64(2, endUser);
            }
            if (time != 0L) {
                output.writeUInt64(3, time);
            }
            if (roomId != 0L) {
                output.writeUInt64(4, roomId);
            }
            if (newWinner != 0L) {
                output.writeInt64(5, newWinner);
            }
            if (rtcType != 0) {
                output.writeInt32(6, rtcType);
            }
            if (!endNotice.equals("")) {
                output.writeString(7, endNotice);
            }
            super.writeTo(output);
        }

        public static SCRtcEnd parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCRtcEnd().mergeFrom(input);
        }

        @Override
        public SCRtcEnd mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Values outside 0 to 4 are discarded and type keeps its previous value.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                type = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        endUser = input.readUInt64();
                        break;
                    }
                    case 24: {
                        time = input.readUInt64();
                        break;
                    }
                    case 32: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 40: {
                        newWinner = input.readInt64();
                        break;
                    }
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                rtcType = value;
                                break;
                        }
                        break;
                    }
                    // 58 is field 7 with wire type 2 (7 << 3 | 2), the length-delimited form that
                    // carries the string.
                    case 58: {
                        endNotice = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * result is null when absent and is written only when non-null. Every other field follows the
     * zero-means-absent rule.
     */
    final class SCLiveWheelEvent extends MessageNano {
        private static volatile SCLiveWheelEvent[] _emptyArray;
        public long authorId;
        public long liveStreamId;
        public long liveWheelId;
        public int liveWheelType;
        public int event;
        public WheelResult result;

        public SCLiveWheelEvent() {
            clear();
        }

        public static SCLiveWheelEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCLiveWheelEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCLiveWheelEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveWheelEvent(), data);
        }

        public SCLiveWheelEvent clear() {
            authorId = 0L;
            liveStreamId = 0L;
            liveWheelId = 0L;
            liveWheelType = 0;
            event = 0;
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (authorId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, authorId);
            }
            if (liveStreamId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, liveStreamId);
            }
            if (liveWheelId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(3, liveWheelId);
            }
            if (liveWheelType != 0) {
                // liveWheelType travels as uint32 and, unlike event, is not range-checked. A
                // negative int still encodes in five bytes because it is treated as unsigned
                // 32-bit.
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, liveWheelType);
            }
            if (event != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, event);
            }
            if (result != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, result);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (authorId != 0L) {
                output.writeUInt64(1, authorId);
            }
            if (liveStreamId != 0L) {
                output.writeUInt64(2, liveStreamId);
            }
            if (liveWheelId != 0L) {
                output.writeUInt64(3, liveWheelId);
            }
            if (liveWheelType != 0) {
                output.writeUInt32(4, liveWheelType);
            }
            if (event != 0) {
                output.writeInt32(5, event);
            }
            if (result != null) {
                output.writeMessage(6, result);
            }
            super.writeTo(output);
        }

        public static SCLiveWheelEvent parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCLiveWheelEvent().mergeFrom(input);
        }

        @Override
        public SCLiveWheelEvent mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        authorId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        liveStreamId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        liveWheelId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        // Any value the sender wrote is kept here, with no enum filtering.
                        liveWheelType = input.readUInt32();
                        break;
                    }
                    case 40: {
                        // event accepts only 0 to 6. Anything else leaves the previous value in
                        // place.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                event = value;
                                break;
                        }
                        break;
                    }
                    case 50: {
                        // A repeated field 6 merges into the existing WheelResult instead of
                        // replacing it. Later non-zero scalars overwrite earlier ones, and fields
                        // not present in the later copy keep their earlier values.
                        if (result == null) {
                            result = new WheelResult();
                        }
                        input.readMessage(result);
                        break;
                    }
                }
            }
        }
    }

    /**
     * updateJson and theme must not be null, since equals is called on them. An empty string is
     * treated as absent and is not written.
     */
    final class WheelResult extends MessageNano {
        private static volatile WheelResult[] _emptyArray;
        public int wheelAngle;
        public String updateJson;
        public String theme;

        public WheelResult() {
            clear();
        }

        public static WheelResult[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WheelResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static WheelResult parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WheelResult(), data);
        }

        public WheelResult clear() {
            wheelAngle = 0;
            updateJson = "";
            theme = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (wheelAngle != 0) {
                // wheelAngle is encoded as uint32, so a negative int costs five bytes plus the tag
                // rather than ten.
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, wheelAngle);
            }
            if (!updateJson.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, updateJson);
            }
            if (!theme.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, theme);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (wheelAngle != 0) {
                output.writeUInt32(1, wheelAngle);
            }
            if (!updateJson.equals("")) {
                output.writeString(2, updateJson);
            }
            if (!theme.equals("")) {
                output.writeString(3, theme);
            }
            super.writeTo(output);
        }

        public static WheelResult parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WheelResult().mergeFrom(input);
        }

        @Override
        public WheelResult mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // The raw 32 bits are stored, so a value written as unsigned above
                        // Integer.MAX_VALUE reads back as a negative int.
                        wheelAngle = input.readUInt32();
                        break;
                    }
                    case 18: {
                        updateJson = input.readString();
                        break;
                    }
                    case 26: {
                        theme = input.readString();
                        break;
                    }
                }
            }
        }
    }
}
