/*
 * Defines the protobuf-nano wire messages of the live long connection: each class keeps plain
 * public fields, resets them in clear, sizes and writes only non-default values, and rebuilds
 * itself in mergeFrom by switching on each tag. Parsing enters through a class's static parseFrom,
 * which passes the byte array to MessageNano.mergeFrom, and that calls the class's own mergeFrom
 * loop until readTag reports the end of input. Repeated message fields (SCFeedPush.feeds and
 * KtLiveScStateSignal.item) grow an array per run of matching tags and append to it, so merging
 * into a filled message adds entries rather than replacing them. computeSerializedSize and writeTo
 * of a class must test the same fields in the same order, or the precomputed length stops matching
 * the bytes written. Classes without fields skip everything they read and rely on the base class
 * for sizing and writing.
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
 * Messages of the live long connection, client to server (CS*) and server to client (SC*, Kt*).
 * Each is registered with its payload type in app.proto.MessageRegistry.
 */
public interface LiveStreamProto {

    /**
     * Server answer to entering the live room (payload type 300): the reconnect back-off bounds and the
     * heartbeat interval the client must use, all in ms.
     */
    final class SCEnterRoomAck extends MessageNano {
        /**
         * Field 1 on the wire, tag 8 (1 << 3, varint wire type 0). Zero is both the default set by
         * clear and what an absent field leaves, so a reader cannot tell a sent 0 from a missing
         * value.
         */
        public long minReconnectMs;
        /**
         * Field 2, tag 16 (2 << 3 | 0). Held in a signed Java long although it travels as an
         * unsigned 64-bit varint, so a value above Long.MAX_VALUE would read back negative here.
         */
        public long maxReconnectMs;
        /**
         * Field 3, tag 24 (3 << 3 | 0); like the two bounds above it is left out of the output
         * when zero.
         */
        public long heartbeatIntervalMs;

        /**
         * Starting from clear puts every field at its default, so a later mergeFrom only
         * overwrites the fields actually present in the bytes.
         */
        public SCEnterRoomAck() {
            clear();
        }

        /**
         * Parses one complete byte array into a fresh instance; MessageNano.mergeFrom raises
         * InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static SCEnterRoomAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCEnterRoomAck(), data);
        }

        /**
         * Returns this so a caller can reset and reuse an instance in one expression.
         */
        public SCEnterRoomAck clear() {
            minReconnectMs = 0L;
            maxReconnectMs = 0L;
            heartbeatIntervalMs = 0L;
            // Setting cachedSize to -1 drops any length remembered by getSerializedSize, which
            // would otherwise still report the size of the values from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Begins with the base class's count and adds, for each non-zero field, one tag byte
            // plus the varint length of its value; for example heartbeatIntervalMs = 5000 needs 13
            // bits, so two 7-bit groups, and adds 1 + 2 = 3 bytes.
            int size = super.computeSerializedSize();
            if (this.minReconnectMs != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.minReconnectMs);
            }
            if (this.maxReconnectMs != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.maxReconnectMs);
            }
            if (this.heartbeatIntervalMs != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.heartbeatIntervalMs);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Checks and field order match computeSerializedSize one for one; changing either
            // without the other makes the computed size differ from the bytes written.
            if (this.minReconnectMs != 0L) {
                output.writeUInt64(1, this.minReconnectMs);
            }
            if (this.maxReconnectMs != 0L) {
                output.writeUInt64(2, this.maxReconnectMs);
            }
            if (this.heartbeatIntervalMs != 0L) {
                output.writeUInt64(3, this.heartbeatIntervalMs);
            }
            // The base class writes after all own fields.
            super.writeTo(output);
        }

        @Override
        public SCEnterRoomAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0, which it does at the end of the input; each
            // recognised tag restores one field and loops again.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; a later occurrence of the same tag overwrites
                    // the earlier value.
                    case 8:
                        this.minReconnectMs = input.readUInt64();
                        break;
                    case 16:
                        this.maxReconnectMs = input.readUInt64();
                        break;
                    case 24:
                        this.heartbeatIntervalMs = input.readUInt64();
                        break;
                    // Any other tag goes to parseUnknownField, which skips that field's bytes so
                    // fields this class does not know do not stop parsing; it returns false only
                    // for an end-group tag, which ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Feed of the live room pushed by the server (payload type 310): popularity is the room's current
     * popularity count, feeds the lines for the comment list in the order they are shown.
     */
    final class SCFeedPush extends MessageNano {
        /**
         * Field 1, tag 8; stays 0 when the push carries no popularity.
         */
        public long popularity;
        /**
         * Field 2, a repeated message (tag 18 = 2 << 3 | 2, length-delimited). Must be non-null
         * whenever the message is sized or written, because those loops iterate it without a null
         * check; clear sets the shared empty array.
         */
        public Feed[] feeds;

        /**
         * Going through clear means feeds starts as the shared empty array, never null, so the
         * merge below can read its length at once.
         */
        public SCFeedPush() {
            clear();
        }

        /**
         * Each call parses into a new message, so feeds holds only the entries of this one byte
         * array.
         */
        public static SCFeedPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCFeedPush(), data);
        }

        public SCFeedPush clear() {
            popularity = 0L;
            // Reuses one zero-length array for every cleared message instead of allocating a new
            // one each time.
            feeds = Feed.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Each non-null entry adds its tag byte, a varint length prefix and the entry's own
            // serialized size; null entries are skipped here and in writeTo alike, so the two stay
            // in step.
            int size = super.computeSerializedSize();
            if (this.popularity != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.popularity);
            }
            for (Feed feed : this.feeds) {
                if (feed != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, feed);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // popularity goes first as field 1, then the feeds, the same order the sizes were
            // summed in.
            if (this.popularity != 0L) {
                output.writeUInt64(1, this.popularity);
            }
            // Entries are written in array order, which is the order a reader will rebuild them
            // in.
            for (Feed feed : this.feeds) {
                if (feed != null) {
                    output.writeMessage(2, feed);
                }
            }
            super.writeTo(output);
        }

        @Override
        public SCFeedPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tag after tag until readTag returns 0 at the end of the bytes.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.popularity = input.readUInt64();
                        break;
                    // One pass of this case consumes a whole run of consecutive feed entries, not
                    // just the single entry whose tag was just read.
                    case 18: {
                        // getRepeatedFieldArrayLength counts how many tag-18 entries follow back
                        // to back, the one just read included, and leaves the input positioned at
                        // that first entry's data.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Appending after the entries already held means merging two pushes into
                        // one message concatenates their feeds instead of replacing the first.
                        int i = this.feeds.length;
                        Feed[] grown = new Feed[i + length];
                        System.arraycopy(this.feeds, 0, grown, 0, i);
                        // All but the last new entry are read here, each followed by readTag to
                        // step over the next entry's tag; with 2 existing feeds and a run of 3,
                        // grown.length is 5, slots 2 and 3 are read in this loop and slot 4 after
                        // it.
                        for (; i < grown.length - 1; i++) {
                            grown[i] = new Feed();
                            input.readMessage(grown[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        grown[i] = new Feed();
                        input.readMessage(grown[i]);
                        // The grown array replaces the old one only after every entry of the run
                        // has been read.
                        this.feeds = grown;
                        break;
                    }
                    default:
                        // Unknown tags are skipped and dropped; they are not kept for writeTo, so
                        // re-serialising a parsed push loses them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * One line of a feed push. type says what it is: 1 a comment (content), 2 a gift (giftId, count),
     * 3 a like, 4 a viewer entering the room (content: an optional description), 5 a notice of the
     * platform (content, displayType, displayDuration in ms). The user fields name who sent it.
     */
    final class Feed extends MessageNano {
        /**
         * Known values of type; mergeFrom stores any other number as received, without checking it
         * against these.
         */
        public static final int COMMENT = 1;
        public static final int GIFT = 2;
        public static final int LIKE = 3;
        public static final int ENTER_ROOM = 4;
        public static final int NOTICE = 5;

        /**
         * Created lazily by emptyArray; volatile so the instance written under the lock is visible
         * to threads that read it without the lock.
         */
        private static volatile Feed[] empty;

        public int type;
        /**
         * Every String field defaults to the empty string and must stay non-null:
         * computeSerializedSize and writeTo call isEmpty on each without a null check.
         */
        public String id;
        public String userId;
        public String userName;
        public String headUrl;
        /**
         * liveLevel, giftId, count and displayType are int32 fields; under the protobuf varint
         * rules a negative value takes 10 bytes on the wire.
         */
        public int liveLevel;
        public String content;
        public int giftId;
        public int count;
        public int displayType;
        /**
         * Written as signed int64, while time below is written as uint64; for a Java long both
         * produce the same varint bytes for the same value.
         */
        public long displayDuration;
        /**
         * Field 12, tag 96 (12 << 3 | 0).
         */
        public long time;

        /**
         * Returns one shared zero-length array; an array of length 0 has no slots to change, so
         * every message can hold the same instance.
         */
        public static Feed[] emptyArray() {
            // The unlocked first check keeps the common path free of locking; the second check
            // inside the lock stops two threads that both saw null from each creating an array.
            if (empty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (empty == null) {
                        empty = new Feed[0];
                    }
                }
            }
            return empty;
        }

        /**
         * Runs clear so the string fields start as empty strings and the sizing and writing code
         * can call isEmpty on them.
         */
        public Feed() {
            clear();
        }

        /**
         * Strings are reset to the empty string rather than null, which is what the isEmpty checks
         * in sizing and writing need.
         */
        public Feed clear() {
            type = 0;
            id = "";
            userId = "";
            userName = "";
            headUrl = "";
            liveLevel = 0;
            content = "";
            giftId = 0;
            count = 0;
            displayType = 0;
            displayDuration = 0L;
            time = 0L;
            // A cleared feed must not reuse a size computed before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each line mirrors a line of writeTo, so the precomputed length matches; for example
            // type = COMMENT (1) adds 2 bytes, tag byte 8 plus the value byte 1, and an empty id
            // adds nothing.
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (!id.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, id);
            if (!userId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, userId);
            if (!userName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, userName);
            if (!headUrl.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, headUrl);
            if (liveLevel != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, liveLevel);
            if (!content.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, content);
            if (giftId != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, giftId);
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, count);
            if (displayType != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, displayType);
            // displayDuration is sized as int64 and time as uint64, the same types writeTo uses
            // for them.
            if (displayDuration != 0L) size += CodedOutputByteBufferNano.computeInt64Size(11, displayDuration);
            if (time != 0L) size += CodedOutputByteBufferNano.computeUInt64Size(12, time);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, 1 through 12, with the same non-default
            // tests as computeSerializedSize.
            if (type != 0) output.writeInt32(1, type);
            if (!id.isEmpty()) output.writeString(2, id);
            if (!userId.isEmpty()) output.writeString(3, userId);
            if (!userName.isEmpty()) output.writeString(4, userName);
            if (!headUrl.isEmpty()) output.writeString(5, headUrl);
            if (liveLevel != 0) output.writeInt32(6, liveLevel);
            if (!content.isEmpty()) output.writeString(7, content);
            if (giftId != 0) output.writeInt32(8, giftId);
            if (count != 0) output.writeInt32(9, count);
            if (displayType != 0) output.writeInt32(10, displayType);
            if (displayDuration != 0L) output.writeInt64(11, displayDuration);
            if (time != 0L) output.writeUInt64(12, time);
            // The base class writes after field 12.
            super.writeTo(output);
        }

        @Override
        public Feed mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until readTag returns 0 at the end of the feed's bytes; when the feed sits
            // inside SCFeedPush, readMessage limits the input to that feed's length, so the end of
            // the feed reads as tag 0.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each case tag is the field number shifted left by 3 plus the wire type: 0
                    // for the varint fields (8, 48, 64, 72, 80, 88, 96) and 2 for the strings (18,
                    // 26, 34, 42, 58); content, for example, is field 7, so 7 << 3 | 2 = 58.
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        id = input.readString();
                        break;
                    case 26:
                        userId = input.readString();
                        break;
                    case 34:
                        userName = input.readString();
                        break;
                    case 42:
                        headUrl = input.readString();
                        break;
                    case 48:
                        liveLevel = input.readInt32();
                        break;
                    case 58:
                        content = input.readString();
                        break;
                    case 64:
                        giftId = input.readInt32();
                        break;
                    case 72:
                        count = input.readInt32();
                        break;
                    case 80:
                        displayType = input.readInt32();
                        break;
                    case 88:
                        // Read back as signed int64 to match how writeTo writes it.
                        displayDuration = input.readInt64();
                        break;
                    case 96:
                        // Read as uint64 into a signed long, the same type writeTo writes it with.
                        time = input.readUInt64();
                        break;
                    // Unknown tags are skipped, so a feed that carries extra fields still fills
                    // the twelve known ones.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * State signals of the live room (payload type 420), one item per signal.
     */
    final class KtLiveScStateSignal extends MessageNano {
        /**
         * Field 1, a repeated message (tag 10 = 1 << 3 | 2). Unlike SCFeedPush.feeds, a null array
         * is tolerated here: sizing and writing skip it, and mergeFrom treats it as empty.
         */
        public KtLiveStateSignalItem[] item;

        public KtLiveScStateSignal() {
            clear();
        }

        /**
         * Returns a fresh message whose item array holds only the entries of this byte array.
         */
        public static KtLiveScStateSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KtLiveScStateSignal(), data);
        }

        public KtLiveScStateSignal clear() {
            // Starts as the shared zero-length array, so an empty signal has item.length 0 rather
            // than null.
            item = KtLiveStateSignalItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Each non-null element adds its tag, a length prefix and its own size; a null array
            // or a null element contributes nothing.
            int size = super.computeSerializedSize();
            if (this.item != null) {
                for (KtLiveStateSignalItem element : this.item) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same null checks as computeSerializedSize, so sizing and writing agree on which
            // elements exist.
            if (this.item != null) {
                for (KtLiveStateSignalItem element : this.item) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public KtLiveScStateSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Loops until readTag returns 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Number of back-to-back tag-10 entries in this run, the one just read
                        // included.
                        int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // A null array counts as length 0; a run of 2 into a null field gives
                        // merged.length 2.
                        int length = this.item == null ? 0 : this.item.length;
                        KtLiveStateSignalItem[] merged = new KtLiveStateSignalItem[length + added];
                        // Skips the copy when nothing is held, which also keeps System.arraycopy
                        // from being handed a null source.
                        if (length != 0) {
                            System.arraycopy(this.item, 0, merged, 0, length);
                        }
                        // Reads all but the last new entry, each followed by readTag to step over
                        // the next entry's tag; with 0 held and 2 added, slot 0 is read here and
                        // slot 1 below.
                        for (; length < merged.length - 1; length++) {
                            merged[length] = new KtLiveStateSignalItem();
                            input.readMessage(merged[length]);
                            input.readTag();
                        }
                        // The final entry of the run is read without a following readTag, so the
                        // outer loop's next readTag returns the next field's tag.
                        merged[length] = new KtLiveStateSignalItem();
                        input.readMessage(merged[length]);
                        this.item = merged;
                        break;
                    }
                    default:
                        // Unknown tags are skipped and not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * One state signal inside KtLiveScStateSignal. This client reads none of its fields; they are
     * skipped when parsed.
     */
    final class KtLiveStateSignalItem extends MessageNano {
        /**
         * Shared zero-length array for empty item fields, created lazily by emptyArray; volatile
         * so the instance is published to other threads.
         */
        private static volatile KtLiveStateSignalItem[] _emptyArray;

        /**
         * Runs clear, which only sets cachedSize to -1, since there are no fields to reset.
         */
        public KtLiveStateSignalItem() {
            clear();
        }

        /**
         * Double-checked lazy creation: the unlocked check serves the common case, the locked one
         * stops two threads from each creating an array.
         */
        public static KtLiveStateSignalItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KtLiveStateSignalItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses into a new item; the fields of the bytes are skipped, but malformed bytes still
         * make parsing throw, because skipping reads each field's tag and length.
         */
        public static KtLiveStateSignalItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KtLiveStateSignalItem(), data);
        }

        /**
         * With no fields, clearing only drops the cached size.
         */
        public KtLiveStateSignalItem clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public KtLiveStateSignalItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Ad notice shown over the live (carried as an action signal): its text and how long it stays, in
     * ms.
     */
    final class SCAdLiveNotice extends MessageNano {
        /**
         * Field 1, tag 10 (1 << 3 | 2). Must not be null whenever the message is sized or written,
         * since both call tips.equals on it; clear sets the empty string.
         */
        public String tips;
        /**
         * Field 2, tag 16, carried as an unsigned varint; 0 means none was sent.
         */
        public long displayDuration;

        public SCAdLiveNotice() {
            clear();
        }

        /**
         * Parses a whole byte array into a new notice.
         */
        public static SCAdLiveNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAdLiveNotice(), data);
        }

        public SCAdLiveNotice clear() {
            tips = "";
            displayDuration = 0L;
            // Drops any size computed for the values before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // An empty tips string and a zero duration are left out; for example tips of 4 ASCII
            // characters adds 1 tag byte + 1 length byte + 4 = 6 bytes.
            int size = super.computeSerializedSize();
            if (!this.tips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.tips);
            }
            if (this.displayDuration != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.displayDuration);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and tests as computeSerializedSize: tips first, then displayDuration.
            if (!this.tips.equals("")) {
                output.writeString(1, this.tips);
            }
            if (this.displayDuration != 0L) {
                output.writeUInt64(2, this.displayDuration);
            }
            super.writeTo(output);
        }

        @Override
        public SCAdLiveNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Loops until readTag returns 0 at the end of the bytes.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a length-delimited string.
                    case 10:
                        this.tips = input.readString();
                        break;
                    // Tag 16 is field 2 as a varint.
                    case 16:
                        this.displayDuration = input.readUInt64();
                        break;
                    default:
                        // Unknown tags are skipped and not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * One team of a multi-team PK (LiveSignalProto). This client reads none of its fields; they are
     * skipped when parsed.
     */
    final class TeamInfo extends MessageNano {

        /**
         * Running clear only resets cachedSize; there are no fields to give defaults.
         */
        public TeamInfo() {
            clear();
        }

        /**
         * Yields an empty team object; the bytes are still walked in full so a malformed field
         * makes parsing throw.
         */
        public static TeamInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TeamInfo(), data);
        }

        public TeamInfo clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * No override of computeSerializedSize or writeTo exists here, so sizing and writing fall
         * to MessageNano; nothing read by this method is written back out.
         */
        @Override
        public TeamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0 at the end of the input or an end-group tag makes
            // parseUnknownField return false.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Each field's bytes are skipped according to its wire type taken from the
                        // tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 200 (see app.proto.MessageRegistry): entering the
     * room of a live, named by its id, with the push token its startPush answer gave.
     */
    final class CSEnterRoom extends MessageNano {
        /**
         * Field 1, tag 10 (1 << 3 | 2).
         */
        public String liveStreamId;
        /**
         * Field 2, tag 18 (2 << 3 | 2).
         */
        public String token;

        public CSEnterRoom() {
            clear();
        }

        /**
         * Parses a whole byte array into a new request.
         */
        public static CSEnterRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSEnterRoom(), data);
        }

        /**
         * Both strings reset to the empty string, which sizing and writing then leave out.
         */
        public CSEnterRoom clear() {
            liveStreamId = "";
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Unlike Feed, a null string is treated like an empty one and left out instead of
            // failing; for example liveStreamId of 10 ASCII characters adds 1 tag byte + 1 length
            // byte + 10 = 12 bytes.
            if (liveStreamId != null && !liveStreamId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, liveStreamId);
            if (token != null && !token.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, token);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same null and empty tests as computeSerializedSize, so the written bytes match the
            // computed size.
            if (liveStreamId != null && !liveStreamId.isEmpty()) output.writeString(1, liveStreamId);
            if (token != null && !token.isEmpty()) output.writeString(2, token);
            // The base class writes after both strings.
            super.writeTo(output);
        }

        @Override
        public CSEnterRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0 at the end of the bytes.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A repeated tag 10 overwrites the earlier liveStreamId; only the last one
                    // stays.
                    case 10:
                        liveStreamId = input.readString();
                        break;
                    case 18:
                        token = input.readString();
                        break;
                    default:
                        // Unknown tags are skipped and not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 201 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class CSUserPause extends MessageNano {

        /**
         * Runs clear, which leaves cachedSize at -1 so the first size query computes afresh.
         */
        public CSUserPause() {
            clear();
        }

        public static CSUserPause parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSUserPause(), data);
        }

        public CSUserPause clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * A message sent from this client carries no fields of its own, since sizing and writing
         * come from MessageNano.
         */
        @Override
        public CSUserPause mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Anything in the bytes is skipped field by field; an end-group tag stops
                        // the loop early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 202 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class CSUserExit extends MessageNano {

        /**
         * cachedSize starts at -1 through clear, as for every class here.
         */
        public CSUserExit() {
            clear();
        }

        /**
         * Returns a new empty object; the bytes are still read in full, so truncated input throws.
         */
        public static CSUserExit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSUserExit(), data);
        }

        public CSUserExit clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Only tag 0, the end of the input, ends the loop normally.
         */
        @Override
        public CSUserExit mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Skipping still reads each field's length, so the position moves past
                        // every field even though nothing is stored.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 203 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class CSAuthorPushTrafficZero extends MessageNano {

        /**
         * Starts cleared, which for a class without fields only resets the cached size.
         */
        public CSAuthorPushTrafficZero() {
            clear();
        }

        public static CSAuthorPushTrafficZero parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSAuthorPushTrafficZero(), data);
        }

        public CSAuthorPushTrafficZero clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Inherits sizing and writing from MessageNano, so anything this method skips is absent
         * when the object is sent.
         */
        @Override
        public CSAuthorPushTrafficZero mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField returns false only for an end-group tag, which ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 204 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class CSHorseRacing extends MessageNano {

        /**
         * Runs clear to reset the cached size.
         */
        public CSHorseRacing() {
            clear();
        }

        /**
         * Each call yields a new empty object, whatever the bytes held.
         */
        public static CSHorseRacing parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSHorseRacing(), data);
        }

        public CSHorseRacing clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until the input is exhausted, when readTag returns 0.
         */
        @Override
        public CSHorseRacing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Every field is skipped by wire type.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 205 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class CSRaceLose extends MessageNano {

        /**
         * Runs clear, whose only effect is cachedSize = -1.
         */
        public CSRaceLose() {
            clear();
        }

        public static CSRaceLose parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Returns an empty message; malformed bytes still throw while they are skipped.
            return MessageNano.mergeFrom(new CSRaceLose(), data);
        }

        public CSRaceLose clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Sending relies on MessageNano for sizing and writing; this class adds no fields.
         */
        @Override
        public CSRaceLose mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown and known tags alike end up here, since no case reads a field.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 106 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCAuthorStreamStatus extends MessageNano {

        /**
         * The constructor clears the cached size, the only state this class has.
         */
        public SCAuthorStreamStatus() {
            clear();
        }

        /**
         * Yields an empty status object; its bytes are read only to skip them.
         */
        public static SCAuthorStreamStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAuthorStreamStatus(), data);
        }

        public SCAuthorStreamStatus clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until readTag returns 0 at the end of input.
         */
        @Override
        public SCAuthorStreamStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Skipping walks each field so the input is fully consumed.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 107 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPKMatch extends MessageNano {

        /**
         * Starts with cachedSize -1 through clear.
         */
        public SCPKMatch() {
            clear();
        }

        /**
         * Returns a new empty object for each byte array parsed.
         */
        public static SCPKMatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPKMatch(), data);
        }

        public SCPKMatch clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag is skipped; only the end of input or an end-group tag stops the loop.
         */
        @Override
        public SCPKMatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 108 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPKStart extends MessageNano {

        /**
         * Runs clear to drop any cached size.
         */
        public SCPKStart() {
            clear();
        }

        /**
         * Malformed bytes still throw, since skipping reads each field's tag and length.
         */
        public static SCPKStart parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPKStart(), data);
        }

        public SCPKStart clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * No fields are read, so the parsed object carries no start data.
         */
        @Override
        public SCPKStart mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 109 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPKPunish extends MessageNano {

        /**
         * Cleared on construction; cachedSize is the only value reset.
         */
        public SCPKPunish() {
            clear();
        }

        /**
         * Returns an empty object; the bytes are consumed without being stored.
         */
        public static SCPKPunish parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPKPunish(), data);
        }

        public SCPKPunish clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The loop ends at tag 0, the end of input, or when an end-group tag makes
         * parseUnknownField return false.
         */
        @Override
        public SCPKPunish mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 110 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPKEnd extends MessageNano {

        /**
         * Runs clear, resetting only the cached size.
         */
        public SCPKEnd() {
            clear();
        }

        /**
         * Each parse gives a fresh empty object.
         */
        public static SCPKEnd parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPKEnd(), data);
        }

        public SCPKEnd clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every field is stepped over by wire type; nothing is kept.
         */
        @Override
        public SCPKEnd mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 111 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPKScore extends MessageNano {

        /**
         * The constructor sets cachedSize to -1 via clear.
         */
        public SCPKScore() {
            clear();
        }

        /**
         * Yields an empty score object; malformed bytes make parsing throw.
         */
        public static SCPKScore parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPKScore(), data);
        }

        public SCPKScore clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Any tag other than 0 falls to the skipping branch.
         */
        @Override
        public SCPKScore mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 112 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPKPunishEnd extends MessageNano {

        /**
         * Runs clear to reset the cached size.
         */
        public SCPKPunishEnd() {
            clear();
        }

        /**
         * Returns a new empty object whatever the bytes held.
         */
        public static SCPKPunishEnd parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPKPunishEnd(), data);
        }

        public SCPKPunishEnd clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until the input ends or an end-group tag stops it.
         */
        @Override
        public SCPKPunishEnd mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 113 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class LiveRoomStickerUpdate extends MessageNano {

        /**
         * Cleared on construction, leaving cachedSize at -1.
         */
        public LiveRoomStickerUpdate() {
            clear();
        }

        /**
         * Parses to an empty object; the sticker data in the bytes is skipped.
         */
        public static LiveRoomStickerUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRoomStickerUpdate(), data);
        }

        public LiveRoomStickerUpdate clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Nothing is stored, so re-serialising a parsed update carries none of the received
         * fields.
         */
        @Override
        public LiveRoomStickerUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 114 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class LiveRoomStickerDelete extends MessageNano {

        /**
         * Runs clear, whose only effect is the cached-size reset.
         */
        public LiveRoomStickerDelete() {
            clear();
        }

        /**
         * Each call yields a new empty object.
         */
        public static LiveRoomStickerDelete parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveRoomStickerDelete(), data);
        }

        public LiveRoomStickerDelete clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * All tags except 0 are skipped by wire type.
         */
        @Override
        public LiveRoomStickerDelete mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 301 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCAuthorPause extends MessageNano {

        /**
         * The constructor runs clear, so cachedSize starts at -1.
         */
        public SCAuthorPause() {
            clear();
        }

        /**
         * Returns an empty object; malformed bytes still throw while being skipped.
         */
        public static SCAuthorPause parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAuthorPause(), data);
        }

        public SCAuthorPause clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until readTag returns 0 at the end of input.
         */
        @Override
        public SCAuthorPause mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 302 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCAuthorResume extends MessageNano {

        /**
         * Starts with the cached size cleared.
         */
        public SCAuthorResume() {
            clear();
        }

        /**
         * Gives a new empty object for each byte array.
         */
        public static SCAuthorResume parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAuthorResume(), data);
        }

        public SCAuthorResume clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The only way out besides the end of input is an end-group tag.
         */
        @Override
        public SCAuthorResume mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 303 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCAuthorPushTrafficZero extends MessageNano {

        /**
         * Runs clear to reset the cached size.
         */
        public SCAuthorPushTrafficZero() {
            clear();
        }

        /**
         * Returns an empty message; its bytes are read only to skip them.
         */
        public static SCAuthorPushTrafficZero parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAuthorPushTrafficZero(), data);
        }

        public SCAuthorPushTrafficZero clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every field is skipped, so the parsed object holds nothing beyond its type.
         */
        @Override
        public SCAuthorPushTrafficZero mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 304 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCAuthorHeartbeatMiss extends MessageNano {

        /**
         * Cleared on construction; there are no fields to reset.
         */
        public SCAuthorHeartbeatMiss() {
            clear();
        }

        /**
         * Yields a new empty object; truncated input still throws.
         */
        public static SCAuthorHeartbeatMiss parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAuthorHeartbeatMiss(), data);
        }

        public SCAuthorHeartbeatMiss clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until tag 0 marks the end of input.
         */
        @Override
        public SCAuthorHeartbeatMiss mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 305 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPipStarted extends MessageNano {

        /**
         * The constructor resets cachedSize through clear.
         */
        public SCPipStarted() {
            clear();
        }

        /**
         * Each parse gives a new empty object.
         */
        public static SCPipStarted parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPipStarted(), data);
        }

        public SCPipStarted clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * All fields are stepped over by wire type; none is kept.
         */
        @Override
        public SCPipStarted mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 306 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCPipEnded extends MessageNano {

        /**
         * Runs clear, resetting only the cached size.
         */
        public SCPipEnded() {
            clear();
        }

        /**
         * Returns an empty object whatever the bytes carried.
         */
        public static SCPipEnded parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPipEnded(), data);
        }

        public SCPipEnded clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The loop ends at the end of input or at an end-group tag.
         */
        @Override
        public SCPipEnded mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 307 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCHorseRacingAck extends MessageNano {

        /**
         * Cleared on construction, so cachedSize starts at -1.
         */
        public SCHorseRacingAck() {
            clear();
        }

        /**
         * Parses to an empty acknowledgement; malformed bytes still throw.
         */
        public static SCHorseRacingAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCHorseRacingAck(), data);
        }

        public SCHorseRacingAck clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Any non-zero tag is skipped.
         */
        @Override
        public SCHorseRacingAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 308 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCVoipSignal extends MessageNano {

        /**
         * Runs clear to drop any cached size.
         */
        public SCVoipSignal() {
            clear();
        }

        /**
         * Yields a new empty object; the signal data in the bytes is not kept.
         */
        public static SCVoipSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCVoipSignal(), data);
        }

        public SCVoipSignal clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until readTag returns 0 at the end of input.
         */
        @Override
        public SCVoipSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 320 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatCall extends MessageNano {

        /**
         * The constructor runs clear, its only reset being cachedSize.
         */
        public SCLiveChatCall() {
            clear();
        }

        /**
         * Returns an empty object for each byte array.
         */
        public static SCLiveChatCall parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatCall(), data);
        }

        public SCLiveChatCall clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every field is skipped by wire type.
         */
        @Override
        public SCLiveChatCall mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 321 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatCallAccepted extends MessageNano {

        /**
         * Starts with cachedSize -1 through clear.
         */
        public SCLiveChatCallAccepted() {
            clear();
        }

        /**
         * Gives a new empty object; malformed bytes still throw.
         */
        public static SCLiveChatCallAccepted parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatCallAccepted(), data);
        }

        public SCLiveChatCallAccepted clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The loop ends at tag 0 or an end-group tag.
         */
        @Override
        public SCLiveChatCallAccepted mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 322 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatCallRejected extends MessageNano {

        /**
         * Runs clear, resetting the cached size.
         */
        public SCLiveChatCallRejected() {
            clear();
        }

        /**
         * Each parse gives a fresh empty object.
         */
        public static SCLiveChatCallRejected parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatCallRejected(), data);
        }

        public SCLiveChatCallRejected clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Nothing is stored from the bytes, so the object carries no rejection details.
         */
        @Override
        public SCLiveChatCallRejected mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 323 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatReady extends MessageNano {

        /**
         * Cleared on construction.
         */
        public SCLiveChatReady() {
            clear();
        }

        /**
         * Returns an empty object; its bytes are consumed only to skip them.
         */
        public static SCLiveChatReady parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatReady(), data);
        }

        public SCLiveChatReady clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Any tag other than 0 is skipped by wire type.
         */
        @Override
        public SCLiveChatReady mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 324 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatGuestEndCall extends MessageNano {

        /**
         * The constructor sets cachedSize to -1 through clear.
         */
        public SCLiveChatGuestEndCall() {
            clear();
        }

        /**
         * Yields a new empty object for each byte array.
         */
        public static SCLiveChatGuestEndCall parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatGuestEndCall(), data);
        }

        public SCLiveChatGuestEndCall clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until the end of input or an end-group tag.
         */
        @Override
        public SCLiveChatGuestEndCall mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 325 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCAuthorChatEnd extends MessageNano {

        /**
         * Runs clear, whose only effect is the cached-size reset.
         */
        public SCAuthorChatEnd() {
            clear();
        }

        /**
         * Returns an empty object; truncated bytes still make parsing throw.
         */
        public static SCAuthorChatEnd parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCAuthorChatEnd(), data);
        }

        public SCAuthorChatEnd clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every field is stepped over and dropped.
         */
        @Override
        public SCAuthorChatEnd mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 328 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatUserApplyOpened extends MessageNano {

        /**
         * Cleared on construction, so cachedSize starts at -1.
         */
        public SCLiveChatUserApplyOpened() {
            clear();
        }

        /**
         * Each parse gives a fresh empty object.
         */
        public static SCLiveChatUserApplyOpened parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatUserApplyOpened(), data);
        }

        public SCLiveChatUserApplyOpened clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until readTag returns 0 at the end of input.
         */
        @Override
        public SCLiveChatUserApplyOpened mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 329 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveChatUserApplyClosed extends MessageNano {

        /**
         * Runs clear to reset the cached size.
         */
        public SCLiveChatUserApplyClosed() {
            clear();
        }

        /**
         * Returns an empty object whatever the bytes carried.
         */
        public static SCLiveChatUserApplyClosed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveChatUserApplyClosed(), data);
        }

        public SCLiveChatUserApplyClosed clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * All non-zero tags are skipped by wire type.
         */
        @Override
        public SCLiveChatUserApplyClosed mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 340 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class SCLiveWatchingList extends MessageNano {

        /**
         * The constructor resets cachedSize through clear.
         */
        public SCLiveWatchingList() {
            clear();
        }

        /**
         * Yields an empty object; the list in the bytes is skipped, not kept.
         */
        public static SCLiveWatchingList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCLiveWatchingList(), data);
        }

        public SCLiveWatchingList clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The loop ends at the end of input or at an end-group tag.
         */
        @Override
        public SCLiveWatchingList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Live long-connection message of payload type 421 (see app.proto.MessageRegistry). This client
     * reads none of its fields; they are skipped when parsed.
     */
    final class KtLiveScActionSignal extends MessageNano {

        /**
         * Runs clear, resetting only the cached size.
         */
        public KtLiveScActionSignal() {
            clear();
        }

        /**
         * Returns a new empty object; malformed bytes still throw while being skipped.
         */
        public static KtLiveScActionSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KtLiveScActionSignal(), data);
        }

        public KtLiveScActionSignal clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every field of the signal is skipped, so the parsed object holds none of its content.
         */
        @Override
        public KtLiveScActionSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
