/*
 * Declares protobuf-nano message classes and groups of int constants for live-party mic-seat
 * events, such as seat listings, apply lists, invitations, video open and close, forced mute, seat
 * leaving and dynamic comments. Every message class follows one cycle: clear() sets each field to
 * its wire default, computeSerializedSize() and writeTo() walk the fields in ascending
 * field-number order and skip any field still at that default, and mergeFrom() reads tags until
 * end of input. The size and write methods must test the same conditions, because the library
 * sizes the output buffer from the first before writing with the second. Messages nest:
 * SCMicSeatsInfo holds MicSeatDetailInfo entries, each of which may hold a MicSeatUserInfo, and
 * several messages embed Record values. Some constant groups act as allow-lists inside mergeFrom,
 * where an int outside the listed members is dropped rather than stored.
 */
package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.protocol.Record;

/**
 * Serves only as a namespace; types nested in an interface are implicitly public and static, and
 * the constants inside the annotation types are implicitly public static final, so callers can
 * write LivePartyProto.SCMicSeatsInfo or LivePartyProto.MicSeatState.MIC_SEAT_LOCKED without any
 * instance.
 */
public interface LivePartyProto {

    /**
     * SOURCE retention removes the annotation from class files, but its members are compile-time
     * int constants that are inlined wherever used, which lets them serve as case labels.
     * DynamicComment.mergeFrom accepts only these three values for its type field.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DynamicCommentType {
        int COMMENT_TYPE_UNKNOWN = 0;
        int ROCK_PAPER_SCISSORS = 1;
        int DICE = 2;
    }

    /**
     * Members run 1 to 3, with 0 as the unknown member, which matches the zero that clear() leaves
     * in int fields. No mergeFrom in this interface checks a value against this group, so nothing
     * here filters on it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RockPaperScissors {
        int ROCK_UNKNOWN = 0;
        int ROCK = 1;
        int PAPER = 2;
        int SCISSORS = 3;
    }

    /**
     * Faces one to six map to the ints 1 to 6, and 0 is the unknown member. As with
     * RockPaperScissors, no parsing code shown here validates against this group.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Dice {
        int DICE_UNKNOWN = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int FIVE = 5;
        int SIX = 6;
    }

    /**
     * Allow-list for MicSeatDetailInfo.state: mergeFrom stores 0 through 5 and drops any other
     * number. Adding a state means adding its case label there as well, or it will be silently
     * ignored on read.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MicSeatState {
        int UNKNOWN_MIC_SEAT_STATE = 0;
        int MIC_SEAT_NORMAL = 1;
        int MIC_SEAT_LOCKED = 2;
        int MIC_SEAT_MUTED = 3;
        int MIC_SEAT_NOT_AVAILABLE = 4;
        int MIC_SEAT_MUTED_FORCED = 5;
    }

    /**
     * Allow-list for SCMicSeatsInfo.aboardType; mergeFrom keeps only 0 through 3 and discards any
     * other value read for field 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MicSeatsAboardType {
        int UNKNOWN_ABOARD_TYPE = 0;
        int AUDIENCE_FREE_ABOARD = 1;
        int AUDIENCE_APPLY_ABOARD = 2;
        int AUTHOR_INVITE_ABOARD = 3;
    }

    /**
     * Allow-list for SCMicSeatsInvitation.type; its parser accepts exactly these three ints, 0, 1
     * and 2, for field 6.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface InvitationType {
        int INVITATION_KNOWN = 0;
        int INVITATION_REQUEST = 1;
        int INVITATION_REJECT = 2;
    }

    /**
     * Allow-list for SCMicSeatsLeft.leftReason; values 0 through 3 are stored and any other number
     * read for field 4 is dropped.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MicSeatsLeftReason {
        int UNKNOWN_LEFT_REASON = 0;
        int AUTHOR_KICK_OFF = 1;
        int USER_LEFT = 2;
        int CLEAN_UP = 3;
    }

    /**
     * No parser in this interface tests a value against this group, so it constrains nothing
     * during decoding shown here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MicSeatsInvitationType {
        int UNKNOWN_INVITATION_TYPE = 0;
        int AUTHOR_INVITATION = 1;
        int AUTO_INVITATION = 2;
    }

    /**
     * Allow-list for SCMicSeatsOpenVideoAuthority.openVideoAuthority, where field 3 keeps only 0,
     * 1 or 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OpenVideoAuthority {
        int UNKNOWN_OPEN_AUTH = 0;
        int AUTH_OPEN = 1;
        int AUTH_CLOSE = 2;
    }

    /**
     * Five-field message: an enum-checked type, three int64 values and an embedded Record. Fields
     * 2, 3 and 5 use signed int64 encoding, so a negative long costs ten varint bytes plus its
     * tag.
     */
    final class DynamicComment extends MessageNano {
        /**
         * One shared zero-length array per class, created lazily; volatile makes the reference
         * written inside the lock visible to threads that read it without locking.
         */
        private static volatile DynamicComment[] _emptyArray;
        public int type;
        public long value;
        public long liveId;
        public Record userInfo;
        public long roomId;

        /**
         * Double-checked lazy initialisation: the unlocked null test keeps the common path
         * lock-free, and the second test inside the shared InternalNano.LAZY_INIT_LOCK stops two
         * racing threads from each creating an array. Every later call returns the same instance,
         * which is harmless because a zero-length array cannot be modified.
         */
        public static DynamicComment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DynamicComment[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Routes through clear() so a fresh object and a cleared one share identical defaults,
         * including cachedSize of -1.
         */
        public DynamicComment() {
            super();
            clear();
        }

        /**
         * Returns this so calls can be chained, for example reusing one instance with
         * clear().mergeFrom(input). The nested Record is released to null rather than cleared, so
         * an earlier Record handed to other code is left untouched.
         */
        public DynamicComment clear() {
            type = 0;
            value = 0L;
            liveId = 0L;
            userInfo = null;
            roomId = 0L;
            // -1 marks the cached size as not computed; MessageNano's getSerializedSize()
            // recomputes and caches when it sees a negative value, so any field change made after
            // sizing needs the cache reset again or a fresh computeSerializedSize() call.
            cachedSize = -1;
            return this;
        }

        /**
         * Starts from the superclass size and adds one term per non-default field, testing exactly
         * the conditions writeTo uses; if the two disagree, the buffer sized from this value is
         * too short or too long. Example: type 1 and liveId 300 give 2 bytes for field 1 (tag plus
         * value) and 3 for field 3 (tag plus two-byte varint), 5 in total.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                // int32 encoding sign-extends negatives, so type = -1 would cost 1 tag byte plus
                // 10 value bytes; only the non-negative constants keep it to one value byte.
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (value != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, value);
            }
            if (liveId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, liveId);
            }
            if (userInfo != null) {
                // Message size includes the field tag, a varint length prefix and the nested
                // Record's own serialized size.
                size += CodedOutputByteBufferNano.computeMessageSize(4, userInfo);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, roomId);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (value != 0L) {
                output.writeInt64(2, value);
            }
            if (liveId != 0L) {
                output.writeInt64(3, liveId);
            }
            if (userInfo != null) {
                output.writeMessage(4, userInfo);
            }
            if (roomId != 0L) {
                output.writeInt64(5, roomId);
            }
            super.writeTo(output);
        }

        @Override
        public DynamicComment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the buffer is exhausted, which is how the loop knows the
                // message is complete.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type, computed as (1 << 3) | 0. Inside
                    // this block the local int named value shadows the long field of the same
                    // name, so the assignment below sets type from the decoded int and leaves the
                    // value field unchanged.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case DynamicCommentType.COMMENT_TYPE_UNKNOWN:
                            case DynamicCommentType.ROCK_PAPER_SCISSORS:
                            case DynamicCommentType.DICE:
                                type = value;
                                break;
                            default:
                                // continue restarts the outer while loop, skipping the break that
                                // follows; a number outside DynamicCommentType is thus consumed
                                // and discarded, and type keeps its previous value. Example:
                                // reading 7 leaves type at 0 on a fresh object.
                                continue;
                        }
                        break;
                    }
                    // Tag 16 is field 2 as a varint; readInt64 yields the full signed long as
                    // written by writeInt64.
                    case 16: {
                        value = input.readInt64();
                        break;
                    }
                    case 24: {
                        liveId = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4 with length-delimited wire type, (4 << 3) | 2. An existing
                    // Record is reused, so two occurrences of field 4 merge into one object rather
                    // than the second replacing the first.
                    case 34: {
                        if (userInfo == null) {
                            userInfo = new Record();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // Tag 40 is field 5 as a varint.
                    case 40: {
                        roomId = input.readInt64();
                        break;
                    }
                    // Any tag this class does not know, including a known field number with an
                    // unexpected wire type, is skipped here. parseUnknownField returns false only
                    // for an end-group tag, which ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and lets MessageNano.mergeFrom wrap the bytes; malformed or
         * truncated data raises InvalidProtocolBufferNanoException instead of returning a partial
         * object.
         */
        public static DynamicComment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DynamicComment(), data);
        }

        /**
         * Reads from an already-positioned stream until tag 0 or an end-group tag, so the caller
         * must bound the input, for example with a length limit, when this message is embedded in
         * a larger one.
         */
        public static DynamicComment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DynamicComment().mergeFrom(input);
        }
    }

    /**
     * Apply-list summary: an unsigned count, a display string and a repeated list of Record
     * entries under field 3. The count and the list length are independent fields; nothing here
     * keeps them consistent.
     */
    final class MicSeatsApplyInfo extends MessageNano {
        private static volatile MicSeatsApplyInfo[] _emptyArray;
        /**
         * Encoded as uint64, so it is written as the raw 64-bit pattern; a negative long still
         * encodes, but takes 10 varint bytes.
         */
        public long applyCount;
        public String displayApplyCount;
        /**
         * Repeated field stored as a plain array; each element is written with its own field-3
         * tag, and parsing appends to whatever array is already present.
         */
        public Record[] micSeatsUserApplyInfo;

        public static MicSeatsApplyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicSeatsApplyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MicSeatsApplyInfo() {
            super();
            clear();
        }

        public MicSeatsApplyInfo clear() {
            applyCount = 0L;
            displayApplyCount = "";
            // The starting array comes from Record.getRecords(); the size and write loops below
            // both guard against a null array and null elements, so either form serializes as an
            // empty list.
            micSeatsUserApplyInfo = Record.getRecords();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeUInt64Size depends on magnitude: applyCount 5 costs 2 bytes (tag and value),
            // 300 costs 3, and any negative long costs 11.
            if (applyCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, applyCount);
            }
            // Calling equals on the field means displayApplyCount must never be set to null, or
            // sizing and writing throw NullPointerException; the empty string is the value treated
            // as absent.
            if (!displayApplyCount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, displayApplyCount);
            }
            // Each non-null element adds its own tag, length prefix and body. Example: three
            // Records of 4 bytes each add 3 × (1 tag + 1 length + 4) = 18 bytes; null slots add
            // nothing and are also skipped by writeTo, which keeps size and output in step.
            if (micSeatsUserApplyInfo != null && micSeatsUserApplyInfo.length > 0) {
                for (int i = 0; i < micSeatsUserApplyInfo.length; i++) {
                    Record element = micSeatsUserApplyInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (applyCount != 0L) {
                output.writeUInt64(1, applyCount);
            }
            // Same empty-string test as the size method; an empty display string is never written
            // and reads back as "" after clear().
            if (!displayApplyCount.equals("")) {
                output.writeString(2, displayApplyCount);
            }
            // Writes elements in array order, each as a separate field-3 entry, so the receiving
            // side rebuilds the list in the same order, minus any null slots.
            if (micSeatsUserApplyInfo != null && micSeatsUserApplyInfo.length > 0) {
                for (int i = 0; i < micSeatsUserApplyInfo.length; i++) {
                    Record element = micSeatsUserApplyInfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public MicSeatsApplyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint, read as the unsigned counterpart of
                    // writeUInt64.
                    case 8: {
                        applyCount = input.readUInt64();
                        break;
                    }
                    // Tag 18 is field 2 as a length-delimited string.
                    case 18: {
                        displayApplyCount = input.readString();
                        break;
                    }
                    case 26: {
                        // getRepeatedFieldArrayLength counts how many field-3 entries follow back
                        // to back, starting with the one whose tag was just read, then rewinds the
                        // input so they can be read. Example: an existing array of 2 and 3
                        // consecutive entries on the wire give a new array of 5, filled at indexes
                        // 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // A non-empty array from earlier input is preserved and copied in front,
                        // so field 3 split across separate runs in the stream accumulates instead
                        // of being overwritten.
                        int i = micSeatsUserApplyInfo == null ? 0 : micSeatsUserApplyInfo.length;
                        Record[] newArray = new Record[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(micSeatsUserApplyInfo, 0, newArray, 0, i);
                        }
                        // Reads every entry but the last, calling readTag after each one to
                        // consume the next field-3 tag, which the count above guarantees is
                        // present.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Record();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last entry is read without a following readTag, leaving the next
                        // unread tag for the outer loop's readTag call.
                        newArray[i] = new Record();
                        input.readMessage(newArray[i]);
                        micSeatsUserApplyInfo = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new instance; it throws
         * InvalidProtocolBufferNanoException on bad input.
         */
        public static MicSeatsApplyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MicSeatsApplyInfo(), data);
        }

        /**
         * Stream variant: reads until end of input or an end-group tag.
         */
        public static MicSeatsApplyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MicSeatsApplyInfo().mergeFrom(input);
        }
    }

    /**
     * Apply-list event: the same count, display string and Record list as MicSeatsApplyInfo,
     * preceded by time, stream id and room id. Because the shared fields sit at different numbers
     * (count 4, display 5, list 6 here versus 1, 2, 3 there), bytes of one class do not decode
     * into the other's same-named fields.
     */
    final class SCMicSeatsApplyInfo extends MessageNano {
        private static volatile SCMicSeatsApplyInfo[] _emptyArray;
        public long time;
        public String liveStreamId;
        public long roomId;
        public long applyCount;
        public String displayApplyCount;
        public Record[] micSeatsUserApplyInfo;

        public static SCMicSeatsApplyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsApplyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsApplyInfo() {
            super();
            clear();
        }

        /**
         * Resets all six fields; liveStreamId and displayApplyCount become "" so the equals checks
         * in the size and write methods never see null after a clear.
         */
        public SCMicSeatsApplyInfo clear() {
            time = 0L;
            liveStreamId = "";
            roomId = 0L;
            applyCount = 0L;
            displayApplyCount = "";
            micSeatsUserApplyInfo = Record.getRecords();
            cachedSize = -1;
            return this;
        }

        /**
         * Every scalar here uses uint64, so for example time 1000 costs 1 tag byte plus 2 value
         * bytes; the two strings cost tag, length prefix and UTF-8 bytes each.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (time != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
            }
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
            }
            if (applyCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, applyCount);
            }
            if (!displayApplyCount.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, displayApplyCount);
            }
            // The same null-tolerant loop as in MicSeatsApplyInfo, but under field 6, so each
            // element adds a one-byte tag, its length prefix and its body.
            if (micSeatsUserApplyInfo != null && micSeatsUserApplyInfo.length > 0) {
                for (int i = 0; i < micSeatsUserApplyInfo.length; i++) {
                    Record element = micSeatsUserApplyInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        /**
         * The emission order 1 to 6 matches the size method's term order, and every default-valued
         * field is left out.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (time != 0L) {
                output.writeUInt64(1, time);
            }
            if (!liveStreamId.equals("")) {
                output.writeString(2, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(3, roomId);
            }
            if (applyCount != 0L) {
                output.writeUInt64(4, applyCount);
            }
            if (!displayApplyCount.equals("")) {
                output.writeString(5, displayApplyCount);
            }
            if (micSeatsUserApplyInfo != null && micSeatsUserApplyInfo.length > 0) {
                for (int i = 0; i < micSeatsUserApplyInfo.length; i++) {
                    Record element = micSeatsUserApplyInfo[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsApplyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        time = input.readUInt64();
                        break;
                    }
                    case 18: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 24: {
                        roomId = input.readUInt64();
                        break;
                    }
                    // Tag 32 is field 4 as a varint, (4 << 3) | 0.
                    case 32: {
                        applyCount = input.readUInt64();
                        break;
                    }
                    // Tag 42 is field 5 as a length-delimited string.
                    case 42: {
                        displayApplyCount = input.readString();
                        break;
                    }
                    case 50: {
                        // Tag 50 is field 6, (6 << 3) | 2; the count and rewind work as in
                        // MicSeatsApplyInfo, so consecutive entries are read in one batch.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = micSeatsUserApplyInfo == null ? 0 : micSeatsUserApplyInfo.length;
                        Record[] newArray = new Record[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(micSeatsUserApplyInfo, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Record();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The final element leaves its following tag unread for the outer loop,
                        // matching the batch logic above.
                        newArray[i] = new Record();
                        input.readMessage(newArray[i]);
                        micSeatsUserApplyInfo = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsApplyInfo, throwing on malformed
         * data.
         */
        public static SCMicSeatsApplyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsApplyInfo(), data);
        }

        public static SCMicSeatsApplyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsApplyInfo().mergeFrom(input);
        }
    }

    /**
     * Invitation event: ids and time as uint64, a confirmation flag, an InvitationType-checked
     * type and a guest name. Both strings must stay non-null for sizing and writing to succeed.
     */
    final class SCMicSeatsInvitation extends MessageNano {
        private static volatile SCMicSeatsInvitation[] _emptyArray;
        public long time;
        public String liveStreamId;
        public long roomId;
        public long guestUserId;
        public boolean isNeedConfirm;
        public int type;
        public String guestUserName;

        public static SCMicSeatsInvitation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsInvitation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsInvitation() {
            super();
            clear();
        }

        /**
         * The boolean resets to false and the type to 0; both defaults are omitted from the
         * output, so a cleared invitation serializes to only its non-default fields.
         */
        public SCMicSeatsInvitation clear() {
            time = 0L;
            liveStreamId = "";
            roomId = 0L;
            guestUserId = 0L;
            isNeedConfirm = false;
            type = 0;
            guestUserName = "";
            cachedSize = -1;
            return this;
        }

        /**
         * A true isNeedConfirm adds 2 bytes (tag and a single value byte); false adds nothing.
         * Example: roomId 1 plus isNeedConfirm true total 2 + 2 = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (time != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
            }
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
            }
            if (guestUserId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, guestUserId);
            }
            if (isNeedConfirm) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isNeedConfirm);
            }
            // type is written with signed int32 encoding, so only a non-negative constant keeps it
            // to one value byte.
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, type);
            }
            if (!guestUserName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, guestUserName);
            }
            return size;
        }

        /**
         * Writes the seven fields in number order under the same default tests as
         * computeSerializedSize, so a guest name of "" or a type of 0 never reaches the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (time != 0L) {
                output.writeUInt64(1, time);
            }
            if (!liveStreamId.equals("")) {
                output.writeString(2, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(3, roomId);
            }
            if (guestUserId != 0L) {
                output.writeUInt64(4, guestUserId);
            }
            if (isNeedConfirm) {
                output.writeBool(5, isNeedConfirm);
            }
            if (type != 0) {
                output.writeInt32(6, type);
            }
            if (!guestUserName.equals("")) {
                output.writeString(7, guestUserName);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsInvitation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        time = input.readUInt64();
                        break;
                    }
                    case 18: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 24: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        guestUserId = input.readUInt64();
                        break;
                    }
                    // Tag 40 is field 5 as a varint boolean; any non-zero varint reads as true.
                    case 40: {
                        isNeedConfirm = input.readBool();
                        break;
                    }
                    // Tag 48 is field 6 as a varint; the value is matched against InvitationType
                    // before being stored.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case InvitationType.INVITATION_KNOWN:
                            case InvitationType.INVITATION_REQUEST:
                            case InvitationType.INVITATION_REJECT:
                                type = value;
                                break;
                            default:
                                // A number outside InvitationType is consumed and dropped, and
                                // type keeps its prior value; the outer loop then reads the next
                                // tag.
                                continue;
                        }
                        break;
                    }
                    // Tag 58 is field 7, (7 << 3) | 2, a length-delimited string.
                    case 58: {
                        guestUserName = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsInvitation.
         */
        public static SCMicSeatsInvitation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsInvitation(), data);
        }

        public static SCMicSeatsInvitation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsInvitation().mergeFrom(input);
        }
    }

    /**
     * Three-field message whose first field is a string, so its tags are 10, 16 and 24.
     * SCMicSeatsVideoClose has the same field numbers and types, so bytes from either class decode
     * into the other.
     */
    final class SCMicSeatsVideoOpenInvitation extends MessageNano {
        private static volatile SCMicSeatsVideoOpenInvitation[] _emptyArray;
        public String liveStreamId;
        public long roomId;
        public long guestId;

        public static SCMicSeatsVideoOpenInvitation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsVideoOpenInvitation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsVideoOpenInvitation() {
            super();
            clear();
        }

        /**
         * After clear() all three fields are defaults, and the serialized size is 0 bytes.
         */
        public SCMicSeatsVideoOpenInvitation clear() {
            liveStreamId = "";
            roomId = 0L;
            guestId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: liveStreamId "ab" with both ids 0 gives 1 tag + 1 length + 2 bytes = 4.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomId);
            }
            if (guestId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, guestId);
            }
            return size;
        }

        /**
         * Field order 1, 2, 3 matches the size method; the id fields use uint64 encoding.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!liveStreamId.equals("")) {
                output.writeString(1, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(2, roomId);
            }
            if (guestId != 0L) {
                output.writeUInt64(3, guestId);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsVideoOpenInvitation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, (1 << 3) | 2, read as a string.
                    case 10: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 16: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        guestId = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsVideoOpenInvitation.
         */
        public static SCMicSeatsVideoOpenInvitation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsVideoOpenInvitation(), data);
        }

        public static SCMicSeatsVideoOpenInvitation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsVideoOpenInvitation().mergeFrom(input);
        }
    }

    /**
     * Same three fields and field numbers as SCMicSeatsVideoOpenInvitation; only the class
     * identity tells the two events apart, since the bytes alone do not.
     */
    final class SCMicSeatsVideoClose extends MessageNano {
        private static volatile SCMicSeatsVideoClose[] _emptyArray;
        public String liveStreamId;
        public long roomId;
        public long guestId;

        public static SCMicSeatsVideoClose[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsVideoClose[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsVideoClose() {
            super();
            clear();
        }

        /**
         * Resets the string to "" rather than null, which the equals checks in the size and write
         * methods rely on.
         */
        public SCMicSeatsVideoClose clear() {
            liveStreamId = "";
            roomId = 0L;
            guestId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Zero ids and an empty stream id contribute nothing, so an all-default message sizes to
         * 0.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomId);
            }
            if (guestId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, guestId);
            }
            return size;
        }

        /**
         * The write order and the tests mirror computeSerializedSize exactly, which keeps the
         * precomputed size valid.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!liveStreamId.equals("")) {
                output.writeString(1, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(2, roomId);
            }
            if (guestId != 0L) {
                output.writeUInt64(3, guestId);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsVideoClose mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 16: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        guestId = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsVideoClose.
         */
        public static SCMicSeatsVideoClose parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsVideoClose(), data);
        }

        public static SCMicSeatsVideoClose parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsVideoClose().mergeFrom(input);
        }
    }

    /**
     * Forced-mute event: time, stream id, room id, user id and a mute flag. A false isMuted is
     * never written, so the receiver sees "unmuted" as the absence of field 5.
     */
    final class SCMicSeatsMicForcedStatus extends MessageNano {
        private static volatile SCMicSeatsMicForcedStatus[] _emptyArray;
        public long time;
        public String liveStreamId;
        public long roomId;
        public long userId;
        public boolean isMuted;

        public static SCMicSeatsMicForcedStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsMicForcedStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsMicForcedStatus() {
            super();
            clear();
        }

        /**
         * Resets isMuted to false, which is both the default and the unmuted state, so a cleared
         * object cannot tell "not sent" from "explicitly unmuted".
         */
        public SCMicSeatsMicForcedStatus clear() {
            time = 0L;
            liveStreamId = "";
            roomId = 0L;
            userId = 0L;
            isMuted = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: userId 10 and isMuted true add 2 + 2 bytes; the other fields at their defaults
         * add nothing, for a total of 4.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (time != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
            }
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
            }
            if (userId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, userId);
            }
            if (isMuted) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isMuted);
            }
            return size;
        }

        /**
         * Emits fields 1 to 5 in order, leaving out zeros, "" and false.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (time != 0L) {
                output.writeUInt64(1, time);
            }
            if (!liveStreamId.equals("")) {
                output.writeString(2, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(3, roomId);
            }
            if (userId != 0L) {
                output.writeUInt64(4, userId);
            }
            if (isMuted) {
                output.writeBool(5, isMuted);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsMicForcedStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        time = input.readUInt64();
                        break;
                    }
                    case 18: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 24: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        userId = input.readUInt64();
                        break;
                    }
                    // Tag 40 is field 5; readBool treats any non-zero varint as true.
                    case 40: {
                        isMuted = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsMicForcedStatus.
         */
        public static SCMicSeatsMicForcedStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsMicForcedStatus(), data);
        }

        public static SCMicSeatsMicForcedStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsMicForcedStatus().mergeFrom(input);
        }
    }

    /**
     * Room-level video permission: stream id, room id and an OpenVideoAuthority value, with field
     * 1 as a string as in the video open and close messages.
     */
    final class SCMicSeatsOpenVideoAuthority extends MessageNano {
        private static volatile SCMicSeatsOpenVideoAuthority[] _emptyArray;
        public String liveStreamId;
        public long roomId;
        public int openVideoAuthority;

        public static SCMicSeatsOpenVideoAuthority[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsOpenVideoAuthority[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsOpenVideoAuthority() {
            super();
            clear();
        }

        /**
         * openVideoAuthority returns to 0, the unknown member, which writeTo omits.
         */
        public SCMicSeatsOpenVideoAuthority clear() {
            liveStreamId = "";
            roomId = 0L;
            openVideoAuthority = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * The authority uses int32 encoding, so each listed constant costs 1 tag byte plus 1 value
         * byte.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, roomId);
            }
            if (openVideoAuthority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, openVideoAuthority);
            }
            return size;
        }

        /**
         * The same default tests as computeSerializedSize, applied in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!liveStreamId.equals("")) {
                output.writeString(1, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(2, roomId);
            }
            if (openVideoAuthority != 0) {
                output.writeInt32(3, openVideoAuthority);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsOpenVideoAuthority mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 16: {
                        roomId = input.readUInt64();
                        break;
                    }
                    // Tag 24 is field 3 as a varint; only OpenVideoAuthority members are stored.
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case OpenVideoAuthority.UNKNOWN_OPEN_AUTH:
                            case OpenVideoAuthority.AUTH_OPEN:
                            case OpenVideoAuthority.AUTH_CLOSE:
                                openVideoAuthority = value;
                                break;
                            default:
                                // An out-of-range value such as 9 is discarded and the field keeps
                                // its earlier value, which is 0 on a fresh object.
                                continue;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsOpenVideoAuthority.
         */
        public static SCMicSeatsOpenVideoAuthority parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsOpenVideoAuthority(), data);
        }

        public static SCMicSeatsOpenVideoAuthority parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsOpenVideoAuthority().mergeFrom(input);
        }
    }

    /**
     * Seat-leave event: time, the operating user, the user who left and a MicSeatsLeftReason. It
     * carries no stream or room id, so it cannot name the room on its own.
     */
    final class SCMicSeatsLeft extends MessageNano {
        private static volatile SCMicSeatsLeft[] _emptyArray;
        public long time;
        public long operatorUserId;
        public long leftUserId;
        public int leftReason;

        public static SCMicSeatsLeft[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsLeft[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsLeft() {
            super();
            clear();
        }

        /**
         * Resets all four numeric fields to 0, so a cleared message serializes to nothing.
         */
        public SCMicSeatsLeft clear() {
            time = 0L;
            operatorUserId = 0L;
            leftUserId = 0L;
            leftReason = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * The three ids use uint64 encoding and the reason uses int32 encoding. Example:
         * leftUserId 200 and leftReason 2 cost 3 + 2 = 5 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (time != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
            }
            if (operatorUserId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, operatorUserId);
            }
            if (leftUserId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, leftUserId);
            }
            if (leftReason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, leftReason);
            }
            return size;
        }

        /**
         * Writes fields 1 to 4 in order, skipping zeros, in step with the size method.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (time != 0L) {
                output.writeUInt64(1, time);
            }
            if (operatorUserId != 0L) {
                output.writeUInt64(2, operatorUserId);
            }
            if (leftUserId != 0L) {
                output.writeUInt64(3, leftUserId);
            }
            if (leftReason != 0) {
                output.writeInt32(4, leftReason);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsLeft mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        time = input.readUInt64();
                        break;
                    }
                    case 16: {
                        operatorUserId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        leftUserId = input.readUInt64();
                        break;
                    }
                    // Tag 32 is field 4 as a varint, filtered against MicSeatsLeftReason before
                    // being stored.
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case MicSeatsLeftReason.UNKNOWN_LEFT_REASON:
                            case MicSeatsLeftReason.AUTHOR_KICK_OFF:
                            case MicSeatsLeftReason.USER_LEFT:
                            case MicSeatsLeftReason.CLEAN_UP:
                                leftReason = value;
                                break;
                            default:
                                // Unlisted reasons are consumed and dropped, and leftReason keeps
                                // its previous value.
                                continue;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsLeft.
         */
        public static SCMicSeatsLeft parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsLeft(), data);
        }

        public static SCMicSeatsLeft parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsLeft().mergeFrom(input);
        }
    }

    /**
     * Per-seat occupant state: an embedded Record for the user, four boolean flags, a uint64 ready
     * time and a uint64 count. Each flag is written only when true, so a seat with no flags set
     * encodes as the Record plus any non-zero numbers.
     */
    final class MicSeatUserInfo extends MessageNano {
        private static volatile MicSeatUserInfo[] _emptyArray;
        public Record user;
        public boolean isMuted;
        public boolean isVideoClosed;
        public long readyTime;
        public boolean isMutedByAnchor;
        public boolean isVideoClosedByAnchor;
        public long guestDiamondCount;

        public static MicSeatUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicSeatUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MicSeatUserInfo() {
            super();
            clear();
        }

        /**
         * user becomes null, which is the absent marker both serialization methods test; a Record
         * previously assigned is released, not cleared.
         */
        public MicSeatUserInfo clear() {
            user = null;
            isMuted = false;
            isVideoClosed = false;
            readyTime = 0L;
            isMutedByAnchor = false;
            isVideoClosedByAnchor = false;
            guestDiamondCount = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * The embedded user adds its tag, length and body; each true flag adds 2 bytes. Example: a
         * 6-byte Record plus isMuted and isMutedByAnchor both true gives (1 + 1 + 6) + 2 + 2 = 12.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, user);
            }
            if (isMuted) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isMuted);
            }
            if (isVideoClosed) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isVideoClosed);
            }
            if (readyTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, readyTime);
            }
            if (isMutedByAnchor) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isMutedByAnchor);
            }
            if (isVideoClosedByAnchor) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, isVideoClosedByAnchor);
            }
            if (guestDiamondCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, guestDiamondCount);
            }
            return size;
        }

        /**
         * Field order 1 to 7 with the same tests as the size method; false flags and zero counts
         * are never written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (user != null) {
                output.writeMessage(1, user);
            }
            if (isMuted) {
                output.writeBool(2, isMuted);
            }
            if (isVideoClosed) {
                output.writeBool(3, isVideoClosed);
            }
            if (readyTime != 0L) {
                output.writeUInt64(4, readyTime);
            }
            if (isMutedByAnchor) {
                output.writeBool(5, isMutedByAnchor);
            }
            if (isVideoClosedByAnchor) {
                output.writeBool(6, isVideoClosedByAnchor);
            }
            if (guestDiamondCount != 0L) {
                output.writeUInt64(7, guestDiamondCount);
            }
            super.writeTo(output);
        }

        @Override
        public MicSeatUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a length-delimited message; an existing Record is
                    // merged into rather than replaced, so repeated occurrences combine.
                    case 10: {
                        if (user == null) {
                            user = new Record();
                        }
                        input.readMessage(user);
                        break;
                    }
                    case 16: {
                        isMuted = input.readBool();
                        break;
                    }
                    case 24: {
                        isVideoClosed = input.readBool();
                        break;
                    }
                    case 32: {
                        readyTime = input.readUInt64();
                        break;
                    }
                    case 40: {
                        isMutedByAnchor = input.readBool();
                        break;
                    }
                    // Tag 48 is field 6 as a varint boolean.
                    case 48: {
                        isVideoClosedByAnchor = input.readBool();
                        break;
                    }
                    // Tag 56 is field 7, (7 << 3) | 0, read as an unsigned 64-bit varint.
                    case 56: {
                        guestDiamondCount = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new MicSeatUserInfo.
         */
        public static MicSeatUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MicSeatUserInfo(), data);
        }

        public static MicSeatUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MicSeatUserInfo().mergeFrom(input);
        }
    }

    /**
     * One seat entry: a uint32 seat number, a MicSeatState-checked state and an optional
     * MicSeatUserInfo. A null userInfo is the absent marker, so an empty seat is written without
     * field 3.
     */
    final class MicSeatDetailInfo extends MessageNano {
        private static volatile MicSeatDetailInfo[] _emptyArray;
        public int micSeatId;
        public int state;
        public MicSeatUserInfo userInfo;

        public static MicSeatDetailInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicSeatDetailInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MicSeatDetailInfo() {
            super();
            clear();
        }

        /**
         * userInfo becomes null, so a cleared seat carries no occupant and writes no field 3.
         */
        public MicSeatDetailInfo clear() {
            micSeatId = 0;
            state = 0;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * micSeatId uses uint32 encoding: a negative int is treated as its unsigned 32-bit value,
         * so -1 costs 1 + 5 bytes, while state uses int32 encoding and a negative value would cost
         * 1 + 10.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (micSeatId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, micSeatId);
            }
            if (state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, state);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            return size;
        }

        /**
         * Emits seat id, state and occupant in field order under the size method's tests.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (micSeatId != 0) {
                output.writeUInt32(1, micSeatId);
            }
            if (state != 0) {
                output.writeInt32(2, state);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            super.writeTo(output);
        }

        @Override
        public MicSeatDetailInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readUInt32 returns the raw 32-bit pattern as an int, so a large unsigned
                        // seat id reads back as a negative Java int.
                        micSeatId = input.readUInt32();
                        break;
                    }
                    case 16: {
                        // Tag 16 is field 2 as a varint; only the six MicSeatState members are
                        // stored.
                        int value = input.readInt32();
                        switch (value) {
                            case MicSeatState.UNKNOWN_MIC_SEAT_STATE:
                            case MicSeatState.MIC_SEAT_NORMAL:
                            case MicSeatState.MIC_SEAT_LOCKED:
                            case MicSeatState.MIC_SEAT_MUTED:
                            case MicSeatState.MIC_SEAT_NOT_AVAILABLE:
                            case MicSeatState.MIC_SEAT_MUTED_FORCED:
                                state = value;
                                break;
                            default:
                                // Any other state number is consumed and dropped, and state keeps
                                // its prior value.
                                continue;
                        }
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3 as a length-delimited message; a present userInfo is
                        // merged into, so occupant fields not sent again keep their earlier
                        // values.
                        if (userInfo == null) {
                            userInfo = new MicSeatUserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new MicSeatDetailInfo.
         */
        public static MicSeatDetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MicSeatDetailInfo(), data);
        }

        public static MicSeatDetailInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MicSeatDetailInfo().mergeFrom(input);
        }
    }

    /**
     * Full seat snapshot: time, stream id, room id, a repeated MicSeatDetailInfo list under field
     * 4, an aboard type, a video flag and a uint64 count. The seat list nests down to
     * MicSeatUserInfo and Record, so its size is the sum of every level's bytes.
     */
    final class SCMicSeatsInfo extends MessageNano {
        private static volatile SCMicSeatsInfo[] _emptyArray;
        public long time;
        public String liveStreamId;
        public long roomId;
        public MicSeatDetailInfo[] micSeatDetailInfo;
        public int aboardType;
        public boolean isVideoOpen;
        public long authorDiamondCount;

        public static SCMicSeatsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCMicSeatsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCMicSeatsInfo() {
            super();
            clear();
        }

        /**
         * Unlike the Record lists elsewhere, the seat list starts as
         * MicSeatDetailInfo.emptyArray(), the shared zero-length array, so a cleared snapshot
         * writes no seats.
         */
        public SCMicSeatsInfo clear() {
            time = 0L;
            liveStreamId = "";
            roomId = 0L;
            micSeatDetailInfo = MicSeatDetailInfo.emptyArray();
            aboardType = 0;
            isVideoOpen = false;
            authorDiamondCount = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null seat adds a tag, a length prefix and its own size, which in turn includes
         * the nested occupant. Example: two seats of 8 bytes each add 2 × (1 + 1 + 8) = 20 bytes;
         * null entries are skipped here and in writeTo alike.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (time != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
            }
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, liveStreamId);
            }
            if (roomId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
            }
            if (micSeatDetailInfo != null && micSeatDetailInfo.length > 0) {
                for (int i = 0; i < micSeatDetailInfo.length; i++) {
                    MicSeatDetailInfo element = micSeatDetailInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            // aboardType uses int32 encoding, so each listed member costs 2 bytes including its
            // tag.
            if (aboardType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, aboardType);
            }
            if (isVideoOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, isVideoOpen);
            }
            if (authorDiamondCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, authorDiamondCount);
            }
            return size;
        }

        /**
         * Seats are written in array order as separate field-4 entries between roomId and
         * aboardType, following the field-number order used throughout.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (time != 0L) {
                output.writeUInt64(1, time);
            }
            if (!liveStreamId.equals("")) {
                output.writeString(2, liveStreamId);
            }
            if (roomId != 0L) {
                output.writeUInt64(3, roomId);
            }
            if (micSeatDetailInfo != null && micSeatDetailInfo.length > 0) {
                for (int i = 0; i < micSeatDetailInfo.length; i++) {
                    MicSeatDetailInfo element = micSeatDetailInfo[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (aboardType != 0) {
                output.writeInt32(5, aboardType);
            }
            if (isVideoOpen) {
                output.writeBool(6, isVideoOpen);
            }
            if (authorDiamondCount != 0L) {
                output.writeUInt64(7, authorDiamondCount);
            }
            super.writeTo(output);
        }

        @Override
        public SCMicSeatsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        time = input.readUInt64();
                        break;
                    }
                    case 18: {
                        liveStreamId = input.readString();
                        break;
                    }
                    case 24: {
                        roomId = input.readUInt64();
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4, (4 << 3) | 2. The count covers the consecutive
                        // field-4 entries starting with the one whose tag was just read; the input
                        // is rewound so they can be read here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Seats parsed earlier are kept and the new ones are appended, so merging
                        // two snapshots concatenates their seat lists rather than replacing them.
                        // Example: 4 existing and 2 incoming give 6.
                        int i = micSeatDetailInfo == null ? 0 : micSeatDetailInfo.length;
                        MicSeatDetailInfo[] newArray = new MicSeatDetailInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(micSeatDetailInfo, 0, newArray, 0, i);
                        }
                        // Each non-final seat is decoded in full and the next field-4 tag is
                        // consumed; the last seat leaves the following tag for the outer readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new MicSeatDetailInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new MicSeatDetailInfo();
                        input.readMessage(newArray[i]);
                        micSeatDetailInfo = newArray;
                        break;
                    }
                    case 40: {
                        // Tag 40 is field 5 as a varint, checked against MicSeatsAboardType.
                        int value = input.readInt32();
                        switch (value) {
                            case MicSeatsAboardType.UNKNOWN_ABOARD_TYPE:
                            case MicSeatsAboardType.AUDIENCE_FREE_ABOARD:
                            case MicSeatsAboardType.AUDIENCE_APPLY_ABOARD:
                            case MicSeatsAboardType.AUTHOR_INVITE_ABOARD:
                                aboardType = value;
                                break;
                            default:
                                // An aboard type outside 0 to 3 is dropped and the previous
                                // aboardType stays in place.
                                continue;
                        }
                        break;
                    }
                    case 48: {
                        isVideoOpen = input.readBool();
                        break;
                    }
                    // Tag 56 is field 7, read as an unsigned 64-bit varint.
                    case 56: {
                        authorDiamondCount = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new SCMicSeatsInfo, including all nested seats and
         * occupants.
         */
        public static SCMicSeatsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCMicSeatsInfo(), data);
        }

        /**
         * Stream variant; the nested seat and occupant messages are read inside their own length
         * limits, so only the top level depends on the caller bounding the input.
         */
        public static SCMicSeatsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCMicSeatsInfo().mergeFrom(input);
        }
    }
}
