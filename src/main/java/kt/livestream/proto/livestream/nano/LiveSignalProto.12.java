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

/**
 * Protocol interface for live-signal messages: the pendant and negative-mask message
 * classes, with their serialization code, and the constant holders for the message enums.
 */
public interface LiveSignalProto {

    /**
     * Message with ten fields, all written with proto3-style defaults. A field equal to "" / 0 /
     * false is omitted from the output and reads back as that default. authorId, endTime and
     * priority are unsigned 64-bit on the wire, so values above Long.MAX_VALUE show up here as
     * negative longs.
     */
    final class SCPendant extends MessageNano {
        private static volatile SCPendant[] _emptyArray;
        public long authorId;
        public long endTime;
        public String guideColor;
        public int hopType;
        public String hopUrl;
        public String materialUrl;
        public boolean open;
        public String pendantId;
        public long priority;
        public String scheme;

        /**
         * Double-checked lazy init. The volatile field makes the fully built array visible to
         * other threads. A zero-length array has no state, so one shared instance is handed out.
         */
        public static SCPendant[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCPendant[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() sets every String to "" rather than null. writeTo and computeSerializedSize call
         * equals on these fields, so they must stay non-null.
         */
        public SCPendant() {
            clear();
        }

        public SCPendant clear() {
            pendantId = "";
            materialUrl = "";
            hopType = 0;
            hopUrl = "";
            authorId = 0;
            endTime = 0;
            open = false;
            priority = 0;
            scheme = "";
            guideColor = "";
            // -1 marks the cached size as stale, so the next getSerializedSize recomputes it after
            // the fields are reset.
            cachedSize = -1;
            return this;
        }

        /**
         * The fields written and the skip conditions must match computeSerializedSize exactly.
         * Otherwise the length prefix of an enclosing message will disagree with the bytes
         * written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.pendantId.equals("")) {
                output.writeString(1, this.pendantId);
            }
            if (!this.materialUrl.equals("")) {
                output.writeString(2, this.materialUrl);
            }
            if (this.hopType != 0) {
                output.writeUInt32(3, this.hopType);
            }
            if (!this.hopUrl.equals("")) {
                output.writeString(4, this.hopUrl);
            }
            if (this.authorId != 0) {
                output.writeUInt64(5, this.authorId);
            }
            if (this.endTime != 0) {
                output.writeUInt64(6, this.endTime);
            }
            if (this.open) {
                output.writeBool(7, this.open);
            }
            if (this.priority != 0) {
                output.writeUInt64(8, this.priority);
            }
            if (!this.scheme.equals("")) {
                output.writeString(9, this.scheme);
            }
            if (!this.guideColor.equals("")) {
                output.writeString(10, this.guideColor);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The super call adds nothing for fields that are not stored, so the result comes only
            // from the checks below. For example, a message with only pendantId "ab" gives 1 tag
            // byte + 1 length byte + 2 = 4.
            int size = super.computeSerializedSize();
            if (!this.pendantId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pendantId);
            }
            if (!this.materialUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.materialUrl);
            }
            if (this.hopType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.hopType);
            }
            if (!this.hopUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.hopUrl);
            }
            if (this.authorId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.authorId);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.endTime);
            }
            if (this.open) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.open);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.priority);
            }
            if (!this.scheme.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.scheme);
            }
            if (!this.guideColor.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(10, this.guideColor);
            }
            return size;
        }

        @Override
        public SCPendant mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until the input is exhausted. A tag is (field number << 3) | wire type.
            // For example, 10 = field 1 length-delimited, 24 = field 3 varint, 82 = field 10
            // length-delimited. A repeated scalar field overwrites the earlier value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends this message.
                    case 0:
                        return this;
                    case 10:
                        this.pendantId = input.readString();
                        break;
                    case 18:
                        this.materialUrl = input.readString();
                        break;
                    case 24:
                        this.hopType = input.readUInt32();
                        break;
                    case 34:
                        this.hopUrl = input.readString();
                        break;
                    case 40:
                        this.authorId = input.readUInt64();
                        break;
                    case 48:
                        this.endTime = input.readUInt64();
                        break;
                    case 56:
                        this.open = input.readBool();
                        break;
                    case 64:
                        this.priority = input.readUInt64();
                        break;
                    case 74:
                        this.scheme = input.readString();
                        break;
                    case 82:
                        this.guideColor = input.readString();
                        break;
                    // Unrecognised tags are skipped, so data from a newer schema still parses. A
                    // false return means an end-group tag, which closes this message.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on truncated or malformed bytes. The instance
         * is built fresh, so no earlier values leak in.
         */
        public static SCPendant parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPendant(), data);
        }

        public static SCPendant parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCPendant().mergeFrom(input);
        }
    }

    /**
     * Message with seven fields. Fields 4 to 7 use the signed int64 encoding, so a negative value
     * always takes 10 bytes on the wire. anotherAnchorId is the only repeated field, and mergeFrom
     * appends to it rather than replacing it.
     */
    final class SCNegativeMask extends MessageNano {
        private static volatile SCNegativeMask[] _emptyArray;
        public long currentAnchorId;
        public long[] anotherAnchorId;
        public String audienceWaitTips;
        public long maskExpireMs;
        public long minThresholdMs;
        public String warnAnchorSug;
        public String warnTitle;

        public static SCNegativeMask[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCNegativeMask[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCNegativeMask() {
            clear();
        }

        /**
         * Resets anotherAnchorId to a shared empty array. Appends in mergeFrom always allocate a
         * new array, so the shared one is never written to.
         */
        public SCNegativeMask clear() {
            warnTitle = "";
            warnAnchorSug = "";
            audienceWaitTips = "";
            maskExpireMs = 0;
            minThresholdMs = 0;
            currentAnchorId = 0;
            anotherAnchorId = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.warnTitle.equals("")) {
                output.writeString(1, this.warnTitle);
            }
            if (!this.warnAnchorSug.equals("")) {
                output.writeString(2, this.warnAnchorSug);
            }
            if (!this.audienceWaitTips.equals("")) {
                output.writeString(3, this.audienceWaitTips);
            }
            if (this.maskExpireMs != 0) {
                output.writeInt64(4, this.maskExpireMs);
            }
            if (this.minThresholdMs != 0) {
                output.writeInt64(5, this.minThresholdMs);
            }
            if (this.currentAnchorId != 0) {
                output.writeInt64(6, this.currentAnchorId);
            }
            // A null array is treated like an empty one, so both write nothing.
            if (this.anotherAnchorId != null && this.anotherAnchorId.length > 0) {
                for (int i = 0; i < this.anotherAnchorId.length; i++) {
                    output.writeInt64(7, this.anotherAnchorId[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.warnTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.warnTitle);
            }
            if (!this.warnAnchorSug.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.warnAnchorSug);
            }
            if (!this.audienceWaitTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.audienceWaitTips);
            }
            if (this.maskExpireMs != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.maskExpireMs);
            }
            if (this.minThresholdMs != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.minThresholdMs);
            }
            if (this.currentAnchorId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.currentAnchorId);
            }
            if (this.anotherAnchorId == null || this.anotherAnchorId.length <= 0) {
                return size;
            }
            // Each element costs its varint size plus one tag byte. Tag 56 (field 7, varint) fits
            // in one byte, hence the "* 1" below. For example, ids {5, 300} give dataSize 1 + 2 =
            // 3, plus 2 tag bytes, so 5 bytes in total.
            int dataSize = 0;
            for (int i = 0; i < this.anotherAnchorId.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.anotherAnchorId[i]);
            }
            return size + dataSize + (this.anotherAnchorId.length * 1);
        }

        @Override
        public SCNegativeMask mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.warnTitle = input.readString();
                        break;
                    case 18:
                        this.warnAnchorSug = input.readString();
                        break;
                    case 26:
                        this.audienceWaitTips = input.readString();
                        break;
                    case 32:
                        this.maskExpireMs = input.readInt64();
                        break;
                    case 40:
                        this.minThresholdMs = input.readInt64();
                        break;
                    case 48:
                        this.currentAnchorId = input.readInt64();
                        break;
                    case 56:
                        // Unpacked form: one tag-56 record per element. This counts the run of
                        // consecutive tag-56 records starting at the current one and leaves the
                        // position unchanged, so the array is sized once.
                        int anotherAnchorIdSize = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int curAnotherAnchorLen = this.anotherAnchorId == null ? 0 : this.anotherAnchorId.length;
                        long[] tmp = new long[(curAnotherAnchorLen + anotherAnchorIdSize)];
                        if (curAnotherAnchorLen != 0) {
                            System.arraycopy(this.anotherAnchorId, 0, tmp, 0, curAnotherAnchorLen);
                        }
                        // Each pass reads a value and then consumes the next tag-56 tag. The last
                        // value is read after the loop without reading a tag, so the outer readTag
                        // sees whatever follows the run.
                        while (curAnotherAnchorLen < tmp.length - 1) {
                            tmp[curAnotherAnchorLen] = input.readInt64();
                            input.readTag();
                            curAnotherAnchorLen++;
                        }
                        tmp[curAnotherAnchorLen] = input.readInt64();
                        this.anotherAnchorId = tmp;
                        break;
                    // Packed form: one length-delimited record holding many varints. The limit
                    // keeps the counting pass and the reading pass inside that record. Without
                    // popLimit, later fields would read as end of input.
                    case 58:
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int anotherAnchorIdSize2 = 0;
                        // Elements are counted first and the stream is then rewound, because a
                        // varint's byte length is unknown until it is read. For example, 3 bytes
                        // may hold one value or three.
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            anotherAnchorIdSize2++;
                        }
                        input.rewindToPosition(pos);
                        int curAnotherAnchorLen2 = this.anotherAnchorId == null ? 0 : this.anotherAnchorId.length;
                        long[] tmp2 = new long[(curAnotherAnchorLen2 + anotherAnchorIdSize2)];
                        if (curAnotherAnchorLen2 != 0) {
                            System.arraycopy(this.anotherAnchorId, 0, tmp2, 0, curAnotherAnchorLen2);
                        }
                        while (curAnotherAnchorLen2 < tmp2.length) {
                            tmp2[curAnotherAnchorLen2] = input.readInt64();
                            curAnotherAnchorLen2++;
                        }
                        this.anotherAnchorId = tmp2;
                        input.popLimit(oldLimit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static SCNegativeMask parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCNegativeMask(), data);
        }

        public static SCNegativeMask parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCNegativeMask().mergeFrom(input);
        }
    }

    /**
     * The annotations below are kept only in source and add no runtime checks. Their members are
     * the plain int values used on the wire. A parsed int field can hold any value, including ones
     * not listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BannerDisplayType {

        public static final int V1 = 0;
        public static final int V2 = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface BannerLineType {

        public static final int ONE_LINE = 0;
        public static final int DOUBLE_LINE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface LowDelayBiz {

        public static final int LOW_DELAY_UNKNOWN = 0;
        public static final int CGAME = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface UserIdentityType {

        public static final int UNKNOWN_IDENTITY = 0;
        public static final int ADMIN = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ChatRoomGameState {

        public static final int START_GAME = 0;
        public static final int END_GAME = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ActionType {

        public static final int NONE = 0;
        public static final int LIVE_STREM = 1;
        public static final int WEB_VIEW = 2;
        public static final int HALF_WEB_VIEW = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RtcType {

        public static final int PK = 0;
        public static final int CHAT = 1;
        public static final int VCHAT = 2;
        public static final int MULTICHAT = 3;
        public static final int MULTIPK = 4;
        public static final int MULTIVCHAT = 5;
        public static final int PARTY = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RankType {

        public static final int HOUR = 0;
        public static final int WEEK = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface WheelEvent {

        public static final int UNKNOWN_WHEEL = 0;
        public static final int OPEN = 1;
        public static final int START = 2;
        public static final int CLOSE = 3;
        public static final int UPDATE = 4;
        public static final int ADD = 5;
        public static final int DELETE = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface CommentNoticeFeedActionType {

        public static final int UNKNOWN_CNF_AT = 0;
        public static final int CNF_AT_FOLLOW = 1;
        public static final int CNF_AT_JOIN_FANS_GROUP = 2;
        public static final int CNF_AT_SEND_GIFT_IMMEDIATELY = 3;
        public static final int CNF_AT_SEND_GIFT = 4;
        public static final int CNF_AT_KEYBOARD = 5;
        public static final int CNF_AT_LIKE = 6;
        public static final int CNF_AT_CHAT = 7;
        public static final int CNF_AT_RTC = 8;
        public static final int CNF_AT_MCHAT = 9;
        public static final int CNF_AT_SHARE = 10;
        public static final int CNF_AT_WHEEL = 11;
        public static final int CNF_AT_GIFT_BOX = 12;
        public static final int CNF_AT_FREE_GIFT = 13;
        public static final int CNF_AT_MINI_PROFILE = 14;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface CommentNoticeFeedButtonType {

        public static final int UNKNOWN_CNF_BT = 0;
        public static final int CNF_BT_LINK = 1;
        public static final int CNT_BT_BUTTON = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface GuideActionType {

        public static final int UNKNOWN_ACTION_TYPE = 0;
        public static final int IMPRESSION = 1;
        public static final int CLICK = 2;
    }
}
