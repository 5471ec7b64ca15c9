/*
 * Defines four protobuf-nano messages. SCGameStatus holds a live id, a game id, a numeric status,
 * a rule URL string and a scatter time. SCGameInvitation holds a live id and an end time.
 * GameTeamComment holds four string fields. SCChooseTeamComment nests a repeated list of
 * GameTeamComment alongside a live id, a game id, a team count and a game number. Every class
 * works the same way: the constructor calls clear, so strings start empty and numbers at zero;
 * computeSerializedSize and writeTo test the same conditions in ascending field order and skip
 * defaults; and mergeFrom loops over tags until zero, overwriting scalars and appending repeated
 * elements. The only shared state is each class's lazily built empty array, guarded by the
 * library's common lock.
 */
package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts purely as a namespace for the static message classes below.
 */
public interface LiveCgameProto {
    /**
     * Field map: 1 liveId, 3 status and 5 scatterTime are uint64; 2 gameId and 4 gameRuleUrl are
     * UTF-8 strings.
     */
    public final static class SCGameStatus extends MessageNano {

        /**
         * Shared zero-length array, created on first request; volatile publishes it safely to
         * threads that skip the lock.
         */
        private static volatile SCGameStatus[] _emptyArray;

        /**
         * Checks once without the lock and again inside it, so racing first callers still share
         * one instance.
         */
        public static SCGameStatus[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGameStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long liveId;
        public String gameId;
        /**
         * Plain uint64 with no check against a set of values, so any number read from the wire is
         * kept as it is.
         */
        public long status;
        public String gameRuleUrl;
        public long scatterTime;

        public SCGameStatus() {
            clear();
        }

        public SCGameStatus clear() {
            liveId = 0L;
            gameId = "";
            status = 0L;
            gameRuleUrl = "";
            scatterTime = 0L;
            // Marks the cached size as unknown so that a stale size from earlier contents is never
            // reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (liveId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, liveId);
            }
            // equals is called on the field itself, so string fields must be non-null when sizing
            // or writing; clear and mergeFrom only ever store non-null strings.
            if (!gameId.equals("")) {
                // Worked example: a 3-character ASCII id costs 1 tag byte, 1 length byte and 3
                // UTF-8 bytes, 5 in all.
                size += CodedOutputByteBufferNano.computeStringSize(2, gameId);
            }
            if (status != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, status);
            }
            if (!gameRuleUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, gameRuleUrl);
            }
            if (scatterTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, scatterTime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Must test exactly the conditions computeSerializedSize tests, in the same order, so
            // that the output length matches the reported size.
            if (liveId != 0L) {
                output.writeUInt64(1, liveId);
            }
            if (!gameId.equals("")) {
                output.writeString(2, gameId);
            }
            if (status != 0L) {
                output.writeUInt64(3, status);
            }
            if (!gameRuleUrl.equals("")) {
                output.writeString(4, gameRuleUrl);
            }
            if (scatterTime != 0L) {
                output.writeUInt64(5, scatterTime);
            }
            super.writeTo(output);
        }

        @Override
        public SCGameStatus mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags map to fields as 8 liveId, 18 gameId, 24 status, 34 gameRuleUrl and 40
                // scatterTime; 0 means the input or current limit is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not kept; a false result, as for an
                        // end-group tag, stops parsing early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        liveId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // A repeated occurrence of the same tag overwrites the earlier value, so
                        // the last one on the wire wins.
                        gameId = input.readString();
                        break;
                    }
                    case 24: {
                        status = input.readUInt64();
                        break;
                    }
                    case 34: {
                        gameRuleUrl = input.readString();
                        break;
                    }
                    case 40: {
                        scatterTime = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static SCGameStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Wraps malformed input in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new SCGameStatus(), data);
        }

        public static SCGameStatus parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads to the end of the input or its current limit, so the caller sets any bound
            // before calling.
            return new SCGameStatus().mergeFrom(input);
        }
    }

    /**
     * Two uint64 fields, 1 liveId and 2 endTime; a message with both at zero encodes to zero
     * bytes.
     */
    public final static class SCGameInvitation extends MessageNano {

        private static volatile SCGameInvitation[] _emptyArray;

        public static SCGameInvitation[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGameInvitation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long liveId;
        public long endTime;

        public SCGameInvitation() {
            clear();
        }

        public SCGameInvitation clear() {
            liveId = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (liveId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, liveId);
            }
            // For example, liveId 1 with endTime 0 encodes as just 2 bytes: tag 8 and the value 1.
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, endTime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (liveId != 0L) {
                output.writeUInt64(1, liveId);
            }
            if (endTime != 0L) {
                output.writeUInt64(2, endTime);
            }
            super.writeTo(output);
        }

        @Override
        public SCGameInvitation mergeFrom(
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
                        liveId = input.readUInt64();
                        break;
                    }
                    // 16 is field 2 with varint wire type.
                    case 16: {
                        endTime = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static SCGameInvitation parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCGameInvitation(), data);
        }

        public static SCGameInvitation parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCGameInvitation().mergeFrom(input);
        }
    }

    /**
     * Four string fields numbered 1 to 4 in declaration order; all are length-delimited, so their
     * tags are 10, 18, 26 and 34.
     */
    public final static class GameTeamComment extends MessageNano {

        private static volatile GameTeamComment[] _emptyArray;

        public static GameTeamComment[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameTeamComment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String content;
        public String fontColor;
        public String bgColor;
        public String btnContent;

        public GameTeamComment() {
            clear();
        }

        public GameTeamComment clear() {
            content = "";
            fontColor = "";
            bgColor = "";
            btnContent = "";
            // Invalidates the cached size; this matters when the message is nested, because the
            // parent's size depends on it.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty string is left out entirely, and a reader gets the same empty default
            // either way, so omitting it loses nothing.
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, content);
            }
            if (!fontColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, fontColor);
            }
            if (!bgColor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, bgColor);
            }
            if (!btnContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, btnContent);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes in field order under the same emptiness checks as the size computation.
            if (!content.equals("")) {
                output.writeString(1, content);
            }
            if (!fontColor.equals("")) {
                output.writeString(2, fontColor);
            }
            if (!bgColor.equals("")) {
                output.writeString(3, bgColor);
            }
            if (!btnContent.equals("")) {
                output.writeString(4, btnContent);
            }
            super.writeTo(output);
        }

        @Override
        public GameTeamComment mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips any field not listed below; a false result ends parsing with the
                        // fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Later occurrences of a tag replace earlier strings; none of these four
                    // fields accumulates.
                    case 10: {
                        content = input.readString();
                        break;
                    }
                    case 18: {
                        fontColor = input.readString();
                        break;
                    }
                    case 26: {
                        bgColor = input.readString();
                        break;
                    }
                    case 34: {
                        btnContent = input.readString();
                        break;
                    }
                }
            }
        }

        public static GameTeamComment parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameTeamComment(), data);
        }

        public static GameTeamComment parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GameTeamComment().mergeFrom(input);
        }
    }

    /**
     * Field map: 1 liveId uint64, 2 gameId string, 3 gameTeams repeated nested messages, 4
     * teamCount and 5 gameNumber uint32.
     */
    public final static class SCChooseTeamComment extends MessageNano {

        /**
         * One zero-length array shared by every caller, built on first use.
         */
        private static volatile SCChooseTeamComment[] _emptyArray;

        public static SCChooseTeamComment[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCChooseTeamComment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long liveId;
        public String gameId;
        /**
         * Starts as the shared empty array from GameTeamComment.emptyArray; sizing and writing
         * skip null entries, and mergeFrom never stores one.
         */
        public LiveCgameProto.GameTeamComment[] gameTeams;
        /**
         * Kept separate from gameTeams.length; nothing in this class keeps the two in step.
         */
        public int teamCount;
        public int gameNumber;

        public SCChooseTeamComment() {
            clear();
        }

        public SCChooseTeamComment clear() {
            liveId = 0L;
            gameId = "";
            // Assigns the shared empty array rather than a new one; mergeFrom copies into a new
            // array and never writes into it.
            gameTeams = LiveCgameProto.GameTeamComment.emptyArray();
            teamCount = 0;
            gameNumber = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (liveId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, liveId);
            }
            if (!gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameId);
            }
            // Each non-null element costs its own tag, a length prefix and its body;
            // computeMessageSize measures the body through the element's own size computation.
            if (gameTeams != null && gameTeams.length > 0) {
                for (int i = 0; i < gameTeams.length; i++) {
                    LiveCgameProto.GameTeamComment element = gameTeams[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (teamCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, teamCount);
            }
            if (gameNumber != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, gameNumber);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (liveId != 0L) {
                output.writeUInt64(1, liveId);
            }
            if (!gameId.equals("")) {
                output.writeString(2, gameId);
            }
            // Skips the same null entries as computeSerializedSize, so the total length still
            // matches.
            if (gameTeams != null && gameTeams.length > 0) {
                for (int i = 0; i < gameTeams.length; i++) {
                    LiveCgameProto.GameTeamComment element = gameTeams[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (teamCount != 0) {
                output.writeUInt32(4, teamCount);
            }
            if (gameNumber != 0) {
                output.writeUInt32(5, gameNumber);
            }
            super.writeTo(output);
        }

        @Override
        public SCChooseTeamComment mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped; a false result stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        liveId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        gameId = input.readString();
                        break;
                    }
                    case 26: {
                        // Counts the back-to-back run of tag-26 entries, including the current
                        // one, so the array is reallocated only once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                26);
                        int i = gameTeams == null ? 0 : gameTeams.length;
                        // Existing teams come first: 1 held plus a run of 2 gives a 3-element
                        // array, with the new entries at indices 1 and 2.
                        LiveCgameProto.GameTeamComment[] newArray =
                                new LiveCgameProto.GameTeamComment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gameTeams, 0, newArray, 0, i);
                        }
                        // Each entry gets a fresh GameTeamComment; readMessage reads that entry's
                        // length prefix and its body within a limit. The following readTag
                        // consumes the next 26, which the count guarantees is there.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new LiveCgameProto.GameTeamComment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LiveCgameProto.GameTeamComment();
                        input.readMessage(newArray[i]);
                        gameTeams = newArray;
                        break;
                    }
                    case 32: {
                        // Read as uint32 into an int, so values above Integer.MAX_VALUE appear
                        // negative while keeping their bits.
                        teamCount = input.readUInt32();
                        break;
                    }
                    case 40: {
                        gameNumber = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static SCChooseTeamComment parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new SCChooseTeamComment(), data);
        }

        public static SCChooseTeamComment parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses into a fresh instance, so gameTeams starts empty and holds only the entries
            // read from this input.
            return new SCChooseTeamComment().mergeFrom(input);
        }
    }
}
