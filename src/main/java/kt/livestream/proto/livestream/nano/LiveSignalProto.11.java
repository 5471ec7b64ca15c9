package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import app.protocol.Record;

public interface LiveSignalProto {
    /**
     * Message with eleven optional fields, numbered 1 to 11 on the wire. Zero, empty-string and
     * null values are never written, so a receiver cannot tell an explicit zero from an absent
     * field.
     */
    final class SCRtcMatch extends MessageNano {
        /**
         * 目标id
         */
        public long targetUserId;

        /**
         * 发起方id
         */
        public long requestUserId;

        /**
         * 事件
         */
        public int event;

        public Record userInfo;

        public String liveId;

        public long roomId;

        public int rtcType;

        public LiveStreamProto.TeamInfo currentTeam;
        public LiveStreamProto.TeamInfo opponentTeam;

        /**
         * 邀请码
         */
        public String inviteCode;

        public int relation;

        public SCRtcMatch() {
            clear();
        }

        private static volatile SCRtcMatch[] _emptyArray;

        /**
         * Returns one shared zero-length array. The volatile field and the second null check under
         * the lock keep two threads from publishing different instances. The array has no slots,
         * so every caller can share it.
         */
        public static SCRtcMatch[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRtcMatch[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its default and returns this for chaining. A cachedSize of -1
         * marks the cached byte count as stale, so it is recomputed before the next use.
         */
        public SCRtcMatch clear() {
            targetUserId = 0L;
            requestUserId = 0L;
            event = 0;
            userInfo = null;
            liveId = "";
            roomId = 0L;
            rtcType = 0;
            currentTeam = null;
            opponentTeam = null;
            inviteCode = "";
            relation = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Must skip exactly the same default values as writeTo. Otherwise the length written
         * before this message when it is nested would not match the bytes that follow.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (targetUserId != 0L) {
                // Fields written as uint64 hold a Java long, and a negative value still encodes,
                // as a ten-byte varint.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.targetUserId);
            }
            if (requestUserId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.requestUserId);
            }
            if (event != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.event);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, userInfo);
            }
            // String fields must stay non-null. clear sets them to "", and this check would throw
            // on null.
            if (!liveId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.liveId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.roomId);
            }
            if (rtcType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.rtcType);
            }
            if (currentTeam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, currentTeam);
            }
            if (opponentTeam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, opponentTeam);
            }
            if (!inviteCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.inviteCode);
            }
            if (relation != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.relation);
            }
            return size;
        }

        /**
         * Writes fields in ascending field number, each only when it differs from its default, and
         * calls super.writeTo last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (targetUserId != 0L) {
                output.writeUInt64(1, this.targetUserId);
            }
            if (requestUserId != 0L) {
                output.writeUInt64(2, this.requestUserId);
            }
            if (event != 0) {
                output.writeInt32(3, this.event);
            }
            if (userInfo != null) {
                output.writeMessage(4, userInfo);
            }
            if (!liveId.equals("")) {
                output.writeString(5, this.liveId);
            }
            if (roomId != 0L) {
                output.writeUInt64(6, this.roomId);
            }
            if (rtcType != 0) {
                output.writeInt32(7, this.rtcType);
            }
            if (currentTeam != null) {
                output.writeMessage(8, currentTeam);
            }
            if (opponentTeam != null) {
                output.writeMessage(9, opponentTeam);
            }
            if (!inviteCode.equals("")) {
                output.writeString(10, this.inviteCode);
            }
            if (relation != 0) {
                output.writeUInt32(11, this.relation);
            }
            super.writeTo(output);
        }

        /**
         * Reads tags until end of input. Scalar and string fields are overwritten, and message
         * fields are merged into any instance already present, so calling this on a filled object
         * merges rather than replaces.
         */
        @Override
        public SCRtcMatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the buffer or the current limit.
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // Each case is a full tag, (field number << 3) | wire type. So 8 is field 1 as
                    // a varint, and 34 is field 4 length-delimited (4 << 3 | 2).
                    case 8:
                        targetUserId = input.readUInt64();
                        break;

                    case 16:
                        requestUserId = input.readUInt64();
                        break;

                    case 24:
                        // Only event values 0 to 12 are kept. Any other value is read and dropped,
                        // which leaves event as it was: 0 after clear, or the earlier value when
                        // merging. Accepting a wider range needs new cases here.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                event = value;
                                break;
                        }
                        break;

                    // Reuses an existing userInfo, so repeated occurrences of field 4 merge into
                    // one object.
                    case 34:
                        if (userInfo == null) {
                            userInfo = new Record();
                        }
                        input.readMessage(userInfo);
                        break;

                    case 42:
                        liveId = input.readString();
                        break;

                    case 48:
                        roomId = input.readUInt64();
                        break;

                    case 56:
                        // Same filtering for rtcType, which accepts only 0 to 6.
                        int value2 = input.readInt32();
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                rtcType = value2;
                                break;
                        }
                        break;

                    case 66:
                        if (currentTeam == null) {
                            currentTeam = new LiveStreamProto.TeamInfo();
                        }
                        input.readMessage(currentTeam);
                        break;

                    case 74:
                        if (opponentTeam == null) {
                            opponentTeam = new LiveStreamProto.TeamInfo();
                        }
                        input.readMessage(opponentTeam);
                        break;

                    case 82:
                        inviteCode = input.readString();
                        break;

                    // relation is a Java int read as uint32, so wire values above 2^31 - 1 appear
                    // negative here.
                    case 88:
                        relation = input.readUInt32();
                        break;

                    // Unrecognized tags are skipped. parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        /**
         * Parses a complete buffer into a fresh message. Malformed or truncated input raises
         * InvalidProtocolBufferNanoException.
         */
        public static SCRtcMatch parseFrom(byte[] messageNanos) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCRtcMatch(), messageNanos);
        }

        /**
         * Reads until the end or the current limit of the input, so the input must be bounded to
         * this one message.
         */
        public static SCRtcMatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCRtcMatch().mergeFrom(input);
        }
    }

    /**
     * Holds the repeated field 1 of SCRBLivePendant entries.
     */
    final class SCRBLivePendantList extends MessageNano {
        public SCRBLivePendant[] pendants;

        public SCRBLivePendantList() {
            clear();
        }

        private static volatile SCRBLivePendantList[] _emptyArray;

        public static SCRBLivePendantList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRBLivePendantList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCRBLivePendantList clear() {
            // Starts from the shared empty array rather than null, so pendants.length can be read
            // without a null check after clear.
            pendants = SCRBLivePendant.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null slots in pendants are skipped both here and in writeTo, so they are dropped on
            // the wire rather than written as empty messages.
            if (pendants != null && pendants.length > 0) {
                for (int i = 0; i < pendants.length; i++) {
                    SCRBLivePendant element = pendants[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pendants != null && pendants.length > 0) {
                for (int i = 0; i < pendants.length; i++) {
                    SCRBLivePendant element = pendants[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public SCRBLivePendantList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 10:
                        // Counts how many consecutive field-1 entries follow, without consuming
                        // them, so the array grows once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries go after any already present, so merging twice concatenates
                        // the lists.
                        int i = pendants == null ? 0 : pendants.length;
                        SCRBLivePendant[] newArray = new SCRBLivePendant[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(pendants, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by readTag, to step over the next
                        // field-1 tag that getRepeatedFieldArrayLength already counted. For
                        // example, 2 existing entries and a run of 3 give an array of 5: slots 2
                        // and 3 are read in this loop and slot 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SCRBLivePendant();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last entry is read without consuming a tag, because the outer loop
                        // reads the next one.
                        newArray[i] = new SCRBLivePendant();
                        input.readMessage(newArray[i]);
                        pendants = newArray;
                        break;

                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        public static SCRBLivePendantList parseFrom(byte[] messageNanos) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCRBLivePendantList(), messageNanos);
        }

        public static SCRBLivePendantList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCRBLivePendantList().mergeFrom(input);
        }
    }

    /**
     * Pendant entry with seven optional fields. Empty strings, 0 and false are omitted when
     * written.
     */
    final class SCRBLivePendant extends MessageNano {
        public String pendantId;

        public int type;

        public long authorId;

        public String data;

        public boolean open;

        /**
         * 优先级
         */
        public int priority;

        public long endTime;

        public SCRBLivePendant() {
            clear();
        }

        private static volatile SCRBLivePendant[] _emptyArray;

        public static SCRBLivePendant[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCRBLivePendant[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCRBLivePendant clear() {
            pendantId = "";
            type = 0;
            authorId = 0L;
            data = "";
            open = false;
            priority = 0;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!pendantId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pendantId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            }
            if (authorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.authorId);
            }
            if (!data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.data);
            }
            // The boolean is written only when true, so false and absent read back the same.
            if (open) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.open);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.priority);
            }
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.endTime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!pendantId.equals("")) {
                output.writeString(1, this.pendantId);
            }
            if (type != 0) {
                output.writeUInt32(2, this.type);
            }
            if (authorId != 0L) {
                output.writeUInt64(3, this.authorId);
            }
            if (!data.equals("")) {
                output.writeString(4, this.data);
            }
            if (open) {
                output.writeBool(5, this.open);
            }
            if (priority != 0) {
                output.writeUInt32(6, this.priority);
            }
            if (endTime != 0L) {
                output.writeUInt64(7, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        public SCRBLivePendant mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 10:
                        pendantId = input.readString();
                        break;

                    case 16:
                        type = input.readUInt32();
                        break;

                    case 24:
                        authorId = input.readUInt64();
                        break;

                    case 34:
                        data = input.readString();
                        break;

                    case 40:
                        open = input.readBool();
                        break;

                    case 48:
                        priority = input.readUInt32();
                        break;

                    case 56:
                        endTime = input.readUInt64();
                        break;

                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        public static SCRBLivePendant parseFrom(byte[] messageNanos) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCRBLivePendant(), messageNanos);
        }

        public static SCRBLivePendant parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCRBLivePendant().mergeFrom(input);
        }
    }

    /**
     * Same layout and merge rules as SCRBLivePendantList, holding SCPendant entries.
     */
    final class SCPendantList extends MessageNano {
        /**
         * Pendant
         */
        public SCPendant[] pendants;

        public SCPendantList() {
            clear();
        }

        private static volatile SCPendantList[] _emptyArray;

        public static SCPendantList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCPendantList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCPendantList clear() {
            pendants = SCPendant.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (pendants != null && pendants.length > 0) {
                for (int i = 0; i < pendants.length; i++) {
                    SCPendant element = pendants[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pendants != null && pendants.length > 0) {
                for (int i = 0; i < pendants.length; i++) {
                    SCPendant element = pendants[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public SCPendantList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 10:
                        // As in SCRBLivePendantList, a run of tag-10 entries is appended to the
                        // existing array in one allocation.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = pendants == null ? 0 : pendants.length;
                        SCPendant[] newArray = new SCPendant[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(pendants, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SCPendant();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new SCPendant();
                        input.readMessage(newArray[i]);
                        pendants = newArray;
                        break;

                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        public static SCPendantList parseFrom(byte[] messageNanos) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPendantList(), messageNanos);
        }

        public static SCPendantList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCPendantList().mergeFrom(input);
        }
    }

    /**
     * Three optional fields. An empty backUrl or a zero time is not written and reads back as the
     * default.
     */
    final class SCPartyBack extends MessageNano {
        public String backUrl;

        public long endTime;

        public long startTime;

        public SCPartyBack() {
            clear();
        }

        private static volatile SCPartyBack[] _emptyArray;

        public static SCPartyBack[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCPartyBack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCPartyBack clear() {
            backUrl = "";
            endTime = 0L;
            startTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!backUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.backUrl);
            }
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.endTime);
            }
            if (startTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.startTime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!backUrl.equals("")) {
                output.writeString(1, this.backUrl);
            }
            if (endTime != 0L) {
                output.writeUInt64(2, this.endTime);
            }
            if (startTime != 0L) {
                output.writeUInt64(3, this.startTime);
            }
            super.writeTo(output);
        }

        @Override
        public SCPartyBack mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 10:
                        backUrl = input.readString();
                        break;

                    // Field 2 is endTime and field 3 is startTime, the reverse of the declaration
                    // order above.
                    case 16:
                        endTime = input.readUInt64();
                        break;

                    case 24:
                        startTime = input.readUInt64();
                        break;

                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        public static SCPartyBack parseFrom(byte[] messageNanos) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPartyBack(), messageNanos);
        }

        public static SCPartyBack parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCPartyBack().mergeFrom(input);
        }
    }

}
