package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import app.protocol.Group;

public interface LiveSignalProto {
    public static final class SCEnterRank extends MessageNano {
        private static volatile SCEnterRank[] _emptyArray;
        public String desc;

        public SCEnterRank() {
            clear();
        }

        /**
         * Double-checked lazy creation. volatile makes a finished array visible to other threads.
         * The shared array has length 0, so callers cannot store into it.
         */
        public static SCEnterRank[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCEnterRank[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its wire default. The constructor relies on this. cachedSize -1
         * forces the size to be computed again rather than reusing one from earlier content.
         */
        public SCEnterRank clear() {
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // desc must never be null, because equals would throw NullPointerException. clear sets
            // it to "". An empty value is not written, so a reader sees "" either way.
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, desc);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!desc.equals("")) {
                output.writeString(1, desc);
            }
            // Base class output follows this message's own fields.
            super.writeTo(output);
        }

        public static SCEnterRank parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on malformed bytes. The stream overload
            // below reports failures as IOException.
            return MessageNano.mergeFrom(new SCEnterRank(), data);
        }

        public static SCEnterRank parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCEnterRank().mergeFrom(input);
        }

        @Override
        public SCEnterRank mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Scalar fields are overwritten by each occurrence on the wire, so the last one wins.
            // A tag of 0 means the input has ended.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    default: {
                        // A false result means an end-group tag, so parsing stops there. Other
                        // unknown fields are skipped and not retained, so writing this message
                        // again drops them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is (1 << 3) | 2: field 1, length-delimited.
                    case 10: {
                        desc = input.readString();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Carries a rank, a time interval, repeated Group icons and a show duration. Zero and empty
     * values are omitted on the wire.
     */
    public static final class SCHourlyRankDown extends MessageNano {
        private static volatile SCHourlyRankDown[] _emptyArray;
        public long rank;
        public String timeInterval;
        public Group[] topUsersIcon;

        public long showDuration;

        public SCHourlyRankDown() {
            clear();
        }

        public static SCHourlyRankDown[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCHourlyRankDown[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCHourlyRankDown clear() {
            rank = 0L;
            timeInterval = "";
            topUsersIcon = Group.emptyArray();
            showDuration = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The wire type is uint64 held in a Java long. Wire values above Long.MAX_VALUE read
            // back negative, but they are still nonzero and are written back unchanged.
            if (rank != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, rank);
            }
            // timeInterval must not be null for the same reason as desc. clear sets it to "".
            if (!timeInterval.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, timeInterval);
            }
            // A null array and null elements are skipped here and in writeTo under the same
            // conditions. If the two differ, the computed size will not match the bytes written.
            if (topUsersIcon != null && topUsersIcon.length > 0) {
                for (int i = 0; i < topUsersIcon.length; i++) {
                    Group element = topUsersIcon[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (showDuration != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, showDuration);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (rank != 0L) {
                output.writeUInt64(1, rank);
            }
            if (!timeInterval.equals("")) {
                output.writeString(2, timeInterval);
            }
            if (topUsersIcon != null && topUsersIcon.length > 0) {
                for (int i = 0; i < topUsersIcon.length; i++) {
                    Group element = topUsersIcon[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (showDuration != 0L) {
                output.writeUInt64(4, showDuration);
            }
            super.writeTo(output);
        }

        public static SCHourlyRankDown parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCHourlyRankDown(), data);
        }

        public static SCHourlyRankDown parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCHourlyRankDown().mergeFrom(input);
        }

        @Override
        public SCHourlyRankDown mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 is (1 << 3) | 0: field 1, varint.
                    case 8: {
                        rank = input.readUInt64();
                        break;
                    }
                    // 18 is (2 << 3) | 2: field 2, length-delimited.
                    case 18: {
                        timeInterval = input.readString();
                        break;
                    }
                    // 26 is (3 << 3) | 2: field 3, length-delimited, and one tag occurs per Group.
                    case 26: {
                        // Counts the run of consecutive tag-26 entries starting at the current
                        // one, so the result is at least 1. The current tag has already been read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = topUsersIcon == null ? 0 : topUsersIcon.length;
                        // New items are appended after those already held, so merging twice
                        // accumulates icons. With 2 held and a run of 3, the array has 5 slots: 0
                        // to 1 are copied, and 2 to 4 are parsed.
                        Group[] newArray = new Group[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(topUsersIcon, 0, newArray, 0, i);
                        }
                        // Each readTag between elements consumes the next tag 26 that the count
                        // already saw. The last element skips it so the outer loop reads the tag
                        // that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Group();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Group();
                        input.readMessage(newArray[i]);
                        topUsersIcon = newArray;
                        break;
                    }
                    // 32 is (4 << 3) | 0: field 4, varint.
                    case 32: {
                        showDuration = input.readUInt64();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Fields 1 and 2 are sint32, field 3 is an int32 restricted to 0 or 1 when read, fields 4 to 9
     * are uint64, and field 10 is repeated Group.
     */
    public static final class SCRankPendant extends MessageNano {
        private static volatile SCRankPendant[] _emptyArray;
        public int hourlyRank;
        public int weeklyRank;
        public int rankType;
        public long hourlyEndTime;
        public long hourlyCountdownTime;

        public Group[] iconUrl;

        public long lessThanUpper;

        public long countdownShowDuration;

        public long countdownShowThreshold;

        public long hourlyLuckyBoxEndTime;

        public SCRankPendant() {
            clear();
        }

        public static SCRankPendant[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRankPendant[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCRankPendant clear() {
            hourlyRank = 0;
            weeklyRank = 0;
            rankType = 0;
            hourlyEndTime = 0L;
            hourlyCountdownTime = 0L;
            lessThanUpper = 0L;
            countdownShowDuration = 0L;
            countdownShowThreshold = 0L;
            hourlyLuckyBoxEndTime = 0L;
            iconUrl = Group.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // sint32 uses zigzag encoding, so -1 encodes as 1 and fits in one byte. A negative
            // int32 such as rankType would take 10 bytes.
            if (hourlyRank != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(1, hourlyRank);
            }
            if (weeklyRank != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(2, weeklyRank);
            }
            if (rankType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, rankType);
            }
            if (hourlyEndTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, hourlyEndTime);
            }
            if (hourlyCountdownTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(5, hourlyCountdownTime);
            }
            if (lessThanUpper != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(6, lessThanUpper);
            }
            if (countdownShowDuration != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(7, countdownShowDuration);
            }
            if (countdownShowThreshold != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(8, countdownShowThreshold);
            }
            if (hourlyLuckyBoxEndTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(9, hourlyLuckyBoxEndTime);
            }
            // Field 10 is counted and written last, so the output keeps ascending field-number
            // order even though iconUrl is declared before later fields.
            if (iconUrl != null && iconUrl.length > 0) {
                for (int i = 0; i < iconUrl.length; i++) {
                    Group element = iconUrl[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (hourlyRank != 0) {
                output.writeSInt32(1, hourlyRank);
            }
            if (weeklyRank != 0) {
                output.writeSInt32(2, weeklyRank);
            }
            if (rankType != 0) {
                output.writeInt32(3, rankType);
            }
            if (hourlyEndTime != 0L) {
                output.writeUInt64(4, hourlyEndTime);
            }
            if (hourlyCountdownTime != 0L) {
                output.writeUInt64(5, hourlyCountdownTime);
            }
            if (lessThanUpper != 0L) {
                output.writeUInt64(6, lessThanUpper);
            }
            if (countdownShowDuration != 0L) {
                output.writeUInt64(7, countdownShowDuration);
            }
            if (countdownShowThreshold != 0L) {
                output.writeUInt64(8, countdownShowThreshold);
            }
            if (hourlyLuckyBoxEndTime != 0L) {
                output.writeUInt64(9, hourlyLuckyBoxEndTime);
            }
            if (iconUrl != null && iconUrl.length > 0) {
                for (int i = 0; i < iconUrl.length; i++) {
                    Group element = iconUrl[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static SCRankPendant parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCRankPendant(), data);
        }

        public static SCRankPendant parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCRankPendant().mergeFrom(input);
        }

        @Override
        public SCRankPendant mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        hourlyRank = input.readSInt32();
                        break;
                    }
                    case 16: {
                        weeklyRank = input.readSInt32();
                        break;
                    }
                    // 24 is field 3 as a varint. Only 0 and 1 are stored. Any other value is read
                    // and dropped, rankType keeps its previous value, and nothing is kept as an
                    // unknown field.
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                rankType = value;
                                break;
                        }
                        break;
                    }
                    case 32: {
                        hourlyEndTime = input.readUInt64();
                        break;
                    }
                    case 40: {
                        hourlyCountdownTime = input.readUInt64();
                        break;
                    }
                    case 48: {
                        lessThanUpper = input.readUInt64();
                        break;
                    }
                    case 56: {
                        countdownShowDuration = input.readUInt64();
                        break;
                    }
                    case 64: {
                        countdownShowThreshold = input.readUInt64();
                        break;
                    }
                    case 72: {
                        hourlyLuckyBoxEndTime = input.readUInt64();
                        break;
                    }
                    // 82 is (10 << 3) | 2: field 10, length-delimited.
                    case 82: {
                        // Same run counting as topUsersIcon, for tag 82. The existing iconUrl
                        // entries are kept and the new ones are appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = iconUrl == null ? 0 : iconUrl.length;
                        Group[] newArray = new Group[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(iconUrl, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Group();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Group();
                        input.readMessage(newArray[i]);
                        iconUrl = newArray;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Fields 1 to 8 in ascending order. Field 4 is repeated Group, and field 6 accepts only 0 or 1
     * when read.
     */
    public static final class SCRankBroadcast extends MessageNano {
        private static volatile SCRankBroadcast[] _emptyArray;
        public long anchorId;
        public String liveStreamId;
        public String desc;
        public Group[] iconUrl;
        public String deepLink;
        public int rankType;
        public String broadcastId;
        public String broadcastSource;

        public SCRankBroadcast() {
            clear();
        }

        public static SCRankBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRankBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCRankBroadcast clear() {
            anchorId = 0L;
            liveStreamId = "";
            desc = "";
            iconUrl = Group.emptyArray();
            deepLink = "";
            rankType = 0;
            broadcastId = "";
            broadcastSource = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (anchorId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, anchorId);
            }
            // Every String field here must stay non-null: liveStreamId, desc, deepLink,
            // broadcastId and broadcastSource. Empty ones are left off the wire.
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, liveStreamId);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, desc);
            }
            if (iconUrl != null && iconUrl.length > 0) {
                for (int i = 0; i < iconUrl.length; i++) {
                    Group element = iconUrl[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (!deepLink.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, deepLink);
            }
            if (rankType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, rankType);
            }
            if (!broadcastId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, broadcastId);
            }
            if (!broadcastSource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, broadcastSource);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (anchorId != 0L) {
                output.writeUInt64(1, anchorId);
            }
            if (!liveStreamId.equals("")) {
                output.writeString(2, liveStreamId);
            }
            if (!desc.equals("")) {
                output.writeString(3, desc);
            }
            if (iconUrl != null && iconUrl.length > 0) {
                for (int i = 0; i < iconUrl.length; i++) {
                    Group element = iconUrl[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (!deepLink.equals("")) {
                output.writeString(5, deepLink);
            }
            if (rankType != 0) {
                output.writeInt32(6, rankType);
            }
            if (!broadcastId.equals("")) {
                output.writeString(7, broadcastId);
            }
            if (!broadcastSource.equals("")) {
                output.writeString(8, broadcastSource);
            }
            super.writeTo(output);
        }

        public static SCRankBroadcast parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCRankBroadcast(), data);
        }

        public static SCRankBroadcast parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCRankBroadcast().mergeFrom(input);
        }

        @Override
        public SCRankBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Same unknown-field rule as the other messages, with the test inverted:
                        // true continues the loop, and false (end-group) returns.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                    case 8: {
                        anchorId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 26: {
                        desc = input.readString();
                        break;
                    }
                    // 34 is (4 << 3) | 2: field 4, length-delimited.
                    case 34: {
                        // Same run counting and appending as SCRankPendant.iconUrl, for tag 34.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                34);
                        int i = iconUrl == null ? 0 : iconUrl.length;
                        Group[] newArray = new Group[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(iconUrl, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Group();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Group();
                        input.readMessage(newArray[i]);
                        iconUrl = newArray;
                        break;
                    }
                    case 42: {
                        deepLink = input.readString();
                        break;
                    }
                    // 48 is field 6 as a varint. As in SCRankPendant, only 0 and 1 are stored and
                    // other values leave rankType unchanged.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                rankType = value;
                                break;
                        }
                        break;
                    }
                    // 58 is (7 << 3) | 2. Field 8 follows as 66, which is (8 << 3) | 2.
                    case 58: {
                        broadcastId = input.readString();
                        break;
                    }
                    case 66: {
                        broadcastSource = input.readString();
                        break;
                    }
                }
            }
        }

    }
}
