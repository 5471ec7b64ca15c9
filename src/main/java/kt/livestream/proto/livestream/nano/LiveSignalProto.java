package kt.livestream.proto.livestream.nano;

import app.protocol.Group;
import app.protocol.Record;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Member types of an interface are implicitly public and static, so the nested classes declared
 * only as final are exactly as reachable as the ones spelled public static final, and none needs
 * an enclosing instance.
 */
public interface LiveSignalProto {
    /**
     * Message with no fields of its own; ChatRoomGameSignal holds it in oneof slot 5. It overrides
     * neither computeSerializedSize nor writeTo, so its body is zero bytes and, nested under field
     * 5, it is written as just a one-byte tag and a zero length, 2 bytes in all.
     */
    final class ChatRoomGameEndInfo extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so a thread that reads it
         * as non-null also sees the fully constructed array.
         */
        private static volatile ChatRoomGameEndInfo[] _emptyArray;

        /**
         * Double-checked lazy creation: the unlocked null test keeps later calls free of locking,
         * and the second test inside the lock stops two racing threads from each publishing a
         * different array.
         */
        public static ChatRoomGameEndInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatRoomGameEndInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear() so a new instance starts with cachedSize at -1, the mark that no
         * serialized size has been computed yet.
         */
        public ChatRoomGameEndInfo() {
            clear();
        }

        /**
         * With no fields to reset, clearing only drops the cached size so the next size request
         * recomputes it; returns this so calls can be chained.
         */
        public ChatRoomGameEndInfo clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public ChatRoomGameEndInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Every tag is unknown to this class, so each field in the input is skipped by
            // parseUnknownField; readTag returns 0 once the buffer or the current length limit is
            // used up, which ends the loop.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    // parseUnknownField reads past the field's value according to its wire type
                    // and throws it away, since this class keeps no store of unknown fields; a
                    // false result means an end-group tag was met and parsing stops here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Wraps the whole array and merges it into a fresh instance; truncated or malformed bytes
         * surface as InvalidProtocolBufferNanoException rather than a half-filled object.
         */
        public static ChatRoomGameEndInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatRoomGameEndInfo(), data);
        }

        /**
         * Reads from a stream the caller already holds, up to its current limit, into a new
         * instance and returns it.
         */
        public static ChatRoomGameEndInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ChatRoomGameEndInfo().mergeFrom(input);
        }
    }

    /**
     * Payload of the start branch of ChatRoomGameSignal's oneof (field 4 there), holding two
     * strings written as fields 1 and 2.
     */
    final class ChatRoomGameStartInfo extends MessageNano {
        private static volatile ChatRoomGameStartInfo[] _emptyArray;

        /**
         * Returns the one shared zero-length ChatRoomGameStartInfo array, creating it under
         * InternalNano.LAZY_INIT_LOCK on first use.
         */
        public static ChatRoomGameStartInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatRoomGameStartInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string icon = 1;
        public String icon;

        // string scheme = 2;
        public String scheme;

        /**
         * Delegates to clear() so both strings begin as empty strings, never null.
         */
        public ChatRoomGameStartInfo() {
            clear();
        }

        /**
         * Both strings reset to "" rather than null, because computeSerializedSize and writeTo
         * call equals on them and would throw a NullPointerException on null.
         */
        public ChatRoomGameStartInfo clear() {
            icon = "";
            scheme = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the base size and adds each non-empty string as tag byte + length varint
            // + UTF-8 bytes; for example icon = "abc" adds 1 + 1 + 3 = 5 bytes, and an empty
            // scheme adds nothing.
            int size = super.computeSerializedSize();
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.icon);
            }
            if (!this.scheme.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.scheme);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same skip tests and field order as computeSerializedSize; the two must
            // agree, since an enclosing message writes the computed size as the length prefix in
            // front of these bytes.
            if (!this.icon.equals("")) {
                output.writeString(1, this.icon);
            }
            if (!this.scheme.equals("")) {
                output.writeString(2, this.scheme);
            }
            super.writeTo(output);
        }

        @Override
        public ChatRoomGameStartInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                case 10: {
                    this.icon = input.readString();
                    break;
                }
                // Tag 18 = (2 << 3) | 2, field 2 as a length-delimited string; if the field
                // appears twice, the later value overwrites the earlier one.
                case 18: {
                    this.scheme = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped and dropped, so re-serializing a parsed message
                    // does not reproduce them.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses a complete byte array into a new start info; bad input raises
         * InvalidProtocolBufferNanoException.
         */
        public static ChatRoomGameStartInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatRoomGameStartInfo(), data);
        }

        /**
         * Stream variant: merges into a new instance until readTag returns 0 at the stream's
         * limit.
         */
        public static ChatRoomGameStartInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ChatRoomGameStartInfo().mergeFrom(input);
        }
    }

    /**
     * Game signal with an enum state (field 1), a 64-bit game id (field 2), a string-to-string map
     * (field 3) and a oneof that holds either a ChatRoomGameStartInfo (field 4) or a
     * ChatRoomGameEndInfo (field 5) in one untyped slot.
     */
    final class ChatRoomGameSignal extends MessageNano {
        private static volatile ChatRoomGameSignal[] _emptyArray;

        /**
         * Returns the shared zero-length ChatRoomGameSignal array, built once under the nano
         * library's lazy-init lock.
         */
        public static ChatRoomGameSignal[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatRoomGameSignal[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Enum field 1; only values 0 and 1 are accepted when parsing.
        public int state;

        // uint64 game_id = 2;
        public long gameId;

        // map<string, string> extra = 3;
        public Map<String, String> extra;

        /**
         * Holds whichever oneof branch is set, typed only as Object; gameSignalInfoCase_ tells
         * which class it is, and the casts in getStartInfo, getEndInfo, writeTo and
         * computeSerializedSize rely on that pairing.
         */
        private Object gameSignalInfo_;
        /**
         * 0 means no branch set, 4 the start info and 5 the end info; the value doubles as the
         * field number the branch is written under.
         */
        private int gameSignalInfoCase_ = 0;

        /**
         * Same number as the literal 4 that the oneof accessors, sizing and parsing test; the
         * constant and the literals must change together or readers of the constant would point at
         * the wrong field.
         */
        public static final int START_INFO_FIELD_NUMBER = 4;

        /**
         * Same number as the literal 5 used for the end-info branch throughout this class.
         */
        public static final int END_INFO_FIELD_NUMBER = 5;

        /**
         * Delegates to clear(), so a new signal has state 0, gameId 0, a null map and no oneof
         * branch.
         */
        public ChatRoomGameSignal() {
            clear();
        }

        /**
         * Sets the map to null rather than an empty map, so a cleared message writes no field 3;
         * clearGameSignalInfo() resets the oneof case and drops the branch object.
         */
        public ChatRoomGameSignal clear() {
            state = 0;
            gameId = 0L;
            extra = null;
            clearGameSignalInfo();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // state goes out as int32; a parsed state of 1 adds 2 bytes (tag 8, value 1), while
            // any other int a caller assigns is sized and written as is, a negative one taking 11
            // bytes.
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
            }
            // gameId is unsigned on the wire but a signed long here, so ids above Long.MAX_VALUE
            // read back negative and cost the full 10-byte varint plus the tag.
            if (this.gameId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.gameId);
            }
            // The two 9s are InternalNano's field-type codes for string keys and string values;
            // every map entry is sized as an embedded message under field 3.
            if (this.extra != null) {
                size += InternalNano.computeMapFieldSize(this.extra, 3,
                        9, 9);
            }
            // Only the branch matching the case number is counted, so the stored object is never
            // written under the other field number.
            if (this.gameSignalInfoCase_ == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) this.gameSignalInfo_);
            }
            if (this.gameSignalInfoCase_ == 5) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano) this.gameSignalInfo_);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same default tests as computeSerializedSize: state 0 and gameId 0 are left out, so a
            // receiver cannot tell zero from absent.
            if (this.state != 0) {
                output.writeInt32(1, this.state);
            }
            if (this.gameId != 0L) {
                output.writeUInt64(2, this.gameId);
            }
            // A null map writes nothing, and an empty non-null map also writes nothing because it
            // has no entries to emit.
            if (this.extra != null) {
                InternalNano.serializeMapField(output, this.extra, 3,
                        9, 9);
            }
            // The cast to MessageNano is needed because the oneof slot is typed Object;
            // writeMessage prefixes the branch with its length.
            if (this.gameSignalInfoCase_ == 4) {
                output.writeMessage(4, (MessageNano) this.gameSignalInfo_);
            }
            if (this.gameSignalInfoCase_ == 5) {
                output.writeMessage(5, (MessageNano) this.gameSignalInfo_);
            }
            super.writeTo(output);
        }

        @Override
        public ChatRoomGameSignal mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // The map factory decides which Map implementation is created the first time an entry
            // arrives while extra is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                // Tag 8 is field 1 as a varint; values other than 0 and 1 are read and dropped, so
                // state keeps what it held before, for example 0 on a fresh instance.
                case 8: {
                    int temp = input.readInt32();
                    switch (temp) {
                    case 0:
                    case 1: {
                        this.state = temp;
                        break;
                    }
                    }
                    break;
                }
                case 16: {
                    // Tag 16 = (2 << 3) | 0, a varint read as unsigned 64-bit into a signed long.
                    this.gameId = input.readUInt64();
                    break;
                }
                case 26: {
                    // Each tag-26 record carries one key/value entry; 10 and 18 are the entry's
                    // own key and value tags, the null means no prototype is needed for string
                    // values, and a later entry with a key already present replaces the earlier
                    // value.
                    this.extra = InternalNano.mergeMapEntry(input, this.extra, mapFactory,
                            9, 9, null,
                            10, 18);
                    break;
                }
                case 34: {
                    // Tag 34 = (4 << 3) | 2. When the start branch is already set the bytes merge
                    // into the existing object; otherwise a new one replaces whatever branch was
                    // there, so whichever of fields 4 and 5 comes last wins.
                    if (this.gameSignalInfoCase_ != 4) {
                        this.gameSignalInfo_ = new ChatRoomGameStartInfo();
                    }
                    input.readMessage((MessageNano) this.gameSignalInfo_);
                    this.gameSignalInfoCase_ = 4;
                    break;
                }
                case 42: {
                    // Tag 42 = (5 << 3) | 2, the end branch, handled like the start branch: reuse
                    // on repeat, replace on switch.
                    if (this.gameSignalInfoCase_ != 5) {
                        this.gameSignalInfo_ = new ChatRoomGameEndInfo();
                    }
                    input.readMessage((MessageNano) this.gameSignalInfo_);
                    this.gameSignalInfoCase_ = 5;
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

        public ChatRoomGameStartInfo getStartInfo() {
            // Returns null rather than throwing when the end branch, or no branch, is set.
            if (this.gameSignalInfoCase_ == 4) {
                return (ChatRoomGameStartInfo) this.gameSignalInfo_;
            }
            return null;
        }

        public ChatRoomGameSignal setStartInfo(ChatRoomGameStartInfo value) {
            // Rejects null so a case number of 4 never pairs with an empty slot; setting a branch
            // replaces any other branch without warning.
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameSignalInfoCase_ = 4;
            this.gameSignalInfo_ = value;
            return this;
        }

        public boolean hasStartInfo() {
            // True only while the start branch is set; it turns false after setEndInfo or
            // clearGameSignalInfo.
            return this.gameSignalInfoCase_ == 4;
        }

        public ChatRoomGameEndInfo getEndInfo() {
            // Returns null unless the case is 5, so callers need no separate has-check before
            // using the result.
            if (this.gameSignalInfoCase_ == 5) {
                return (ChatRoomGameEndInfo) this.gameSignalInfo_;
            }
            return null;
        }

        public ChatRoomGameSignal setEndInfo(ChatRoomGameEndInfo value) {
            // Null is refused for the same reason as in setStartInfo; on success the case becomes
            // 5.
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameSignalInfoCase_ = 5;
            this.gameSignalInfo_ = value;
            return this;
        }

        public boolean hasEndInfo() {
            // True only while the end branch is set.
            return this.gameSignalInfoCase_ == 5;
        }

        public ChatRoomGameSignal clearGameSignalInfo() {
            // Drops the branch object and resets the case to 0, after which both has-methods
            // return false and both getters return null.
            this.gameSignalInfoCase_ = 0;
            this.gameSignalInfo_ = null;
            return this;
        }

        public int getGameSignalInfoCase() {
            // Returns 0, 4 or 5, letting callers switch on the branch instead of probing both
            // has-methods.
            return this.gameSignalInfoCase_;
        }

        public static ChatRoomGameSignal parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a full byte array; a stream with both fields 4 and 5 yields whichever came
            // last.
            return MessageNano.mergeFrom(new ChatRoomGameSignal(), data);
        }

        public static ChatRoomGameSignal parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Stream variant of parseFrom, reading until the stream's limit.
            return new ChatRoomGameSignal().mergeFrom(input);
        }
    }

    /**
     * Single-enum message; field 1 is written as int32 and accepted on parse only as 0 or 1, the
     * two values LowDelayBiz names.
     */
    final class SCUpdateLowDelay extends MessageNano {
        private static volatile SCUpdateLowDelay[] _emptyArray;

        /**
         * Returns the shared zero-length SCUpdateLowDelay array, created once on first call.
         */
        public static SCUpdateLowDelay[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCUpdateLowDelay[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Enum field 1; only values 0 and 1 are accepted when parsing.
        public int lowDelayBiz;

        /**
         * Delegates to clear(), so lowDelayBiz starts at 0 and is not written.
         */
        public SCUpdateLowDelay() {
            clear();
        }

        /**
         * Resets the enum to 0 and marks the cached size stale.
         */
        public SCUpdateLowDelay clear() {
            lowDelayBiz = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A non-zero value costs 2 bytes for 1 (tag 8 and a one-byte varint), but 11 bytes for
            // a negative int a caller might assign.
            if (this.lowDelayBiz != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.lowDelayBiz);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips the default 0, so an explicit 0 and an absent field look the same to a reader.
            if (this.lowDelayBiz != 0) {
                output.writeInt32(1, this.lowDelayBiz);
            }
            super.writeTo(output);
        }

        @Override
        public SCUpdateLowDelay mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                case 8: {
                    // Numbers outside 0 and 1 are consumed and ignored, so an earlier value
                    // survives; a stream carrying 1 then 7 leaves lowDelayBiz at 1.
                    int temp = input.readInt32();
                    switch (temp) {
                    case 0:
                    case 1: {
                        this.lowDelayBiz = temp;
                        break;
                    }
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
         * Parses a complete byte array into a new instance.
         */
        public static SCUpdateLowDelay parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCUpdateLowDelay(), data);
        }

        /**
         * Parses from an open stream into a new instance.
         */
        public static SCUpdateLowDelay parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCUpdateLowDelay().mergeFrom(input);
        }
    }

    /**
     * Carries one map from unsigned 64-bit ids to strings as field 1.
     */
    final class SCPartyRelationLabel extends MessageNano {
        private static volatile SCPartyRelationLabel[] _emptyArray;

        /**
         * Returns the shared zero-length SCPartyRelationLabel array, lazily built under
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static SCPartyRelationLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCPartyRelationLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        // map<uint64, string> relations = 1;
        public Map<Long, String> relations;

        /**
         * Delegates to clear(), leaving relations null.
         */
        public SCPartyRelationLabel() {
            clear();
        }

        public SCPartyRelationLabel clear() {
            // relations stays null until an entry is parsed or a map is assigned; null and empty
            // both serialize to nothing.
            relations = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Type codes 4 and 9 select uint64 keys and string values when sizing each entry; a
            // key above Long.MAX_VALUE is negative as a Long but still sized as an unsigned
            // varint.
            if (this.relations != null) {
                size += InternalNano.computeMapFieldSize(this.relations, 1,
                        4, 9);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.relations != null) {
                // Writes each entry as a field-1 embedded message with the same type codes as the
                // sizing call, so both stay in step.
                InternalNano.serializeMapField(output, this.relations, 1,
                        4, 9);
            }
            super.writeTo(output);
        }

        @Override
        public SCPartyRelationLabel mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Obtains the factory that creates the map on the first entry while relations is null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                case 10: {
                    // Key tag 8 is a varint (field 1, wire type 0) because the keys are numeric,
                    // unlike ChatRoomGameSignal.extra whose string keys use tag 10; a repeated key
                    // keeps only its last value.
                    this.relations = InternalNano.mergeMapEntry(input, this.relations, mapFactory,
                            4, 9, null,
                            8, 18);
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

        public static SCPartyRelationLabel parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new label message.
            return MessageNano.mergeFrom(new SCPartyRelationLabel(), data);
        }

        public static SCPartyRelationLabel parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new label message.
            return new SCPartyRelationLabel().mergeFrom(input);
        }
    }

    /**
     * Notice with two unsigned 64-bit numbers, five strings and two unsigned 32-bit ints spread
     * over fields 1 to 9.
     */
    final class SCPartyNewNotice extends MessageNano {
        private static volatile SCPartyNewNotice[] _emptyArray;

        /**
         * Returns the shared zero-length SCPartyNewNotice array, built once under the library
         * lock.
         */
        public static SCPartyNewNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCPartyNewNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        // uint64 time = 1;
        public long time;

        // uint64 user_id = 2;
        public long userId;

        // string content = 3;
        public String content;

        // string jump_url = 4;
        public String jumpUrl;

        // string icon_url = 5;
        public String iconUrl;

        // uint32 type = 6;
        public int type;

        // uint32 click_type = 7;
        public int clickType;

        /**
         * Written as field 8, tag 66, with the same empty-string skip as the other strings.
         */
        public String mLanguageKey;

        /**
         * Field 9, tag 74; a separate string from iconUrl, which is field 5.
         */
        public String icon;

        public SCPartyNewNotice() {
            // Delegates to clear(), so all nine fields start at their defaults.
            clear();
        }

        public SCPartyNewNotice clear() {
            // Resets all nine fields; the strings must not be left null because serialization
            // calls equals on them.
            time = 0L;
            userId = 0L;
            content = "";
            jumpUrl = "";
            iconUrl = "";
            type = 0;
            clickType = 0;
            mLanguageKey = "";
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.time != 0L) {
                // Unsigned 64-bit values are sized as varints; for example time = 1000 adds 1 tag
                // byte + 2 varint bytes = 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.time);
            }
            if (this.userId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.userId);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (!this.jumpUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.jumpUrl);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.iconUrl);
            }
            // type and clickType are uint32 held in an int; a negative int is sized as a 5-byte
            // varint of its unsigned value, plus the tag.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.type);
            }
            if (this.clickType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.clickType);
            }
            // Fields 8 and 9 follow field 7 so the output stays in field-number order.
            if (!this.mLanguageKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.mLanguageKey);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.icon);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Emits fields in number order with the same default tests used for sizing.
            if (this.time != 0L) {
                output.writeUInt64(1, this.time);
            }
            if (this.userId != 0L) {
                output.writeUInt64(2, this.userId);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (!this.jumpUrl.equals("")) {
                output.writeString(4, this.jumpUrl);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(5, this.iconUrl);
            }
            if (this.type != 0) {
                output.writeUInt32(6, this.type);
            }
            if (this.clickType != 0) {
                output.writeUInt32(7, this.clickType);
            }
            if (!this.mLanguageKey.equals("")) {
                output.writeString(8, this.mLanguageKey);
            }
            if (!this.icon.equals("")) {
                output.writeString(9, this.icon);
            }
            super.writeTo(output);
        }

        @Override
        public SCPartyNewNotice mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                // Tags 8 and 16 are varints for fields 1 and 2.
                case 8: {
                    this.time = input.readUInt64();
                    break;
                }
                case 16: {
                    this.userId = input.readUInt64();
                    break;
                }
                // Tags 26, 34 and 42 are length-delimited strings for fields 3 to 5.
                case 26: {
                    this.content = input.readString();
                    break;
                }
                case 34: {
                    this.jumpUrl = input.readString();
                    break;
                }
                case 42: {
                    this.iconUrl = input.readString();
                    break;
                }
                // Tags 48 and 56 are varints for fields 6 and 7; readUInt32 keeps the raw 32 bits,
                // so values above Integer.MAX_VALUE show up negative.
                case 48: {
                    this.type = input.readUInt32();
                    break;
                }
                case 56: {
                    this.clickType = input.readUInt32();
                    break;
                }
                // Tags 66 and 74 are fields 8 and 9, each length-delimited.
                case 66: {
                    this.mLanguageKey = input.readString();
                    break;
                }
                case 74: {
                    this.icon = input.readString();
                    break;
                }
                default: {
                    // Any other tag, including a known field number with an unexpected wire type,
                    // is skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static SCPartyNewNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a full byte array into a new notice.
            return MessageNano.mergeFrom(new SCPartyNewNotice(), data);
        }

        public static SCPartyNewNotice parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new notice.
            return new SCPartyNewNotice().mergeFrom(input);
        }
    }

    /**
     * Tip message with three strings (fields 1 to 3) and two unsigned 64-bit values (fields 4 and
     * 5).
     */
    final class SCSendPKGiftTips extends MessageNano {

        private static volatile SCSendPKGiftTips[] _emptyArray;

        /**
         * Field 1; reset to an empty string, which is not written.
         */
        public String routerUrl;

        public String content;

        public String iconUrl;


        /**
         * Field 4, uint64 in a signed long; 0 means unset and is left out of the output.
         */
        public long endTimestamp;

        /**
         * Field 5, uint64, handled like endTimestamp.
         */
        public long pkId;


        /**
         * Returns the shared zero-length SCSendPKGiftTips array, built on first call.
         */
        public static SCSendPKGiftTips[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new SCSendPKGiftTips[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear() so no string field starts null.
         */
        public SCSendPKGiftTips() {

            clear();

        }


        /**
         * Resets every field and marks the cached size stale so the next size request recomputes
         * it.
         */
        public SCSendPKGiftTips clear() {

            routerUrl = "";

            content = "";

            iconUrl = "";

            endTimestamp = 0L;

            pkId = 0L;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            // Each string costs tag + length + bytes; a 20-character ASCII routerUrl adds 1 + 1 +
            // 20 = 22, and the length varint grows to 2 bytes once the UTF-8 length reaches 128.
            int size = super.computeSerializedSize();

            if (!this.routerUrl.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(1, this.routerUrl);

            }

            if (!this.content.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(2, this.content);

            }

            if (!this.iconUrl.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(3, this.iconUrl);

            }

            // uint64 varints take 1 byte up to 127 and up to 10 bytes for values that are negative
            // as a Java long.
            if (this.endTimestamp != 0L) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt64Size(4, this.endTimestamp);

            }

            if (this.pkId != 0L) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt64Size(5, this.pkId);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            // Written in field order with the same skip tests as computeSerializedSize.
            if (!this.routerUrl.equals("")) {

                output.writeString(1, this.routerUrl);

            }

            if (!this.content.equals("")) {

                output.writeString(2, this.content);

            }

            if (!this.iconUrl.equals("")) {

                output.writeString(3, this.iconUrl);

            }

            if (this.endTimestamp != 0L) {

                output.writeUInt64(4, this.endTimestamp);

            }

            if (this.pkId != 0L) {

                output.writeUInt64(5, this.pkId);

            }

            super.writeTo(output);

        }


        public static SCSendPKGiftTips parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new tip message.
            return new SCSendPKGiftTips().mergeFrom(input);

        }


        public static SCSendPKGiftTips parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a full byte array into a new tip message.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCSendPKGiftTips(), data);

        }


        @Override

        public SCSendPKGiftTips mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            while (true) {

                int tag = input.readTag();

                // case 0 and default come before the field cases, but label order in a Java switch
                // does not matter: default runs only for tags no other label matches.
                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    case 10: {

                        // Tag 10, field 1 as a length-delimited string.
                        this.routerUrl = input.readString();

                        break;

                    }

                    case 18: {

                        this.content = input.readString();

                        break;

                    }

                    case 26: {

                        this.iconUrl = input.readString();

                        break;

                    }

                    // Tags 32 and 40 are varints for fields 4 and 5.
                    case 32: {

                        this.endTimestamp = input.readUInt64();

                        break;

                    }

                    case 40: {

                        this.pkId = input.readUInt64();

                        break;

                    }

                }

            }

        }

    }


    /**
     * Popup message with two strings, a uint32 type, two optional SCPopupButtonInfo sub-messages
     * and a trailing string at field 6.
     */
    final class SCSendGiftTaskPopup extends MessageNano {

        private static volatile SCSendGiftTaskPopup[] _emptyArray;

        public String iconUrl;

        public String content;

        public int type;

        /**
         * Declared before the button infos but written last as field 6, tag 50.
         */
        public String popupTriggerType;

        /**
         * Field 4; null when absent, created by mergeFrom on first sight.
         */
        public SCPopupButtonInfo topInfo;

        /**
         * Field 5, handled the same way as topInfo.
         */
        public SCPopupButtonInfo bottomInfo;


        /**
         * Returns the shared zero-length SCSendGiftTaskPopup array, built once under the library
         * lock.
         */
        public static SCSendGiftTaskPopup[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new SCSendGiftTaskPopup[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear(), so both button infos start null.
         */
        public SCSendGiftTaskPopup() {

            clear();

        }


        /**
         * Nulls both button infos instead of clearing them, so earlier sub-messages are dropped
         * rather than reused.
         */
        public SCSendGiftTaskPopup clear() {

            iconUrl = "";

            content = "";

            type = 0;

            topInfo = null;

            bottomInfo = null;

            popupTriggerType = "";

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // String fields are counted only when non-empty, mirroring writeTo.
            if (!this.iconUrl.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(1, this.iconUrl);

            }

            if (!this.content.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(2, this.content);

            }

            // type is uint32; a negative int would be sized as 5 varint bytes plus the tag.
            if (this.type != 0) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt32Size(3, this.type);

            }

            if (this.topInfo != null) {

                // computeMessageSize adds tag, length varint and the nested size; an all-default
                // SCPopupButtonInfo has size 0, so it still costs 2 bytes.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeMessageSize(4, this.topInfo);

            }

            if (this.bottomInfo != null) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeMessageSize(5, this.bottomInfo);

            }

            if (!this.popupTriggerType.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(6, this.popupTriggerType);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            if (!this.iconUrl.equals("")) {

                output.writeString(1, this.iconUrl);

            }

            if (!this.content.equals("")) {

                output.writeString(2, this.content);

            }

            if (this.type != 0) {

                output.writeUInt32(3, this.type);

            }

            if (this.topInfo != null) {

                // A set button info is written even if all its own fields are defaults, so
                // presence survives a round trip.
                output.writeMessage(4, this.topInfo);

            }

            if (this.bottomInfo != null) {

                output.writeMessage(5, this.bottomInfo);

            }

            if (!this.popupTriggerType.equals("")) {

                // Field 6 is written after the sub-messages to keep number order.
                output.writeString(6, this.popupTriggerType);

            }

            super.writeTo(output);

        }


        public static SCSendGiftTaskPopup parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new popup.
            return new SCSendGiftTaskPopup().mergeFrom(input);

        }


        public static SCSendGiftTaskPopup parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a full byte array into a new popup.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCSendGiftTaskPopup(), data);

        }


        @Override

        public SCSendGiftTaskPopup mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            while (true) {

                int tag = input.readTag();

                // As in the other classes, the position of default among the labels has no effect
                // on which tags reach it.
                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    case 10: {

                        this.iconUrl = input.readString();

                        break;

                    }

                    case 18: {

                        this.content = input.readString();

                        break;

                    }

                    // Tag 24, field 3 as a varint.
                    case 24: {

                        this.type = input.readUInt32();

                        break;

                    }

                    case 34: {

                        // Tag 34 (field 4): a second topInfo record merges into the first, so
                        // fields it omits keep their earlier values.
                        if (this.topInfo == null) {

                            this.topInfo = new SCPopupButtonInfo();

                        }

                        input.readMessage(this.topInfo);

                        break;

                    }

                    case 42: {

                        // Tag 42 (field 5), same lazy creation and merge for bottomInfo.
                        if (this.bottomInfo == null) {

                            this.bottomInfo = new SCPopupButtonInfo();

                        }

                        input.readMessage(this.bottomInfo);

                        break;

                    }

                    // Tag 50 = (6 << 3) | 2.
                    case 50: {

                        this.popupTriggerType = input.readString();

                        break;

                    }

                }

            }

        }

    }


    /**
     * Button payload with a title and a router URL, used by SCSendGiftTaskPopup for topInfo and
     * bottomInfo.
     */
    final class SCPopupButtonInfo extends MessageNano {

        private static volatile SCPopupButtonInfo[] _emptyArray;

        public String buttonTitle;

        public String routerUrl;


        /**
         * Returns the shared zero-length SCPopupButtonInfo array, created once.
         */
        public static SCPopupButtonInfo[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new SCPopupButtonInfo[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear() so both strings start empty.
         */
        public SCPopupButtonInfo() {

            clear();

        }


        public SCPopupButtonInfo clear() {

            // Resets both strings and marks the cached size stale.
            buttonTitle = "";

            routerUrl = "";

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // A title "OK" adds 1 + 1 + 2 = 4 bytes; an empty title adds none.
            if (!this.buttonTitle.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(1, this.buttonTitle);

            }

            if (!this.routerUrl.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(2, this.routerUrl);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            // Same skip tests and order as the sizing method.
            if (!this.buttonTitle.equals("")) {

                output.writeString(1, this.buttonTitle);

            }

            if (!this.routerUrl.equals("")) {

                output.writeString(2, this.routerUrl);

            }

            super.writeTo(output);

        }


        public static SCPopupButtonInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new button info.
            return new SCPopupButtonInfo().mergeFrom(input);

        }


        public static SCPopupButtonInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a byte array into a new button info.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCPopupButtonInfo(), data);

        }


        @Override

        public SCPopupButtonInfo mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            while (true) {

                int tag = input.readTag();

                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    // Tags 10 and 18 are fields 1 and 2, both length-delimited strings.
                    case 10: {

                        this.buttonTitle = input.readString();

                        break;

                    }

                    case 18: {

                        this.routerUrl = input.readString();

                        break;

                    }

                }

            }

        }

    }


    /**
     * Carries a string live id (field 1) and a boolean flag (field 2).
     */
    final class LiveStreamStatChange extends MessageNano {

        private static volatile LiveStreamStatChange[] _emptyArray;

        public String liveId;

        public boolean filter;


        /**
         * Returns the shared zero-length LiveStreamStatChange array.
         */
        public static LiveStreamStatChange[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new LiveStreamStatChange[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear(), leaving liveId empty and filter false.
         */
        public LiveStreamStatChange() {

            clear();

        }


        public LiveStreamStatChange clear() {

            // Resets both fields and marks the cached size stale.
            liveId = "";

            filter = false;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            if (!this.liveId.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(1, this.liveId);

            }

            // A true bool costs 2 bytes, tag 16 plus value 1; false is never written, so a reader
            // cannot tell false from absent.
            if (this.filter) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeBoolSize(2, this.filter);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            if (!this.liveId.equals("")) {

                output.writeString(1, this.liveId);

            }

            // Only true is emitted, matching the sizing test.
            if (this.filter) {

                output.writeBool(2, this.filter);

            }

            super.writeTo(output);

        }


        public static LiveStreamStatChange parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new instance.
            return new LiveStreamStatChange().mergeFrom(input);

        }


        public static LiveStreamStatChange parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a byte array into a new instance.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new LiveStreamStatChange(), data);

        }


        @Override

        public LiveStreamStatChange mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            while (true) {

                int tag = input.readTag();

                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    case 10: {

                        this.liveId = input.readString();

                        break;

                    }

                    // Tag 16, field 2 as a varint; readBool treats any non-zero varint as true.
                    case 16: {

                        this.filter = input.readBool();

                        break;

                    }

                }

            }

        }

    }


    /**
     * Top level of a two-level map: uint32 keys map to GroupLuckyStarInfo, whose own map leads to
     * LuckyStarInfo values.
     */
    final class SCLiveLuckyStarInfo extends MessageNano {

        private static volatile SCLiveLuckyStarInfo[] _emptyArray;

        /**
         * Keys are boxed Integers; a null map and an empty map both write nothing.
         */
        public Map<Integer, GroupLuckyStarInfo> giftInfoMap;


        /**
         * Returns the shared zero-length SCLiveLuckyStarInfo array.
         */
        public static SCLiveLuckyStarInfo[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new SCLiveLuckyStarInfo[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear(), so giftInfoMap starts null.
         */
        public SCLiveLuckyStarInfo() {

            clear();

        }


        public SCLiveLuckyStarInfo clear() {

            // Drops the map reference; it is not emptied in place, so a caller holding the old map
            // keeps its entries.
            giftInfoMap = null;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            if (this.giftInfoMap != null) {

                // Type codes 13 and 11 mean uint32 keys and message values; the explicit type
                // arguments pin the generic parameters of the static call.
                size += com.google.protobuf.nano.InternalNano

                        .<Integer, GroupLuckyStarInfo>computeMapFieldSize(this.giftInfoMap, 1,

                                13, 11);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            if (this.giftInfoMap != null) {

                // Writes each entry as a field-1 embedded message holding the key and the
                // serialized GroupLuckyStarInfo.
                com.google.protobuf.nano.InternalNano

                        .<Integer, GroupLuckyStarInfo>serializeMapField(output, this.giftInfoMap,

                                1, 13, 11);

            }

            super.writeTo(output);

        }


        public static SCLiveLuckyStarInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new instance.
            return new SCLiveLuckyStarInfo().mergeFrom(input);

        }


        public static SCLiveLuckyStarInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a byte array into a new instance.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCLiveLuckyStarInfo(), data);

        }


        @Override

        public SCLiveLuckyStarInfo mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Factory that creates giftInfoMap when the first entry arrives and the field is null.
            com.google.protobuf.nano.MapFactories.MapFactory

                    mapFactory = com.google.protobuf.nano.MapFactories.getMapFactory();

            while (true) {

                int tag = input.readTag();

                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    case 10: {

                        // A fresh GroupLuckyStarInfo is supplied for every entry so parsed values
                        // never share an instance; key tag 8 is a varint and value tag 18 a
                        // length-delimited message.
                        this.giftInfoMap = com.google.protobuf.nano.InternalNano

                                .mergeMapEntry(input, this.giftInfoMap, mapFactory,

                                        13, 11, new GroupLuckyStarInfo(), 8, 18);

                        break;

                    }

                }

            }

        }

    }


    /**
     * Middle level of the lucky-star maps: uint32 keys to LuckyStarInfo, with the same entry
     * layout as SCLiveLuckyStarInfo.giftInfoMap.
     */
    final class GroupLuckyStarInfo extends MessageNano {

        private static volatile GroupLuckyStarInfo[] _emptyArray;

        /**
         * Null until an entry is parsed or a map is assigned.
         */
        public Map<Integer, LuckyStarInfo> groupInfoMap;


        /**
         * Returns the shared zero-length GroupLuckyStarInfo array.
         */
        public static GroupLuckyStarInfo[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new GroupLuckyStarInfo[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear(), so groupInfoMap starts null.
         */
        public GroupLuckyStarInfo() {

            clear();

        }


        public GroupLuckyStarInfo clear() {

            // Resets the map to null and invalidates the cached size.
            groupInfoMap = null;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            if (this.groupInfoMap != null) {

                // Sizes every entry as a field-1 embedded message with uint32 keys (13) and
                // message values (11).
                size += com.google.protobuf.nano.InternalNano

                        .<Integer, LuckyStarInfo>computeMapFieldSize(this.groupInfoMap, 1,

                                13, 11);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            if (this.groupInfoMap != null) {

                // Serializes with the same field number and type codes as the sizing call.
                com.google.protobuf.nano.InternalNano

                        .<Integer, LuckyStarInfo>serializeMapField(output, this.groupInfoMap,

                                1, 13, 11);

            }

            super.writeTo(output);

        }


        public static GroupLuckyStarInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new instance.
            return new GroupLuckyStarInfo().mergeFrom(input);

        }


        public static GroupLuckyStarInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a byte array into a new instance.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new GroupLuckyStarInfo(), data);

        }


        @Override

        public GroupLuckyStarInfo mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Factory for creating groupInfoMap on the first entry.
            com.google.protobuf.nano.MapFactories.MapFactory

                    mapFactory = com.google.protobuf.nano.MapFactories.getMapFactory();

            while (true) {

                int tag = input.readTag();

                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    case 10: {

                        // Each entry parses its value into a new LuckyStarInfo; a repeated key
                        // keeps only the latest value.
                        this.groupInfoMap = com.google.protobuf.nano.InternalNano

                                .mergeMapEntry(input, this.groupInfoMap, mapFactory,

                                        13, 11, new LuckyStarInfo(), 8, 18);

                        break;

                    }

                }

            }

        }

    }


    /**
     * Leaf values of the lucky-star maps: three uint32 counters and one uint64 value, fields 1 to
     * 4.
     */
    final class LuckyStarInfo extends MessageNano {

        private static volatile LuckyStarInfo[] _emptyArray;

        public int curProgress;

        public int totalProgress;

        public int jackpotAmount;

        public long criticalEndTimestamp;


        /**
         * Returns the shared zero-length LuckyStarInfo array.
         */
        public static LuckyStarInfo[] emptyArray() {

            if (_emptyArray == null) {

                synchronized (

                        InternalNano.LAZY_INIT_LOCK) {

                    if (_emptyArray == null) {

                        _emptyArray = new LuckyStarInfo[0];

                    }

                }

            }

            return _emptyArray;

        }


        /**
         * Delegates to clear() so all four numbers start at 0.
         */
        public LuckyStarInfo() {

            clear();

        }


        public LuckyStarInfo clear() {

            // Resets all counters and marks the cached size stale.
            curProgress = 0;

            totalProgress = 0;

            jackpotAmount = 0;

            criticalEndTimestamp = 0L;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // Each non-zero counter adds tag plus varint; curProgress = 50 and totalProgress = 200
            // add 2 + 3 = 5 bytes, since 200 needs two varint bytes.
            if (this.curProgress != 0) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt32Size(1, this.curProgress);

            }

            if (this.totalProgress != 0) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt32Size(2, this.totalProgress);

            }

            if (this.jackpotAmount != 0) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt32Size(3, this.jackpotAmount);

            }

            // Field 4 is uint64; negative long values cost 10 varint bytes.
            if (this.criticalEndTimestamp != 0L) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt64Size(4, this.criticalEndTimestamp);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

            // Written in field order with the same zero tests as the sizing method.
            if (this.curProgress != 0) {

                output.writeUInt32(1, this.curProgress);

            }

            if (this.totalProgress != 0) {

                output.writeUInt32(2, this.totalProgress);

            }

            if (this.jackpotAmount != 0) {

                output.writeUInt32(3, this.jackpotAmount);

            }

            if (this.criticalEndTimestamp != 0L) {

                output.writeUInt64(4, this.criticalEndTimestamp);

            }

            super.writeTo(output);

        }


        public static LuckyStarInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Parses from an open stream into a new instance.
            return new LuckyStarInfo().mergeFrom(input);

        }


        public static LuckyStarInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Parses a byte array into a new instance.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new LuckyStarInfo(), data);

        }


        @Override

        public LuckyStarInfo mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            while (true) {

                int tag = input.readTag();

                switch (tag) {

                    case 0:

                        return this;

                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    // Tags 8, 16 and 24 are varint fields 1 to 3, read as raw 32-bit values.
                    case 8: {

                        this.curProgress = input.readUInt32();

                        break;

                    }

                    case 16: {

                        this.totalProgress = input.readUInt32();

                        break;

                    }

                    case 24: {

                        this.jackpotAmount = input.readUInt32();

                        break;

                    }

                    // Tag 32 = (4 << 3) | 0, read as unsigned 64-bit.
                    case 32: {

                        this.criticalEndTimestamp = input.readUInt64();

                        break;

                    }

                }

            }

        }

    }

    /**
     * Task update carrying ten fields: uint32 counters, uint64 values, two strings and a bool.
     */
    final class SCGiftSendTaskUpdate extends MessageNano {

        /**
         * Shared zero-length array for emptyArray(), set once.
         */
        private static volatile SCGiftSendTaskUpdate[] _emptyArray;
        /**
         * Fields 1 and 2, uint32 on the wire.
         */
        public int count;
        public int totalCount;
        /**
         * Field 3, uint64.
         */
        public long value;
        public int type;
        public int taskId;
        /**
         * Field 6, a string; must stay non-null for serialization.
         */
        public String dateId;
        /**
         * Field 7; only true is written.
         */
        public boolean finished;
        public String content;
        public long delayHideTime;
        /**
         * Field 10, uint64, whose tag 80 still fits in one byte.
         */
        public long timestamp;

        /**
         * Delegates to clear() so no string starts null.
         */
        public SCGiftSendTaskUpdate() {
            clear();
        }

        /**
         * Returns the shared zero-length SCGiftSendTaskUpdate array, created under the library
         * lock on first call.
         */
        public static SCGiftSendTaskUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGiftSendTaskUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCGiftSendTaskUpdate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new task update.
            return MessageNano.mergeFrom(new SCGiftSendTaskUpdate(), data);
        }

        public static SCGiftSendTaskUpdate parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new task update.
            return new SCGiftSendTaskUpdate().mergeFrom(input);
        }

        public SCGiftSendTaskUpdate clear() {
            // Resets all ten fields and marks the cached size stale.
            count = 0;
            totalCount = 0;
            value = 0L;
            type = 0;
            taskId = 0;
            dateId = "";
            finished = false;
            content = "";
            delayHideTime = 0L;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeTo is declared before computeSerializedSize in this class, but both follow
            // field order 1 to 10 and use the same default tests.
            if (this.count != 0) {
                output.writeUInt32(1, this.count);
            }
            if (this.totalCount != 0) {
                output.writeUInt32(2, this.totalCount);
            }
            if (this.value != 0L) {
                output.writeUInt64(3, this.value);
            }
            if (this.type != 0) {
                output.writeUInt32(4, this.type);
            }
            if (this.taskId != 0) {
                output.writeUInt32(5, this.taskId);
            }
            if (!this.dateId.equals("")) {
                output.writeString(6, this.dateId);
            }
            // finished is written only when true.
            if (this.finished) {
                output.writeBool(7, this.finished);
            }
            if (!this.content.equals("")) {
                output.writeString(8, this.content);
            }
            if (this.delayHideTime != 0L) {
                output.writeUInt64(9, this.delayHideTime);
            }
            if (this.timestamp != 0L) {
                output.writeUInt64(10, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A message with count = 3 and totalCount = 10 and everything else default sizes to 2
            // + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.count);
            }
            if (this.totalCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.totalCount);
            }
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.value);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.type);
            }
            if (this.taskId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.taskId);
            }
            if (!this.dateId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.dateId);
            }
            if (this.finished) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.finished);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.content);
            }
            if (this.delayHideTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.delayHideTime);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.timestamp);
            }
            return size;
        }

        @Override
        public SCGiftSendTaskUpdate mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Cases are listed in field order ending with default; a known field number sent
                // with another wire type, such as tag 10 for field 1, falls to default and is
                // skipped.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.count = input.readUInt32();
                        break;
                    case 16:
                        this.totalCount = input.readUInt32();
                        break;
                    case 24:
                        this.value = input.readUInt64();
                        break;
                    case 32:
                        this.type = input.readUInt32();
                        break;
                    case 40:
                        this.taskId = input.readUInt32();
                        break;
                    // Tag 50 = (6 << 3) | 2, a string.
                    case 50:
                        this.dateId = input.readString();
                        break;
                    // Tag 56, field 7 as a varint bool.
                    case 56:
                        this.finished = input.readBool();
                        break;
                    case 66:
                        this.content = input.readString();
                        break;
                    case 72:
                        this.delayHideTime = input.readUInt64();
                        break;
                    // Tag 80 = (10 << 3) | 0.
                    case 80:
                        this.timestamp = input.readUInt64();
                        break;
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
     * One uint64 field 1.
     */
    final class SCWorldCupMatchUpdate extends MessageNano {

        private static volatile SCWorldCupMatchUpdate[] _emptyArray;
        /**
         * Field 1; 0 is left out of the output.
         */
        public long random;

        /**
         * Delegates to clear(), so random starts at 0.
         */
        public SCWorldCupMatchUpdate() {
            clear();
        }

        /**
         * Returns the shared zero-length SCWorldCupMatchUpdate array.
         */
        public static SCWorldCupMatchUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCWorldCupMatchUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCWorldCupMatchUpdate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCWorldCupMatchUpdate(), data);
        }

        public static SCWorldCupMatchUpdate parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
            return new SCWorldCupMatchUpdate().mergeFrom(input);
        }

        public SCWorldCupMatchUpdate clear() {
            // Resets the value and marks the cached size stale.
            random = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a non-zero value is written.
            if (this.random != 0L) {
                output.writeUInt64(1, this.random);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // random = 127 costs 2 bytes, tag plus one varint byte; 128 costs 3.
            if (this.random != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.random);
            }
            return size;
        }

        @Override
        public SCWorldCupMatchUpdate mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8, field 1 as a varint.
                    case 8:
                        this.random = input.readUInt64();
                        break;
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
     * Pairs a Record message (field 1) with a uint64 coin amount (field 2); SCTopWatchUsers holds
     * an array of these.
     */
    final class TopWatchUser extends MessageNano {

        private static volatile TopWatchUser[] _emptyArray;
        /**
         * Null when absent; mergeFrom creates it lazily.
         */
        public Record topWatchUser;
        /**
         * Field 2, uint64; 0 is not written.
         */
        public long coin;

        /**
         * Delegates to clear(), so the Record starts null.
         */
        public TopWatchUser() {
            clear();
        }

        /**
         * Returns the shared zero-length TopWatchUser array, which SCTopWatchUsers.clear uses as
         * its users default.
         */
        public static TopWatchUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopWatchUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static TopWatchUser parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new entry.
            return MessageNano.mergeFrom(new TopWatchUser(), data);
        }

        public static TopWatchUser parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new entry.
            return new TopWatchUser().mergeFrom(input);
        }

        public TopWatchUser clear() {
            // Drops the Record reference rather than clearing it.
            this.topWatchUser = null;
            this.coin = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null Record is written even if all its own fields are defaults.
            if (this.topWatchUser != null) {
                output.writeMessage(1, this.topWatchUser);
            }
            if (this.coin != 0L) {
                output.writeUInt64(2, this.coin);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Nested size includes tag, length prefix and the Record's own serialized size.
            if (this.topWatchUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.topWatchUser);
            }
            if (this.coin != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.coin);
            }
            return size;
        }

        @Override
        public TopWatchUser mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 = field 1 length-delimited; the Record is created on first sight and
                    // later records merge into it.
                    case 10:
                        if (this.topWatchUser == null) {
                            this.topWatchUser = new Record();
                        }
                        input.readMessage(this.topWatchUser);
                        break;
                    // Tag 16, field 2 as a varint.
                    case 16:
                        this.coin = input.readUInt64();
                        break;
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
     * A bool (field 1) and a uint64 count (field 2).
     */
    final class SupportWatcherData extends MessageNano {

        private static volatile SupportWatcherData[] _emptyArray;
        public boolean show;
        public long watcherCount;

        /**
         * Delegates to clear(), so show is false and the count 0.
         */
        public SupportWatcherData() {
            clear();
        }

        /**
         * Returns the shared zero-length SupportWatcherData array.
         */
        public static SupportWatcherData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SupportWatcherData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SupportWatcherData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SupportWatcherData(), data);
        }

        public static SupportWatcherData parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
            return new SupportWatcherData().mergeFrom(input);
        }

        public SupportWatcherData clear() {
            // Resets both fields and marks the cached size stale.
            this.show = false;
            this.watcherCount = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only true is written for show.
            if (this.show) {
                output.writeBool(1, this.show);
            }
            if (this.watcherCount != 0L) {
                output.writeUInt64(2, this.watcherCount);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // show true plus watcherCount 1000 gives 2 + 3 = 5 bytes.
            if (this.show) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.show);
            }
            if (this.watcherCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.watcherCount);
            }
            return size;
        }

        @Override
        public SupportWatcherData mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is the bool, tag 16 the count.
                    case 8:
                        this.show = input.readBool();
                        break;
                    case 16:
                        this.watcherCount = input.readUInt64();
                        break;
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
     * Watcher summary: two uint64 counts, a repeated TopWatchUser list (field 2) and an optional
     * SupportWatcherData (field 4).
     */
    final class SCTopWatchUsers extends MessageNano {

        private static volatile SCTopWatchUsers[] _emptyArray;
        public long watchersCount;
        /**
         * Starts as TopWatchUser.emptyArray(); a zero-length array has no slots to modify, so one
         * instance can serve every message.
         */
        public TopWatchUser[] users;
        public long realWatchersCount;
        /**
         * Field 4, null until set or parsed.
         */
        public SupportWatcherData supportWatcherData;

        /**
         * Delegates to clear(), so users is the shared empty array, never null.
         */
        public SCTopWatchUsers() {
            clear();
        }

        /**
         * Returns the shared zero-length SCTopWatchUsers array.
         */
        public static SCTopWatchUsers[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCTopWatchUsers[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCTopWatchUsers parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCTopWatchUsers(), data);
        }

        public static SCTopWatchUsers parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
            return new SCTopWatchUsers().mergeFrom(input);
        }

        public SCTopWatchUsers clear() {
            this.watchersCount = 0L;
            // Resets users to the shared empty array instead of null, so the loops in writeTo and
            // computeSerializedSize simply run zero times.
            this.users = TopWatchUser.emptyArray();
            this.realWatchersCount = 0L;
            this.supportWatcherData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.watchersCount != 0L) {
                output.writeUInt64(1, this.watchersCount);
            }
            // Each non-null element becomes its own tag-18 record in array order; null slots are
            // skipped, so an array with gaps still serializes.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; (i < this.users.length); i++) {
                    TopWatchUser value = this.users[i];
                    if (value != null) {
                        output.writeMessage(2, value);
                    }
                }
            }
            if (this.realWatchersCount != 0L) {
                output.writeUInt64(3, this.realWatchersCount);
            }
            if (this.supportWatcherData != null) {
                output.writeMessage(4, this.supportWatcherData);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.watchersCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.watchersCount);
            }
            // Null elements are skipped here too, keeping the size equal to what writeTo emits.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; (i < this.users.length); i++) {
                    TopWatchUser value = this.users[i];
                    if (value != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, value);
                    }
                }
            }
            if (this.realWatchersCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.realWatchersCount);
            }
            if (this.supportWatcherData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.supportWatcherData);
            }
            return size;
        }

        @Override
        public SCTopWatchUsers mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.watchersCount = input.readUInt64();
                        break;
                    case 18: {
                        // Counts how many tag-18 records follow back to back, including the one
                        // whose tag was just read, and rewinds; for example three in a row gives
                        // 3, and with 2 users already held the new array has 5 slots.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // A null users array, possible only if a caller assigned null, is treated
                        // as empty.
                        int i = ((this.users == null) ? 0 : this.users.length);
                        TopWatchUser[] newArray = new TopWatchUser[(i + arrayLength)];
                        if (i != 0) {
                            // Keeps users from earlier runs, so records split by other fields
                            // accumulate rather than replace.
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // All but the last element are followed by readTag to consume the next
                        // record's tag, which the count guarantees is 18 again.
                        for (; (i < (newArray.length - 1)); i++) {
                            newArray[i] = new TopWatchUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final record is read without consuming a tag, leaving the next tag
                        // for the outer loop.
                        newArray[i] = new TopWatchUser();
                        input.readMessage(newArray[i]);
                        // The array is swapped wholesale; a reference to the old array keeps the
                        // old contents.
                        this.users = newArray;
                        break;
                    }
                    case 24:
                        this.realWatchersCount = input.readUInt64();
                        break;
                    case 34:
                        // Tag 34, field 4: created once and merged into on repeats.
                        if (this.supportWatcherData == null) {
                            this.supportWatcherData = new SupportWatcherData();
                        }
                        input.readMessage(this.supportWatcherData);
                        break;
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
     * One bool field 1.
     */
    final class SCGiftAccessGuide extends MessageNano {

        private static volatile SCGiftAccessGuide[] _emptyArray;
        public boolean showGuide;

        /**
         * Delegates to clear(), so showGuide starts false.
         */
        public SCGiftAccessGuide() {
            clear();
        }

        /**
         * Returns the shared zero-length SCGiftAccessGuide array.
         */
        public static SCGiftAccessGuide[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGiftAccessGuide[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SCGiftAccessGuide parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCGiftAccessGuide(), data);
        }

        public static SCGiftAccessGuide parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
            return new SCGiftAccessGuide().mergeFrom(input);
        }

        public SCGiftAccessGuide clear() {
            // Resets the flag and marks the cached size stale.
            this.showGuide = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // false is not written, so an empty message and one with false are identical bytes.
            if (this.showGuide) {
                output.writeBool(1, this.showGuide);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A true flag costs exactly 2 bytes.
            if (this.showGuide) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.showGuide);
            }
            return size;
        }

        @Override
        public SCGiftAccessGuide mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8, field 1 as a varint bool.
                    case 8:
                        this.showGuide = input.readBool();
                        break;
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
   * Route message: a URL string, three uint64 values and a live stream id string, fields 1 to 5.
   */
  public static final class LiveCommonRoute extends MessageNano {
    
    /**
     * Holds the one shared zero-length LiveCommonRoute array.
     */
    private static volatile LiveCommonRoute[] _emptyArray;
    public static LiveCommonRoute[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LiveCommonRoute[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string routeUrl = 1;
    public String routeUrl;

    // optional uint64 executeTime = 2;
    public long executeTime;

    // optional uint64 executeDeadlineTime = 3;
    public long executeDeadlineTime;

    // optional uint64 randomDelayTime = 4;
    public long randomDelayTime;

    // optional string liveStreamId = 5;
    public String liveStreamId;

    /**
     * Delegates to clear() so both strings start empty.
     */
    public LiveCommonRoute() {
      clear();
    }

    /**
     * Resets all five fields and marks the cached size stale.
     */
    public LiveCommonRoute clear() {
      routeUrl = "";
      executeTime = 0L;
      executeDeadlineTime = 0L;
      randomDelayTime = 0L;
      liveStreamId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields go out in number order; zero and empty values are left out.
      if (!this.routeUrl.equals("")) {
        output.writeString(1, this.routeUrl);
      }
      if (this.executeTime != 0L) {
        output.writeUInt64(2, this.executeTime);
      }
      if (this.executeDeadlineTime != 0L) {
        output.writeUInt64(3, this.executeDeadlineTime);
      }
      if (this.randomDelayTime != 0L) {
        output.writeUInt64(4, this.randomDelayTime);
      }
      if (!this.liveStreamId.equals("")) {
        output.writeString(5, this.liveStreamId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo; for example routeUrl "a/b" and executeTime 5 give 5 + 2 = 7 bytes.
      if (!this.routeUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.routeUrl);
      }
      if (this.executeTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.executeTime);
      }
      if (this.executeDeadlineTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.executeDeadlineTime);
      }
      if (this.randomDelayTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.randomDelayTime);
      }
      if (!this.liveStreamId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.liveStreamId);
      }
      return size;
    }

    @Override
    public LiveCommonRoute mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // As elsewhere, default being listed before the field cases does not change which tags it
        // receives.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10, field 1 string.
          case 10: {
            this.routeUrl = input.readString();
            break;
          }
          // Tags 16, 24 and 32 are varint fields 2 to 4.
          case 16: {
            this.executeTime = input.readUInt64();
            break;
          }
          case 24: {
            this.executeDeadlineTime = input.readUInt64();
            break;
          }
          case 32: {
            this.randomDelayTime = input.readUInt64();
            break;
          }
          // Tag 42, field 5 string.
          case 42: {
            this.liveStreamId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a byte array into a new route.
     */
    public static LiveCommonRoute parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveCommonRoute(), data);
    }

    /**
     * Parses from an open stream into a new route.
     */
    public static LiveCommonRoute parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LiveCommonRoute().mergeFrom(input);
    }
  }

  /**
   * A uint64 field 1 and a bool field 2.
   */
  public static final class MomentInduceShare extends MessageNano {
    
    /**
     * Holds the one shared zero-length MomentInduceShare array.
     */
    private static volatile MomentInduceShare[] _emptyArray;
    public static MomentInduceShare[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MomentInduceShare[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 showDuration = 1;
    public long showDuration;

    // optional bool autoExpand = 2;
    public boolean autoExpand;

    /**
     * Delegates to clear().
     */
    public MomentInduceShare() {
      clear();
    }

    /**
     * Resets both fields and marks the cached size stale.
     */
    public MomentInduceShare clear() {
      showDuration = 0L;
      autoExpand = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.showDuration != 0L) {
        output.writeUInt64(1, this.showDuration);
      }
      // A comparison with false is a plain truth test; only true is written.
      if (this.autoExpand != false) {
        output.writeBool(2, this.autoExpand);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // showDuration 3000 plus autoExpand true adds 3 + 2 = 5 bytes.
      if (this.showDuration != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.showDuration);
      }
      if (this.autoExpand != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.autoExpand);
      }
      return size;
    }

    @Override
    public MomentInduceShare mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 8 reads field 1, tag 16 field 2.
          case 8: {
            this.showDuration = input.readUInt64();
            break;
          }
          case 16: {
            this.autoExpand = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a byte array into a new instance.
     */
    public static MomentInduceShare parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MomentInduceShare(), data);
    }

    /**
     * Parses from an open stream into a new instance.
     */
    public static MomentInduceShare parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MomentInduceShare().mergeFrom(input);
    }
  }

  /**
   * Gift summary entry: uint64 ids and prices plus a string tab id; SCRechargeFinishedGifts
   * carries a list of these.
   */
  public static final class SCSummaryGiftFeed extends MessageNano {
    
    /**
     * Holds the one shared zero-length SCSummaryGiftFeed array, also the default for
     * SCRechargeFinishedGifts.summaryGifts.
     */
    private static volatile SCSummaryGiftFeed[] _emptyArray;
    public static SCSummaryGiftFeed[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCSummaryGiftFeed[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 giftId = 1;
    public long giftId;

    // optional string tabId = 2;
    public String tabId;

    // optional uint64 unitPrice = 3;
    public long unitPrice;

    // optional uint64 saleUnitPrice = 4;
    public long saleUnitPrice;

    // optional uint64 saleEndTime = 5;
    public long saleEndTime;

    /**
     * Delegates to clear() so tabId starts empty.
     */
    public SCSummaryGiftFeed() {
      clear();
    }

    /**
     * Resets all five fields and marks the cached size stale.
     */
    public SCSummaryGiftFeed clear() {
      giftId = 0L;
      tabId = "";
      unitPrice = 0L;
      saleUnitPrice = 0L;
      saleEndTime = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Emitted in field order; an unset price is indistinguishable from 0.
      if (this.giftId != 0L) {
        output.writeUInt64(1, this.giftId);
      }
      if (!this.tabId.equals("")) {
        output.writeString(2, this.tabId);
      }
      if (this.unitPrice != 0L) {
        output.writeUInt64(3, this.unitPrice);
      }
      if (this.saleUnitPrice != 0L) {
        output.writeUInt64(4, this.saleUnitPrice);
      }
      if (this.saleEndTime != 0L) {
        output.writeUInt64(5, this.saleEndTime);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // giftId 1 and tabId "2" give 2 + 3 = 5 bytes.
      if (this.giftId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.giftId);
      }
      if (!this.tabId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.tabId);
      }
      if (this.unitPrice != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.unitPrice);
      }
      if (this.saleUnitPrice != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.saleUnitPrice);
      }
      if (this.saleEndTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.saleEndTime);
      }
      return size;
    }

    @Override
    public SCSummaryGiftFeed mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 8 for field 1 and tag 18 for the tab id string.
          case 8: {
            this.giftId = input.readUInt64();
            break;
          }
          case 18: {
            this.tabId = input.readString();
            break;
          }
          // Tags 24, 32 and 40 are varint fields 3 to 5.
          case 24: {
            this.unitPrice = input.readUInt64();
            break;
          }
          case 32: {
            this.saleUnitPrice = input.readUInt64();
            break;
          }
          case 40: {
            this.saleEndTime = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a byte array into a new gift feed.
     */
    public static SCSummaryGiftFeed parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCSummaryGiftFeed(), data);
    }

    /**
     * Parses from an open stream into a new gift feed.
     */
    public static SCSummaryGiftFeed parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SCSummaryGiftFeed().mergeFrom(input);
    }
  }

  /**
   * Wrapper for a repeated SCSummaryGiftFeed list, field 1.
   */
  public static final class SCRechargeFinishedGifts extends MessageNano {
    
    /**
     * Holds the one shared zero-length SCRechargeFinishedGifts array.
     */
    private static volatile SCRechargeFinishedGifts[] _emptyArray;
    public static SCRechargeFinishedGifts[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCRechargeFinishedGifts[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated SCSummaryGiftFeed summaryGifts = 1;
    public SCSummaryGiftFeed[] summaryGifts;

    /**
     * Delegates to clear(), so the list starts as the shared empty array.
     */
    public SCRechargeFinishedGifts() {
      clear();
    }

    public SCRechargeFinishedGifts clear() {
      // An empty array rather than null lets the write and size loops run zero times.
      summaryGifts = SCSummaryGiftFeed.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each non-null entry is one tag-10 record; null slots are skipped.
      if (this.summaryGifts != null && this.summaryGifts.length > 0) {
        for (int i = 0; i < this.summaryGifts.length; i++) {
          SCSummaryGiftFeed element = this.summaryGifts[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Same null skip as writeTo so sizes match.
      if (this.summaryGifts != null && this.summaryGifts.length > 0) {
        for (int i = 0; i < this.summaryGifts.length; i++) {
          SCSummaryGiftFeed element = this.summaryGifts[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SCRechargeFinishedGifts mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 10 runs are counted, appended after existing entries and read one by one; a stream
          // with two records, an unrelated field, then one more record runs this case twice,
          // growing the array to 2 and then 3.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.summaryGifts == null ? 0 : this.summaryGifts.length;
            SCSummaryGiftFeed[] newArray = new SCSummaryGiftFeed[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.summaryGifts, 0, newArray, 0, i);
            }
            // Consumes the tag between entries; the count promises each is tag 10.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new SCSummaryGiftFeed();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new SCSummaryGiftFeed();
            input.readMessage(newArray[i]);
            this.summaryGifts = newArray;
            break;
          }
        }
      }
    }

    public static SCRechargeFinishedGifts parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCRechargeFinishedGifts(), data);
    }

    public static SCRechargeFinishedGifts parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SCRechargeFinishedGifts().mergeFrom(input);
    }
  }

  /**
   * Identity update: an int32 type limited on parse to 0 or 1, the UserIdentityType values, and
   * two uint64 ids.
   */
  public static final class SCUpdateUserIdentity extends MessageNano {
    
    /**
     * Holds the one shared zero-length SCUpdateUserIdentity array.
     */
    private static volatile SCUpdateUserIdentity[] _emptyArray;
    public static SCUpdateUserIdentity[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCUpdateUserIdentity[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 type = 1; parsing accepts only the values 0 and 1
    public int type;

    // optional uint64 resourceId = 2;
    public long resourceId;

    // optional uint64 userId = 3;
    public long userId;

    /**
     * Delegates to clear().
     */
    public SCUpdateUserIdentity() {
      clear();
    }

    /**
     * Resets all fields and marks the cached size stale.
     */
    public SCUpdateUserIdentity clear() {
      type = 0;
      resourceId = 0L;
      userId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // type is int32; 1 costs 2 bytes with its tag.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.resourceId != 0L) {
        output.writeUInt64(2, this.resourceId);
      }
      if (this.userId != 0L) {
        output.writeUInt64(3, this.userId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Same tests as writeTo, so a default message sizes to 0.
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.resourceId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.resourceId);
      }
      if (this.userId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.userId);
      }
      return size;
    }

    @Override
    public SCUpdateUserIdentity mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            // An unaccepted value leaves type unchanged; continue resumes the outer while loop,
            // which has the same effect as break here.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
                this.type = value;
                break;
              default:
                continue;
            }
            break;
          }
          // Tags 16 and 24 are fields 2 and 3, read as unsigned 64-bit.
          case 16: {
            this.resourceId = input.readUInt64();
            break;
          }
          case 24: {
            this.userId = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a byte array into a new instance.
     */
    public static SCUpdateUserIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCUpdateUserIdentity(), data);
    }

    /**
     * Parses from an open stream into a new instance.
     */
    public static SCUpdateUserIdentity parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SCUpdateUserIdentity().mergeFrom(input);
    }
  }

  /**
   * Two strings: an event type and a data payload.
   */
  public static final class LiveH5Info extends MessageNano {
    
    /**
     * Holds the one shared zero-length LiveH5Info array.
     */
    private static volatile LiveH5Info[] _emptyArray;
    public static LiveH5Info[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LiveH5Info[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string eventType = 1;
    public String eventType;

    // optional string data = 2;
    public String data;

    /**
     * Delegates to clear().
     */
    public LiveH5Info() {
      clear();
    }

    /**
     * Resets both strings to empty and marks the cached size stale.
     */
    public LiveH5Info clear() {
      eventType = "";
      data = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Empty strings are skipped.
      if (!this.eventType.equals("")) {
        output.writeString(1, this.eventType);
      }
      if (!this.data.equals("")) {
        output.writeString(2, this.data);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // eventType "x" and data "{}" give 3 + 4 = 7 bytes.
      if (!this.eventType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.eventType);
      }
      if (!this.data.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.data);
      }
      return size;
    }

    @Override
    public LiveH5Info mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tags 10 and 18 are both length-delimited strings.
          case 10: {
            this.eventType = input.readString();
            break;
          }
          case 18: {
            this.data = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a byte array into a new instance.
     */
    public static LiveH5Info parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveH5Info(), data);
    }

    /**
     * Parses from an open stream into a new instance.
     */
    public static LiveH5Info parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LiveH5Info().mergeFrom(input);
    }
  }

    /**
     * uint32 count and totalCount plus a uint64 reward, fields 1 to 3.
     */
    public static final class SCGoldCoinMissionReward extends
            MessageNano {

        /**
         * Holds the one shared zero-length SCGoldCoinMissionReward array.
         */
        private static volatile SCGoldCoinMissionReward[] _emptyArray;

        /**
         * Returns that array, built under InternalNano.LAZY_INIT_LOCK the first time.
         */
        public static SCGoldCoinMissionReward[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGoldCoinMissionReward[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Fields 1 and 2 are uint32 held in ints; field 3 is uint64.
         */
        public int count;
        public int totalCount;
        public long reward;

        /**
         * Delegates to clear().
         */
        public SCGoldCoinMissionReward() {
            clear();
        }

        /**
         * Resets all three numbers and marks the cached size stale.
         */
        public SCGoldCoinMissionReward clear() {
            count = 0;
            totalCount = 0;
            reward = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // count 1, totalCount 5 and reward 200 give 2 + 2 + 3 = 7 bytes.
            if (count != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, count);
            }
            if (totalCount != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, totalCount);
            }
            if (reward != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, reward);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Same zero tests as the sizing method.
            if (count != 0) {
                output.writeUInt32(1, count);
            }
            if (totalCount != 0) {
                output.writeUInt32(2, totalCount);
            }
            if (reward != 0L) {
                output.writeUInt64(3, reward);
            }
            super.writeTo(output);
        }

        /**
         * Parses a byte array into a new instance.
         */
        public static SCGoldCoinMissionReward parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCGoldCoinMissionReward(), data);
        }

        /**
         * Parses from an open stream into a new instance.
         */
        public static SCGoldCoinMissionReward parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SCGoldCoinMissionReward().mergeFrom(input);
        }

        @Override
        public SCGoldCoinMissionReward mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 8, 16 and 24 are varint fields 1 to 3.
                    case 8: {
                        count = input.readUInt32();
                        break;
                    }
                    case 16: {
                        totalCount = input.readUInt32();
                        break;
                    }
                    case 24: {
                        reward = input.readUInt64();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Two uint32 counts, held by SCLiveGuideCard as its titleAnim sub-message at field 6.
     */
    public static final class GuideCardTitleAnim extends
            MessageNano {

        /**
         * Holds the one shared zero-length GuideCardTitleAnim array.
         */
        private static volatile GuideCardTitleAnim[] _emptyArray;

        public static GuideCardTitleAnim[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuideCardTitleAnim[0];
                    }
                }
            }
            return _emptyArray;
        }
        public int countStart;
        public int countEnd;

        /**
         * Delegates to clear().
         */
        public GuideCardTitleAnim() {
            clear();
        }

        /**
         * Resets both counts and marks the cached size stale.
         */
        public GuideCardTitleAnim clear() {
            countStart = 0;
            countEnd = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // countStart 0 and countEnd 10 give 2 bytes; the zero start is not written.
            if (countStart != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, countStart);
            }
            if (countEnd != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, countEnd);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Same zero tests as the sizing method.
            if (countStart != 0) {
                output.writeUInt32(1, countStart);
            }
            if (countEnd != 0) {
                output.writeUInt32(2, countEnd);
            }
            super.writeTo(output);
        }

        /**
         * Parses a byte array into a new instance.
         */
        public static GuideCardTitleAnim parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new GuideCardTitleAnim(), data);
        }

        /**
         * Parses from an open stream into a new instance.
         */
        public static GuideCardTitleAnim parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GuideCardTitleAnim().mergeFrom(input);
        }

        @Override
        public GuideCardTitleAnim mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 8 and 16 are varint fields 1 and 2.
                    case 8: {
                        countStart = input.readUInt32();
                        break;
                    }
                    case 16: {
                        countEnd = input.readUInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Guide card message with 24 fields: strings, uint64 values, bools, two repeated string lists
     * (17, 18), a GuideCardTitleAnim sub-message (6) and a repeated GuideCallback list (24).
     */
    public static final class SCLiveGuideCard extends
            MessageNano {

        /**
         * Holds the one shared zero-length SCLiveGuideCard array.
         */
        private static volatile SCLiveGuideCard[] _emptyArray;

        public static SCLiveGuideCard[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCLiveGuideCard[0];
                    }
                }
            }
            return _emptyArray;
        }
        public String bizId;
        public String cardId;
        public String areaBgUrl;
        public long priority;
        public String majorTitle;
        /**
         * Field 6; null until set or parsed.
         */
        public GuideCardTitleAnim titleAnim;
        public String subtitle;
        public String buttonText;
        public boolean enableShowLandscape;
        public String areaJumpUrl;
        public String btnJumpUrl;
        public long showDuration;
        public long delayDuration;
        public long scatteredDuration;
        public long invalidTimes;
        public String leftIconUrl;
        /**
         * areaBgColor (17) and btnBgColor (18) start as WireFormatNano.EMPTY_STRING_ARRAY, a
         * shared zero-length array.
         */
        public String[] areaBgColor;
        public String[] btnBgColor;
        public String btnTextColor;
        public String extraInfo;
        public boolean clickDismiss;
        public int frequency;
        public String minVersion;
        /**
         * Field 24; starts as GuideCallback.emptyArray().
         */
        public GuideCallback[] callback;

        /**
         * Delegates to clear(), so every string starts empty and every array empty.
         */
        public SCLiveGuideCard() {
            clear();
        }

        /**
         * Strings go to "", numbers to 0, the title animation to null and all three arrays to
         * shared empty arrays, so the serialization loops never see null.
         */
        public SCLiveGuideCard clear() {
            bizId = "";
            cardId = "";
            areaBgUrl = "";
            priority = 0L;
            majorTitle = "";
            titleAnim = null;
            subtitle = "";
            buttonText = "";
            enableShowLandscape = false;
            areaJumpUrl = "";
            btnJumpUrl = "";
            showDuration = 0L;
            delayDuration = 0L;
            scatteredDuration = 0L;
            invalidTimes = 0L;
            leftIconUrl = "";
            areaBgColor = WireFormatNano.EMPTY_STRING_ARRAY;
            btnBgColor = WireFormatNano.EMPTY_STRING_ARRAY;
            btnTextColor = "";
            extraInfo = "";
            clickDismiss = false;
            frequency = 0;
            minVersion = "";
            callback = GuideCallback.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Fields 1 to 15 have one-byte tags; each non-default one is counted with its own
            // size.
            if (!bizId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, bizId);
            }
            if (!cardId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, cardId);
            }
            if (!areaBgUrl.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, areaBgUrl);
            }
            if (priority != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(4, priority);
            }
            if (!majorTitle.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, majorTitle);
            }
            // A set titleAnim adds its nested size plus 2 bytes even when all its counts are 0.
            if (titleAnim != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, titleAnim);
            }
            if (!subtitle.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, subtitle);
            }
            if (!buttonText.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(8, buttonText);
            }
            if (enableShowLandscape) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(9, enableShowLandscape);
            }
            if (!areaJumpUrl.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, areaJumpUrl);
            }
            if (!btnJumpUrl.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, btnJumpUrl);
            }
            if (showDuration != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(12, showDuration);
            }
            if (delayDuration != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(13, delayDuration);
            }
            if (scatteredDuration != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(14, scatteredDuration);
            }
            if (invalidTimes != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(15, invalidTimes);
            }
            // Field 16 is the first whose tag needs two bytes: (16 << 3) | 2 = 130, at least 128;
            // computeStringSize includes that.
            if (!leftIconUrl.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(16, leftIconUrl);
            }
            // Repeated strings are sized as the sum of each element's length-prefixed body plus
            // two tag bytes per non-null element, since tag 138 needs a two-byte varint; {"#fff",
            // "#000"} gives 5 + 5 + 2 × 2 = 14.
            if (areaBgColor != null && areaBgColor.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < areaBgColor.length; i++) {
                    String element = areaBgColor[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }
            // Field 18 uses tag 146, also two bytes per element.
            if (btnBgColor != null && btnBgColor.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < btnBgColor.length; i++) {
                    String element = btnBgColor[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }
            if (!btnTextColor.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(19, btnTextColor);
            }
            if (!extraInfo.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(20, extraInfo);
            }
            if (clickDismiss) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(21, clickDismiss);
            }
            if (frequency != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(22, frequency);
            }
            if (!minVersion.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(23, minVersion);
            }
            // computeMessageSize already includes the two-byte tag for field 24.
            if (callback != null && callback.length > 0) {
                for (int i = 0; i < callback.length; i++) {
                    GuideCallback element = callback[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(24, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written in field order with the same skip tests as the sizing method.
            if (!bizId.equals("")) {
                output.writeString(1, bizId);
            }
            if (!cardId.equals("")) {
                output.writeString(2, cardId);
            }
            if (!areaBgUrl.equals("")) {
                output.writeString(3, areaBgUrl);
            }
            if (priority != 0L) {
                output.writeUInt64(4, priority);
            }
            if (!majorTitle.equals("")) {
                output.writeString(5, majorTitle);
            }
            if (titleAnim != null) {
                output.writeMessage(6, titleAnim);
            }
            if (!subtitle.equals("")) {
                output.writeString(7, subtitle);
            }
            if (!buttonText.equals("")) {
                output.writeString(8, buttonText);
            }
            if (enableShowLandscape) {
                output.writeBool(9, enableShowLandscape);
            }
            if (!areaJumpUrl.equals("")) {
                output.writeString(10, areaJumpUrl);
            }
            if (!btnJumpUrl.equals("")) {
                output.writeString(11, btnJumpUrl);
            }
            if (showDuration != 0L) {
                output.writeUInt64(12, showDuration);
            }
            if (delayDuration != 0L) {
                output.writeUInt64(13, delayDuration);
            }
            if (scatteredDuration != 0L) {
                output.writeUInt64(14, scatteredDuration);
            }
            if (invalidTimes != 0L) {
                output.writeUInt64(15, invalidTimes);
            }
            if (!leftIconUrl.equals("")) {
                output.writeString(16, leftIconUrl);
            }
            // Each non-null string is its own field-17 record; nulls are skipped, matching the
            // count used in sizing.
            if (areaBgColor != null && areaBgColor.length > 0) {
                for (int i = 0; i < areaBgColor.length; i++) {
                    String element = areaBgColor[i];
                    if (element != null) {
                        output.writeString(17, element);
                    }
                }
            }
            if (btnBgColor != null && btnBgColor.length > 0) {
                for (int i = 0; i < btnBgColor.length; i++) {
                    String element = btnBgColor[i];
                    if (element != null) {
                        output.writeString(18, element);
                    }
                }
            }
            if (!btnTextColor.equals("")) {
                output.writeString(19, btnTextColor);
            }
            if (!extraInfo.equals("")) {
                output.writeString(20, extraInfo);
            }
            if (clickDismiss) {
                output.writeBool(21, clickDismiss);
            }
            if (frequency != 0) {
                output.writeUInt32(22, frequency);
            }
            if (!minVersion.equals("")) {
                output.writeString(23, minVersion);
            }
            // Each non-null callback is written as a separate field-24 message.
            if (callback != null && callback.length > 0) {
                for (int i = 0; i < callback.length; i++) {
                    GuideCallback element = callback[i];
                    if (element != null) {
                        output.writeMessage(24, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static SCLiveGuideCard parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // Parses a byte array into a new card.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCLiveGuideCard(), data);
        }

        public static SCLiveGuideCard parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Parses from an open stream into a new card.
            return new SCLiveGuideCard().mergeFrom(input);
        }

        @Override
        public SCLiveGuideCard mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        bizId = input.readString();
                        break;
                    }
                    case 18: {
                        cardId = input.readString();
                        break;
                    }
                    case 26: {
                        areaBgUrl = input.readString();
                        break;
                    }
                    case 32: {
                        priority = input.readUInt64();
                        break;
                    }
                    case 42: {
                        majorTitle = input.readString();
                        break;
                    }
                    case 50: {
                        // Tag 50 (field 6): the title animation is created on first sight and
                        // merged into on repeats.
                        if (titleAnim == null) {
                            titleAnim = new GuideCardTitleAnim();
                        }
                        input.readMessage(titleAnim);
                        break;
                    }
                    case 58: {
                        subtitle = input.readString();
                        break;
                    }
                    case 66: {
                        buttonText = input.readString();
                        break;
                    }
                    case 72: {
                        enableShowLandscape = input.readBool();
                        break;
                    }
                    case 82: {
                        areaJumpUrl = input.readString();
                        break;
                    }
                    case 90: {
                        btnJumpUrl = input.readString();
                        break;
                    }
                    case 96: {
                        showDuration = input.readUInt64();
                        break;
                    }
                    case 104: {
                        delayDuration = input.readUInt64();
                        break;
                    }
                    case 112: {
                        scatteredDuration = input.readUInt64();
                        break;
                    }
                    case 120: {
                        invalidTimes = input.readUInt64();
                        break;
                    }
                    // Tags from 130 up are two-byte varints on the wire, but readTag returns them
                    // as plain ints, so the switch matches them like any other.
                    case 130: {
                        leftIconUrl = input.readString();
                        break;
                    }
                    case 138: {
                        // Counts the run of consecutive tag-138 records and appends after strings
                        // already held; two held plus a run of three gives a 5-element array.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 138);
                        int i = areaBgColor == null ? 0 : areaBgColor.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(areaBgColor, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last string is read without taking the next tag, which the outer
                        // loop reads.
                        newArray[i] = input.readString();
                        areaBgColor = newArray;
                        break;
                    }
                    case 146: {
                        // Field 18 runs are handled the same way under tag 146.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 146);
                        int i = btnBgColor == null ? 0 : btnBgColor.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(btnBgColor, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        btnBgColor = newArray;
                        break;
                    }
                    case 154: {
                        btnTextColor = input.readString();
                        break;
                    }
                    case 162: {
                        extraInfo = input.readString();
                        break;
                    }
                    // Tag 168 = (21 << 3) | 0, a varint bool.
                    case 168: {
                        clickDismiss = input.readBool();
                        break;
                    }
                    // Tag 176 = (22 << 3) | 0, a uint32.
                    case 176: {
                        frequency = input.readUInt32();
                        break;
                    }
                    case 186: {
                        minVersion = input.readString();
                        break;
                    }
                    case 194: {
                        // GuideCallback records under tag 194 (field 24) are read as a run, each
                        // into a new instance, and appended.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 194);
                        int i = callback == null ? 0 : callback.length;
                        GuideCallback[] newArray = new GuideCallback[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(callback, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GuideCallback();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new GuideCallback();
                        input.readMessage(newArray[i]);
                        callback = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Callback entry: an int32 action type accepted on parse as 0, 1 or 2 (the GuideActionType
     * values), a bool and a string parameter.
     */
    final class GuideCallback extends MessageNano {
        private static volatile GuideCallback[] _emptyArray;
        /**
         * Field 1, int32; 0 is not written.
         */
        public int actionType;
        // 是否进行回调
        public boolean callback;
        // 回调参数
        public String callbackParam;

        /**
         * Returns the shared zero-length GuideCallback array, used by SCLiveGuideCard as its
         * callback default.
         */
        public static GuideCallback[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuideCallback[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear().
         */
        public GuideCallback() {
            clear();
        }
        /**
         * Parses a byte array into a new callback entry.
         */
        public static GuideCallback parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GuideCallback(), data);
        }


        /**
         * Resets all three fields and marks the cached size stale.
         */
        public GuideCallback clear() {
            actionType = 0;
            callback = false;
            callbackParam = "";
            cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Fields are copied into locals before testing, which gives the same result as testing
            // the fields directly.
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, actionTypeValue);
            }
            boolean callbackValue = this.callback;
            if (callbackValue) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(2, callbackValue);
            }
            // The string field is folded into the return expression; callbackParam "x" adds 1 + 1
            // + 1 = 3 bytes.
            return !this.callbackParam.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.callbackParam) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Same order and tests as the sizing method: fields 1, 2, then 3.
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                codedOutputByteBufferNano.writeInt32(1, actionTypeValue);
            }
            boolean callbackValue = this.callback;
            if (callbackValue) {
                codedOutputByteBufferNano.writeBool(2, callbackValue);
            }
            if (!this.callbackParam.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.callbackParam);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Parses from an open stream into a new callback entry.
         */
        public static GuideCallback parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GuideCallback().mergeFrom(codedInputByteBufferNano);
        }

        @Override
        public GuideCallback mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // An if-chain replaces the usual switch: tags 8 and 16 are handled first, any tag
                // other than 26 goes to parseUnknownField, and only tag 26 reaches the final else
                // that reads callbackParam.
                if (readTag == 8) {
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    // Action types other than 0, 1 and 2 are consumed and ignored, leaving the
                    // earlier value.
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                        this.actionType = readInt32;
                    }
                } else if (readTag == 16) {
                    this.callback = codedInputByteBufferNano.readBool();
                } else if (readTag != 26) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.callbackParam = codedInputByteBufferNano.readString();
                }
            }
        }
    }


    /**
     * Comment-area notice with 17 fields, including two doubles, two range-checked int32 enums and
     * an optional CnfActionParam sub-message.
     */
    final class CommentNoticeFeed extends MessageNano {
        private static volatile CommentNoticeFeed[] _emptyArray;
        /**
         * Fields are declared alphabetically, not in field-number order; clear() and the wire
         * methods use numbers 1 to 17.
         */
        public CnfActionParam actionParam;
        public int actionType;
        public String broadcastSource;
        public int buttonType;
        public String content;
        public String extra;
        public String extraBtn;
        public String fontColor;
        /**
         * Field 11, a double written as 8 fixed bytes.
         */
        public double h5ViewHeightRatio;
        /**
         * Field 9, also a fixed 8-byte double.
         */
        public double halfH5ViewHeight;
        public String iconUrl;
        public String id;
        public String routerUrl;
        public long sortRank;
        public long time;
        public String url;
        public boolean useHalfH5;

        /**
         * Returns the shared zero-length CommentNoticeFeed array.
         */
        public static CommentNoticeFeed[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommentNoticeFeed[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear().
         */
        public CommentNoticeFeed() {
            clear();
        }

        /**
         * Parses a byte array into a new notice.
         */
        public static CommentNoticeFeed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommentNoticeFeed(), data);
        }

        public CommentNoticeFeed clear() {
            // Resets fields in wire-number order and marks the cached size stale.
            this.id = "";
            this.time = 0;
            this.content = "";
            this.fontColor = "";
            this.sortRank = 0;
            this.iconUrl = "";
            this.url = "";
            this.useHalfH5 = false;
            this.halfH5ViewHeight = 0.0;
            this.extra = "";
            this.h5ViewHeightRatio = 0.0;
            this.broadcastSource = "";
            this.buttonType = 0;
            this.actionType = 0;
            this.actionParam = null;
            this.routerUrl = "";
            this.extraBtn = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.id.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            // time is uint64; values are sized as unsigned varints.
            long timeValue = this.time;
            if (timeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, timeValue);
            }
            if (!this.content.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (!this.fontColor.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.fontColor);
            }
            long sortRankValue = this.sortRank;
            if (sortRankValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(5, sortRankValue);
            }
            if (!this.iconUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.iconUrl);
            }
            if (!this.url.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.url);
            }
            boolean useHalfH5Value = this.useHalfH5;
            if (useHalfH5Value) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(8, useHalfH5Value);
            }
            // The bits comparison means -0.0 (different bits from 0.0) and NaN are written and
            // only positive zero is skipped; each double costs 9 bytes, tag 73 plus 8.
            if (Double.doubleToLongBits(this.halfH5ViewHeight) != Double.doubleToLongBits(0.0)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(9, this.halfH5ViewHeight);
            }
            if (!this.extra.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
            }
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(11, this.h5ViewHeightRatio);
            }
            if (!this.broadcastSource.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.broadcastSource);
            }
            // buttonType and actionType are int32; a negative value a caller assigns would take 10
            // bytes plus the tag.
            int buttonTypeValue = this.buttonType;
            if (buttonTypeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(13, buttonTypeValue);
            }
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(14, actionTypeValue);
            }
            CnfActionParam actionParamValue = this.actionParam;
            // A set actionParam adds its nested size even if all its fields are defaults.
            if (actionParamValue != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(15, actionParamValue);
            }
            if (!this.routerUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(16, this.routerUrl);
            }
            // Field 17's tag is 138, two bytes, which computeStringSize accounts for.
            return !this.extraBtn.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(17, this.extraBtn) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same field order and skip tests as the sizing method.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            long timeValue = this.time;
            if (timeValue != 0) {
                output.writeUInt64(2, timeValue);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (!this.fontColor.equals("")) {
                output.writeString(4, this.fontColor);
            }
            long sortRankValue = this.sortRank;
            if (sortRankValue != 0) {
                output.writeUInt64(5, sortRankValue);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(6, this.iconUrl);
            }
            if (!this.url.equals("")) {
                output.writeString(7, this.url);
            }
            boolean useHalfH5Value = this.useHalfH5;
            if (useHalfH5Value) {
                output.writeBool(8, useHalfH5Value);
            }
            // Uses the same bit test, so -0.0 is written and read back as -0.0.
            if (Double.doubleToLongBits(this.halfH5ViewHeight) != Double.doubleToLongBits(0.0)) {
                output.writeDouble(9, this.halfH5ViewHeight);
            }
            if (!this.extra.equals("")) {
                output.writeString(10, this.extra);
            }
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0)) {
                output.writeDouble(11, this.h5ViewHeightRatio);
            }
            if (!this.broadcastSource.equals("")) {
                output.writeString(12, this.broadcastSource);
            }
            int buttonTypeValue = this.buttonType;
            if (buttonTypeValue != 0) {
                output.writeInt32(13, buttonTypeValue);
            }
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                output.writeInt32(14, actionTypeValue);
            }
            CnfActionParam actionParamValue = this.actionParam;
            if (actionParamValue != null) {
                output.writeMessage(15, actionParamValue);
            }
            if (!this.routerUrl.equals("")) {
                output.writeString(16, this.routerUrl);
            }
            if (!this.extraBtn.equals("")) {
                output.writeString(17, this.extraBtn);
            }
            super.writeTo(output);
        }

        /**
         * Parses from an open stream into a new notice.
         */
        public static CommentNoticeFeed parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommentNoticeFeed().mergeFrom(input);
        }

        @Override
        public CommentNoticeFeed mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.time = input.readUInt64();
                        break;
                    case 26:
                        this.content = input.readString();
                        break;
                    case 34:
                        this.fontColor = input.readString();
                        break;
                    case 40:
                        this.sortRank = input.readUInt64();
                        break;
                    case 50:
                        this.iconUrl = input.readString();
                        break;
                    case 58:
                        this.url = input.readString();
                        break;
                    case 64:
                        this.useHalfH5 = input.readBool();
                        break;
                    // Tag 73 = (9 << 3) | 1: wire type 1 is a fixed 64-bit value, read as a
                    // double.
                    case 73:
                        this.halfH5ViewHeight = input.readDouble();
                        break;
                    case 82:
                        this.extra = input.readString();
                        break;
                    // Tag 89 = (11 << 3) | 1, the other double.
                    case 89:
                        this.h5ViewHeightRatio = input.readDouble();
                        break;
                    case 98:
                        this.broadcastSource = input.readString();
                        break;
                    case 104: {
                        // buttonType accepts only 0, 1 or 2, the CommentNoticeFeedButtonType
                        // values; other numbers are dropped.
                        int readInt32 = input.readInt32();
                        if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                            this.buttonType = readInt32;
                        }
                        break;
                    }
                    case 112: {
                        int readInt32 = input.readInt32();
                        // only known action types 0..14 are accepted
                        if (readInt32 >= 0 && readInt32 <= 14) {
                            // A rejected value leaves actionType as before, 0 on a fresh instance.
                            this.actionType = readInt32;
                        }
                        break;
                    }
                    case 122:
                        // Tag 122 = field 15: parameters merge into one lazily created
                        // CnfActionParam.
                        if (this.actionParam == null) {
                            this.actionParam = new CnfActionParam();
                        }
                        input.readMessage(this.actionParam);
                        break;
                    // Tags 130 and 138 are fields 16 and 17, with two-byte tags.
                    case 130:
                        this.routerUrl = input.readString();
                        break;
                    case 138:
                        this.extraBtn = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }


    /**
     * Action parameters: a button text string, uint64 gift id, count and target user id, and a
     * uint32 tab id.
     */
    public static final class CnfActionParam extends MessageNano {
        private static volatile CnfActionParam[] _emptyArray;
        public String buttonText;
        public long giftCount;
        public long giftId;
        public int giftTabId;
        public long targetUserId;

        /**
         * Returns the shared zero-length CnfActionParam array.
         */
        public static CnfActionParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CnfActionParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear().
         */
        public CnfActionParam() {
            clear();
        }


        /**
         * Parses a byte array into new parameters.
         */
        public static CnfActionParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CnfActionParam(), data);
        }


        public CnfActionParam clear() {
            // Resets all five fields and marks the cached size stale.
            this.buttonText = "";
            this.giftId = 0;
            this.giftCount = 0;
            this.giftTabId = 0;
            this.targetUserId = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // buttonText "Go" adds 4 bytes; giftId 1 adds 2.
            if (!this.buttonText.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.buttonText);
            }
            long giftIdValue = this.giftId;
            if (giftIdValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, giftIdValue);
            }
            long giftCountValue = this.giftCount;
            if (giftCountValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(3, giftCountValue);
            }
            int giftTabIdValue = this.giftTabId;
            if (giftTabIdValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, giftTabIdValue);
            }
            long targetUserIdValue = this.targetUserId;
            // The last field is folded into the return; targetUserId 0 adds nothing.
            return targetUserIdValue != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(5, targetUserIdValue) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order with matching zero tests.
            if (!this.buttonText.equals("")) {
                output.writeString(1, this.buttonText);
            }
            long giftIdValue = this.giftId;
            if (giftIdValue != 0) {
                output.writeUInt64(2, giftIdValue);
            }
            long giftCountValue = this.giftCount;
            if (giftCountValue != 0) {
                output.writeUInt64(3, giftCountValue);
            }
            int giftTabIdValue = this.giftTabId;
            if (giftTabIdValue != 0) {
                output.writeUInt32(4, giftTabIdValue);
            }
            long targetUserIdValue = this.targetUserId;
            if (targetUserIdValue != 0) {
                output.writeUInt64(5, targetUserIdValue);
            }
            super.writeTo(output);
        }

        /**
         * Parses from an open stream into new parameters.
         */
        public static CnfActionParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CnfActionParam().mergeFrom(input);
        }

        @Override
        public CnfActionParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Same if-chain layout as GuideCallback.mergeFrom: the last known tag, 40, is
                // handled by the final else, and anything not 10, 16, 24, 32 or 40 is skipped.
                if (readTag == 10) {
                    this.buttonText = input.readString();
                } else if (readTag == 16) {
                    this.giftId = input.readUInt64();
                } else if (readTag == 24) {
                    this.giftCount = input.readUInt64();
                } else if (readTag == 32) {
                    this.giftTabId = input.readUInt32();
                } else if (readTag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                } else {
                    this.targetUserId = input.readUInt64();
                }
            }
        }
    }

    /**
     * Tail section of SCTopBroadcast: strings, a uint32 width and two repeated string lists at
     * fields 5 and 7.
     */
    final class BroadcastTailConfig extends MessageNano {
        private static volatile BroadcastTailConfig[] _emptyArray;
        public String resourceId;
        public String buttonText;
        public String buttonTextColor;
        public int buttonMaxWidth;
        public String[] buttonBgColors;
        public String tailDecoratePicUrl;
        public String[] buttonBorderColors;

        /**
         * Returns the shared zero-length BroadcastTailConfig array.
         */
        public static BroadcastTailConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastTailConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear(), so both lists start as the shared empty string array.
         */
        public BroadcastTailConfig() {
            clear();
        }

        /**
         * Resets all fields; the lists become WireFormatNano.EMPTY_STRING_ARRAY, not null.
         */
        public BroadcastTailConfig clear() {
            resourceId = "";
            buttonText = "";
            buttonTextColor = "";
            buttonMaxWidth = 0;
            buttonBgColors = WireFormatNano.EMPTY_STRING_ARRAY;
            tailDecoratePicUrl = "";
            buttonBorderColors = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written in field order; the two lists fall at positions 5 and 7.
            if (!this.resourceId.equals("")) {
                output.writeString(1, this.resourceId);
            }
            if (!this.buttonText.equals("")) {
                output.writeString(2, this.buttonText);
            }
            if (!this.buttonTextColor.equals("")) {
                output.writeString(3, this.buttonTextColor);
            }
            if (this.buttonMaxWidth != 0) {
                output.writeUInt32(4, this.buttonMaxWidth);
            }
            // Each non-null string is a separate field-5 record; null slots are skipped.
            if (this.buttonBgColors != null && this.buttonBgColors.length > 0) {
                for (int i = 0; i < this.buttonBgColors.length; i++) {
                    String element = this.buttonBgColors[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                }
            }
            if (!this.tailDecoratePicUrl.equals("")) {
                output.writeString(6, this.tailDecoratePicUrl);
            }
            if (this.buttonBorderColors != null && this.buttonBorderColors.length > 0) {
                for (int i = 0; i < this.buttonBorderColors.length; i++) {
                    String element = this.buttonBorderColors[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.resourceId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.resourceId);
            }
            if (!this.buttonText.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.buttonText);
            }
            if (!this.buttonTextColor.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.buttonTextColor);
            }
            if (this.buttonMaxWidth != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, this.buttonMaxWidth);
            }
            // Tags 42 and 58 are below 128, so each element costs one tag byte, hence 1 *
            // dataCount; {"red"} gives 4 + 1 = 5 bytes.
            if (this.buttonBgColors != null && this.buttonBgColors.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.buttonBgColors.length; i++) {
                    String element = this.buttonBgColors[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (!this.tailDecoratePicUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.tailDecoratePicUrl);
            }
            // Same per-element sizing for field 7.
            if (this.buttonBorderColors != null && this.buttonBorderColors.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.buttonBorderColors.length; i++) {
                    String element = this.buttonBorderColors[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public BroadcastTailConfig mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // Switch ends with default; the list cases read runs like other repeated fields.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.resourceId = input.readString();
                        break;
                    case 18:
                        this.buttonText = input.readString();
                        break;
                    case 26:
                        this.buttonTextColor = input.readString();
                        break;
                    case 32:
                        this.buttonMaxWidth = input.readUInt32();
                        break;
                    case 42: {
                        // Counts the run of tag-42 records and appends after existing colours.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.buttonBgColors == null ? 0 : this.buttonBgColors.length;
                        int newSize = i + arrayLength;
                        String[] newArray = new String[newSize];
                        if (i != 0) {
                            System.arraycopy(this.buttonBgColors, 0, newArray, 0, i);
                        }
                        // All but the last string are followed by readTag; the last leaves its
                        // successor's tag for the loop.
                        for (; i < newSize - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.buttonBgColors = newArray;
                        break;
                    }
                    case 50:
                        this.tailDecoratePicUrl = input.readString();
                        break;
                    case 58: {
                        // Same run handling for tag 58, field 7.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 58);
                        int i = this.buttonBorderColors == null ? 0 : this.buttonBorderColors.length;
                        int newSize = i + arrayLength;
                        String[] newArray = new String[newSize];
                        if (i != 0) {
                            System.arraycopy(this.buttonBorderColors, 0, newArray, 0, i);
                        }
                        for (; i < newSize - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.buttonBorderColors = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BroadcastTailConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new tail config.
            return MessageNano.mergeFrom(new BroadcastTailConfig(), data);
        }

        public static BroadcastTailConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new tail config.
            return new BroadcastTailConfig().mergeFrom(input);
        }
    }

    /**
     * Placeholder entry in BroadcastContentConfig: two strings and three uint64 values.
     */
    final class BroadcastPlaceholder extends MessageNano {
        private static volatile BroadcastPlaceholder[] _emptyArray;
        public String placeholder;
        public String placeholderColor;
        public long placeholderSize;
        public long placeholderWeight;
        public long placeholderLenLimit;

        /**
         * Returns the shared zero-length BroadcastPlaceholder array, the default for
         * BroadcastContentConfig.placeholders.
         */
        public static BroadcastPlaceholder[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastPlaceholder[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear().
         */
        public BroadcastPlaceholder() {
            clear();
        }

        /**
         * Resets all five fields and marks the cached size stale.
         */
        public BroadcastPlaceholder clear() {
            placeholder = "";
            placeholderColor = "";
            placeholderSize = 0L;
            placeholderWeight = 0L;
            placeholderLenLimit = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written in field order, zero and empty values skipped.
            if (!this.placeholder.equals("")) {
                output.writeString(1, this.placeholder);
            }
            if (!this.placeholderColor.equals("")) {
                output.writeString(2, this.placeholderColor);
            }
            if (this.placeholderSize != 0L) {
                output.writeUInt64(3, this.placeholderSize);
            }
            if (this.placeholderWeight != 0L) {
                output.writeUInt64(4, this.placeholderWeight);
            }
            if (this.placeholderLenLimit != 0L) {
                output.writeUInt64(5, this.placeholderLenLimit);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // placeholder "{n}" and placeholderSize 14 give 5 + 2 = 7 bytes.
            if (!this.placeholder.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.placeholder);
            }
            if (!this.placeholderColor.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.placeholderColor);
            }
            if (this.placeholderSize != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(3, this.placeholderSize);
            }
            if (this.placeholderWeight != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.placeholderWeight);
            }
            if (this.placeholderLenLimit != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(5, this.placeholderLenLimit);
            }
            return size;
        }

        @Override
        public BroadcastPlaceholder mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10 and 18 are strings; 24, 32 and 40 are varints.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.placeholder = input.readString();
                        break;
                    case 18:
                        this.placeholderColor = input.readString();
                        break;
                    case 24:
                        this.placeholderSize = input.readUInt64();
                        break;
                    case 32:
                        this.placeholderWeight = input.readUInt64();
                        break;
                    case 40:
                        this.placeholderLenLimit = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BroadcastPlaceholder parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new placeholder.
            return MessageNano.mergeFrom(new BroadcastPlaceholder(), data);
        }

        public static BroadcastPlaceholder parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new placeholder.
            return new BroadcastPlaceholder().mergeFrom(input);
        }
    }

    /**
     * Content section of SCTopBroadcast: text, a colour string and a repeated BroadcastPlaceholder
     * list at field 3.
     */
    final class BroadcastContentConfig extends MessageNano {
        private static volatile BroadcastContentConfig[] _emptyArray;
        public String text;
        public String textColor;
        public BroadcastPlaceholder[] placeholders;

        /**
         * Returns the shared zero-length BroadcastContentConfig array.
         */
        public static BroadcastContentConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastContentConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear().
         */
        public BroadcastContentConfig() {
            clear();
        }

        public BroadcastContentConfig clear() {
            text = "";
            textColor = "";
            // Placeholders start as the shared empty array so the loops skip them.
            placeholders = BroadcastPlaceholder.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Strings first, then each non-null placeholder as its own field-3 message.
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (!this.textColor.equals("")) {
                output.writeString(2, this.textColor);
            }
            if (this.placeholders != null && this.placeholders.length > 0) {
                for (int i = 0; i < this.placeholders.length; i++) {
                    BroadcastPlaceholder element = this.placeholders[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each placeholder is sized as tag, length prefix and its own body.
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.text);
            }
            if (!this.textColor.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.textColor);
            }
            if (this.placeholders != null && this.placeholders.length > 0) {
                for (int i = 0; i < this.placeholders.length; i++) {
                    BroadcastPlaceholder element = this.placeholders[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BroadcastContentConfig mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.text = input.readString();
                        break;
                    case 18:
                        this.textColor = input.readString();
                        break;
                    case 26: {
                        // Runs of tag-26 records are counted and appended, each parsed into a new
                        // BroadcastPlaceholder.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.placeholders == null ? 0 : this.placeholders.length;
                        int newSize = i + arrayLength;
                        BroadcastPlaceholder[] newArray = new BroadcastPlaceholder[newSize];
                        if (i != 0) {
                            System.arraycopy(this.placeholders, 0, newArray, 0, i);
                        }
                        for (; i < newSize - 1; i++) {
                            newArray[i] = new BroadcastPlaceholder();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BroadcastPlaceholder();
                        input.readMessage(newArray[i]);
                        this.placeholders = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BroadcastContentConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new content config.
            return MessageNano.mergeFrom(new BroadcastContentConfig(), data);
        }

        public static BroadcastContentConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new content config.
            return new BroadcastContentConfig().mergeFrom(input);
        }
    }

    /**
     * Head section of SCTopBroadcast: a repeated Group list in field 1 plus text, four uint32
     * dimensions and two strings.
     */
    final class BroadcastHeadConfig extends MessageNano {
        private static volatile BroadcastHeadConfig[] _emptyArray;
        public String avatarUrl;
        public String headDecoratePicUrl;
        public int iconHeight;
        public int iconRadius;
        public String iconText;
        public int iconTextLeftMargin;
        /**
         * Holds Group messages as repeated field 1; starts as Group.emptyArray().
         */
        public Group[] iconUrl;
        public int iconWidth;

        /**
         * Delegates to clear().
         */
        public BroadcastHeadConfig() {
            clear();
        }

        /**
         * Returns the shared zero-length BroadcastHeadConfig array.
         */
        public static BroadcastHeadConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastHeadConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses a byte array into a new head config.
         */
        public static BroadcastHeadConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastHeadConfig(), data);
        }

        public BroadcastHeadConfig clear() {
            // Resets fields in wire order and marks the cached size stale.
            this.iconUrl = Group.emptyArray();
            this.iconText = "";
            this.iconTextLeftMargin = 0;
            this.iconWidth = 0;
            this.iconHeight = 0;
            this.iconRadius = 0;
            this.headDecoratePicUrl = "";
            this.avatarUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // The array is re-read through this.iconUrl on each pass, which is the same as an
            // indexed for loop over the field; null entries are skipped.
            Group[] iconUrls = this.iconUrl;
            if (iconUrls != null && iconUrls.length > 0) {
                int i = 0;
                while (true) {
                    Group[] currentIconUrls = this.iconUrl;
                    if (i >= currentIconUrls.length) {
                        break;
                    }
                    Group group = currentIconUrls[i];
                    if (group != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, group);
                    }
                    i++;
                }
            }
            if (!this.iconText.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.iconText);
            }
            // The four uint32 fields 3 to 6 each add tag plus varint when non-zero.
            int iconTextLeftMargin = this.iconTextLeftMargin;
            if (iconTextLeftMargin != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, iconTextLeftMargin);
            }
            int iconWidth = this.iconWidth;
            if (iconWidth != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, iconWidth);
            }
            int iconHeight = this.iconHeight;
            if (iconHeight != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, iconHeight);
            }
            int iconRadius = this.iconRadius;
            if (iconRadius != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(6, iconRadius);
            }
            if (!this.headDecoratePicUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.headDecoratePicUrl);
            }
            // Field 8 is folded into the return expression.
            return !this.avatarUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(8, this.avatarUrl) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same loop and null skip as the sizing method.
            Group[] iconUrls = this.iconUrl;
            if (iconUrls != null && iconUrls.length > 0) {
                int i = 0;
                while (true) {
                    Group[] currentIconUrls = this.iconUrl;
                    if (i >= currentIconUrls.length) {
                        break;
                    }
                    Group group = currentIconUrls[i];
                    if (group != null) {
                        output.writeMessage(1, group);
                    }
                    i++;
                }
            }
            if (!this.iconText.equals("")) {
                output.writeString(2, this.iconText);
            }
            // Dimensions are written as uint32; 0 is left out.
            int iconTextLeftMargin = this.iconTextLeftMargin;
            if (iconTextLeftMargin != 0) {
                output.writeUInt32(3, iconTextLeftMargin);
            }
            int iconWidth = this.iconWidth;
            if (iconWidth != 0) {
                output.writeUInt32(4, iconWidth);
            }
            int iconHeight = this.iconHeight;
            if (iconHeight != 0) {
                output.writeUInt32(5, iconHeight);
            }
            int iconRadius = this.iconRadius;
            if (iconRadius != 0) {
                output.writeUInt32(6, iconRadius);
            }
            if (!this.headDecoratePicUrl.equals("")) {
                output.writeString(7, this.headDecoratePicUrl);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(8, this.avatarUrl);
            }
            super.writeTo(output);
        }

        @Override
        public BroadcastHeadConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 starts a run of Group records read like other repeated message fields and
                // appended after existing entries.
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    Group[] oldArray = this.iconUrl;
                    int length = oldArray == null ? 0 : oldArray.length;
                    Group[] newArray = new Group[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, length);
                    }
                    // Reads each Group, consuming the following tag for all but the last.
                    while (length < newArray.length - 1) {
                        newArray[length] = new Group();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new Group();
                    input.readMessage(newArray[length]);
                    this.iconUrl = newArray;
                } else if (tag == 18) {
                    this.iconText = input.readString();
                } else if (tag == 24) {
                    this.iconTextLeftMargin = input.readUInt32();
                } else if (tag == 32) {
                    this.iconWidth = input.readUInt32();
                } else if (tag == 40) {
                    this.iconHeight = input.readUInt32();
                } else if (tag == 48) {
                    this.iconRadius = input.readUInt32();
                } else if (tag == 58) {
                    this.headDecoratePicUrl = input.readString();
                } else if (tag != 66) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.avatarUrl = input.readString();
                }
            }
        }

        /**
         * Parses from an open stream into a new head config.
         */
        public static BroadcastHeadConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BroadcastHeadConfig().mergeFrom(input);
        }
    }

    /**
     * Top broadcast banner: 20 fields with int32 enums limited on parse, three config sub-messages
     * (head 10, content 11, tail 12), a double and a repeated string list at field 16.
     */
    final class SCTopBroadcast extends MessageNano {
        private static volatile SCTopBroadcast[] _emptyArray;
        /**
         * Fields are declared alphabetically; the wire methods follow field numbers 1 to 20.
         */
        public String backgroundResourceId;
        public int bannerDisplayType;
        public int beforeLeaveStayTime;
        public String[] borderColor;
        public String broadcastId;
        public String broadcastSource;
        public BroadcastContentConfig contentConfig;
        public String extra;
        public boolean flash;
        public long frequencyInterval;
        public double h5ViewHeightRatio;
        public int halfWebHeight;
        public BroadcastHeadConfig headConfig;
        public int lineType;
        public String link;
        public int priority;
        public BroadcastTailConfig tailConfig;
        public long targetAnchorId;
        public String targetLiveStreamId;
        public int type;

        /**
         * Delegates to clear().
         */
        public SCTopBroadcast() {
            clear();
        }

        /**
         * Returns the shared zero-length SCTopBroadcast array.
         */
        public static SCTopBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCTopBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses a byte array into a new broadcast.
         */
        public static SCTopBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCTopBroadcast(), data);
        }

        public SCTopBroadcast clear() {
            // Resets fields in wire order; borderColor becomes the shared empty string array.
            this.type = 0;
            this.link = "";
            this.priority = 0;
            this.broadcastId = "";
            this.broadcastSource = "";
            this.extra = "";
            this.targetAnchorId = 0;
            this.targetLiveStreamId = "";
            this.backgroundResourceId = "";
            this.headConfig = null;
            this.contentConfig = null;
            this.tailConfig = null;
            this.halfWebHeight = 0;
            this.h5ViewHeightRatio = 0.0d;
            this.lineType = 0;
            this.borderColor = WireFormatNano.EMPTY_STRING_ARRAY;
            this.beforeLeaveStayTime = 0;
            this.flash = false;
            this.bannerDisplayType = 0;
            this.frequencyInterval = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Locals shadow the same-named fields; each is a snapshot of this.x.
            int type = this.type;
            if (type != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!this.link.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.link);
            }
            int priority = this.priority;
            if (priority != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, priority);
            }
            if (!this.broadcastId.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.broadcastId);
            }
            if (!this.broadcastSource.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.broadcastSource);
            }
            if (!this.extra.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.extra);
            }
            long targetAnchorId = this.targetAnchorId;
            if (targetAnchorId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(7, targetAnchorId);
            }
            if (!this.targetLiveStreamId.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.targetLiveStreamId);
            }
            if (!this.backgroundResourceId.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.backgroundResourceId);
            }
            // Sub-configs are counted only when non-null.
            BroadcastHeadConfig broadcastHeadConfig = this.headConfig;
            if (broadcastHeadConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, broadcastHeadConfig);
            }
            BroadcastContentConfig broadcastContentConfig = this.contentConfig;
            if (broadcastContentConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(11, broadcastContentConfig);
            }
            BroadcastTailConfig broadcastTailConfig = this.tailConfig;
            if (broadcastTailConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(12, broadcastTailConfig);
            }
            int halfWebHeight = this.halfWebHeight;
            if (halfWebHeight != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(13, halfWebHeight);
            }
            // -0.0 and NaN have bits different from 0.0, so they are counted and written.
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0d)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(14, this.h5ViewHeightRatio);
            }
            int lineType = this.lineType;
            if (lineType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(15, lineType);
            }
            String[] borderColors = this.borderColor;
            // {"#111111"} adds 8 bytes of length-prefixed body plus 2 tag bytes = 10.
            if (borderColors != null && borderColors.length > 0) {
                int i = 0;
                int dataSize = 0;
                int count = 0;
                while (true) {
                    String[] currentBorderColors = this.borderColor;
                    if (i >= currentBorderColors.length) {
                        break;
                    }
                    String color = currentBorderColors[i];
                    if (color != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(color);
                    }
                    i++;
                }
                // field 16 uses a two-byte tag per element
                computeSerializedSize = computeSerializedSize + dataSize + (count * 2);
            }
            int beforeLeaveStayTime = this.beforeLeaveStayTime;
            if (beforeLeaveStayTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(17, beforeLeaveStayTime);
            }
            boolean flash = this.flash;
            if (flash) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(18, flash);
            }
            int bannerDisplayType = this.bannerDisplayType;
            if (bannerDisplayType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(19, bannerDisplayType);
            }
            long frequencyInterval = this.frequencyInterval;
            // frequencyInterval is the last field, tag 160, two bytes.
            return frequencyInterval != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(20, frequencyInterval) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and tests as the sizing method.
            int type = this.type;
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!this.link.equals("")) {
                output.writeString(2, this.link);
            }
            int priority = this.priority;
            if (priority != 0) {
                output.writeUInt32(3, priority);
            }
            if (!this.broadcastId.equals("")) {
                output.writeString(4, this.broadcastId);
            }
            if (!this.broadcastSource.equals("")) {
                output.writeString(5, this.broadcastSource);
            }
            if (!this.extra.equals("")) {
                output.writeString(6, this.extra);
            }
            long targetAnchorId = this.targetAnchorId;
            if (targetAnchorId != 0) {
                output.writeUInt64(7, targetAnchorId);
            }
            if (!this.targetLiveStreamId.equals("")) {
                output.writeString(8, this.targetLiveStreamId);
            }
            if (!this.backgroundResourceId.equals("")) {
                output.writeString(9, this.backgroundResourceId);
            }
            BroadcastHeadConfig broadcastHeadConfig = this.headConfig;
            if (broadcastHeadConfig != null) {
                output.writeMessage(10, broadcastHeadConfig);
            }
            BroadcastContentConfig broadcastContentConfig = this.contentConfig;
            if (broadcastContentConfig != null) {
                output.writeMessage(11, broadcastContentConfig);
            }
            BroadcastTailConfig broadcastTailConfig = this.tailConfig;
            if (broadcastTailConfig != null) {
                output.writeMessage(12, broadcastTailConfig);
            }
            int halfWebHeight = this.halfWebHeight;
            if (halfWebHeight != 0) {
                output.writeUInt32(13, halfWebHeight);
            }
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(14, this.h5ViewHeightRatio);
            }
            int lineType = this.lineType;
            if (lineType != 0) {
                output.writeInt32(15, lineType);
            }
            // Each non-null colour becomes a separate field-16 record with a two-byte tag.
            String[] borderColors = this.borderColor;
            if (borderColors != null && borderColors.length > 0) {
                int i = 0;
                while (true) {
                    String[] currentBorderColors = this.borderColor;
                    if (i >= currentBorderColors.length) {
                        break;
                    }
                    String color = currentBorderColors[i];
                    if (color != null) {
                        output.writeString(16, color);
                    }
                    i++;
                }
            }
            int beforeLeaveStayTime = this.beforeLeaveStayTime;
            if (beforeLeaveStayTime != 0) {
                output.writeUInt32(17, beforeLeaveStayTime);
            }
            boolean flash = this.flash;
            if (flash) {
                output.writeBool(18, flash);
            }
            int bannerDisplayType = this.bannerDisplayType;
            if (bannerDisplayType != 0) {
                output.writeInt32(19, bannerDisplayType);
            }
            long frequencyInterval = this.frequencyInterval;
            if (frequencyInterval != 0) {
                output.writeUInt64(20, frequencyInterval);
            }
            super.writeTo(output);
        }

        @Override
        public SCTopBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        // type accepts 0 to 3, the same range the ActionType constants cover;
                        // other values are dropped.
                        int value = input.readInt32();
                        if (value == 0 || value == 1 || value == 2 || value == 3) {
                            this.type = value;
                        }
                        break;
                    case 18:
                        this.link = input.readString();
                        break;
                    case 24:
                        this.priority = input.readUInt32();
                        break;
                    case 34:
                        this.broadcastId = input.readString();
                        break;
                    case 42:
                        this.broadcastSource = input.readString();
                        break;
                    case 50:
                        this.extra = input.readString();
                        break;
                    case 56:
                        this.targetAnchorId = input.readUInt64();
                        break;
                    case 66:
                        this.targetLiveStreamId = input.readString();
                        break;
                    case 74:
                        this.backgroundResourceId = input.readString();
                        break;
                    case 82:
                        // Each sub-config is created on first sight and merged into on repeats.
                        if (this.headConfig == null) {
                            this.headConfig = new BroadcastHeadConfig();
                        }
                        input.readMessage(this.headConfig);
                        break;
                    case 90:
                        if (this.contentConfig == null) {
                            this.contentConfig = new BroadcastContentConfig();
                        }
                        input.readMessage(this.contentConfig);
                        break;
                    case 98:
                        if (this.tailConfig == null) {
                            this.tailConfig = new BroadcastTailConfig();
                        }
                        input.readMessage(this.tailConfig);
                        break;
                    case 104:
                        this.halfWebHeight = input.readUInt32();
                        break;
                    // Tag 113 = (14 << 3) | 1, a fixed 64-bit double.
                    case 113:
                        this.h5ViewHeightRatio = input.readDouble();
                        break;
                    case 120:
                        // lineType accepts 0 or 1, the BannerLineType values.
                        int value2 = input.readInt32();
                        if (value2 == 0 || value2 == 1) {
                            this.lineType = value2;
                        }
                        break;
                    case 130:
                        // Counts the run of tag-130 records and appends after existing colours.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        String[] oldArray = this.borderColor;
                        int length = oldArray == null ? 0 : oldArray.length;
                        String[] newArray = new String[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length);
                        }
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readString();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readString();
                        this.borderColor = newArray;
                        break;
                    case 136:
                        this.beforeLeaveStayTime = input.readUInt32();
                        break;
                    case 144:
                        this.flash = input.readBool();
                        break;
                    case 152:
                        // bannerDisplayType accepts 0 or 1, the BannerDisplayType values.
                        int value3 = input.readInt32();
                        if (value3 == 0 || value3 == 1) {
                            this.bannerDisplayType = value3;
                        }
                        break;
                    case 160:
                        this.frequencyInterval = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses from an open stream into a new broadcast.
         */
        public static SCTopBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCTopBroadcast().mergeFrom(input);
        }
    }

    /**
     * One string field 1.
     */
    public static final class SCEnterRank extends MessageNano {
        private static volatile SCEnterRank[] _emptyArray;
        public String desc;

        /**
         * Delegates to clear().
         */
        public SCEnterRank() {
            clear();
        }

        /**
         * Returns the shared zero-length SCEnterRank array.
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
         * Resets desc and marks the cached size stale.
         */
        public SCEnterRank clear() {
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // desc "top 10" adds 1 + 1 + 6 = 8 bytes.
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, desc);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty desc writes nothing.
            if (!desc.equals("")) {
                output.writeString(1, desc);
            }
            super.writeTo(output);
        }

        public static SCEnterRank parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCEnterRank(), data);
        }

        public static SCEnterRank parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
            return new SCEnterRank().mergeFrom(input);
        }

        @Override
        public SCEnterRank mergeFrom(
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
                    // Tag 10, field 1 string.
                    case 10: {
                        desc = input.readString();
                        break;
                    }
                }
            }
        }

    }

    /**
     * A uint64 rank, a string, a repeated Group list (field 3) and a uint64 field 4.
     */
    public static final class SCHourlyRankDown extends MessageNano {
        private static volatile SCHourlyRankDown[] _emptyArray;
        public long rank;
        public String timeInterval;
        public Group[] topUsersIcon;

        public long showDuration;

        /**
         * Delegates to clear().
         */
        public SCHourlyRankDown() {
            clear();
        }

        /**
         * Returns the shared zero-length SCHourlyRankDown array.
         */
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

        /**
         * Resets fields; topUsersIcon becomes Group.emptyArray().
         */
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
            if (rank != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, rank);
            }
            if (!timeInterval.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, timeInterval);
            }
            // Each non-null Group is sized as a field-3 message.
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
            // Non-null Groups are written one record each in array order.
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
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCHourlyRankDown(), data);
        }

        public static SCHourlyRankDown parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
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
                    case 8: {
                        rank = input.readUInt64();
                        break;
                    }
                    case 18: {
                        timeInterval = input.readString();
                        break;
                    }
                    case 26: {
                        // Counts the run of tag-26 Group records and appends after existing icons.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = topUsersIcon == null ? 0 : topUsersIcon.length;
                        Group[] newArray = new Group[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(topUsersIcon, 0, newArray, 0, i);
                        }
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
                    case 32: {
                        showDuration = input.readUInt64();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Rank pendant: two sint32 ranks, an int32 rank type limited to 0 or 1, six uint64 values and
     * a repeated Group list at field 10.
     */
    public static final class SCRankPendant extends MessageNano {
        private static volatile SCRankPendant[] _emptyArray;
        /**
         * hourlyRank and weeklyRank use zigzag (sint32), so small negatives stay small on the
         * wire.
         */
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

        /**
         * Delegates to clear().
         */
        public SCRankPendant() {
            clear();
        }

        /**
         * Returns the shared zero-length SCRankPendant array.
         */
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

        /**
         * Resets all fields; iconUrl becomes Group.emptyArray().
         */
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
            // computeSInt32Size zigzag-encodes first: -1 maps to 1 and 1 maps to 2, so each costs
            // 2 bytes with the tag, where int32 -1 would cost 11.
            if (hourlyRank != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(1, hourlyRank);
            }
            if (weeklyRank != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(2, weeklyRank);
            }
            // rankType is plain int32.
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
            // Field 10 Groups are sized one message each.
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
            // Writes with the same zigzag encoding used for sizing.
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
                        // readSInt32 reverses the zigzag mapping, so a wire value of 3 becomes -2.
                        hourlyRank = input.readSInt32();
                        break;
                    }
                    case 16: {
                        weeklyRank = input.readSInt32();
                        break;
                    }
                    case 24: {
                        // rankType accepts 0 or 1, the RankType values; others are ignored.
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
                    case 82: {
                        // Tag 82 = (10 << 3) | 2; runs of Group records are appended to iconUrl.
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
     * Rank broadcast: uint64 anchor id, strings, a repeated Group list (field 4) and an int32 rank
     * type limited to 0 or 1.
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

        /**
         * Delegates to clear().
         */
        public SCRankBroadcast() {
            clear();
        }

        /**
         * Returns the shared zero-length SCRankBroadcast array.
         */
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

        /**
         * Resets all fields; iconUrl becomes Group.emptyArray().
         */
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
            if (!liveStreamId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, liveStreamId);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, desc);
            }
            // Each non-null Group counts as a field-4 message.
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
            // Same order and skip tests as the sizing method.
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
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCRankBroadcast(), data);
        }

        public static SCRankBroadcast parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from an open stream into a new instance.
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
                        // The test is inverted relative to the other classes but behaves the same:
                        // a skipped field continues the loop and an end-group tag returns.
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
                    case 34: {
                        // Runs of tag-34 Group records are counted and appended.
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
                    case 48: {
                        // rankType accepts 0 or 1; other values are dropped.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                rankType = value;
                                break;
                        }
                        break;
                    }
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

    /**
     * RTC start: three uint64 values and an int32 rtcType accepted on parse in the range 0 to 6,
     * the RtcType values.
     */
    final class SCRtcStart extends MessageNano {
        private static volatile SCRtcStart[] _emptyArray;
        public long time;
        public long startTime;
        public long roomId;
        public int rtcType;

        /**
         * Delegates to clear().
         */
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
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCRtcStart(), data);
        }

        /**
         * Resets all four fields and marks the cached size stale.
         */
        public SCRtcStart clear() {
            time = 0L;
            startTime = 0L;
            roomId = 0L;
            rtcType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // roomId 1000 and rtcType 2 give 3 + 2 = 5 bytes.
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
            // Written in field order with matching zero tests.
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
            // Parses from an open stream into a new instance.
            return new SCRtcStart().mergeFrom(input);
        }

        @Override
        public SCRtcStart mergeFrom(CodedInputByteBufferNano input)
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
                        // rtcType values outside 0 to 6 are consumed and ignored.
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
                }
            }
        }
    }

    /**
     * RTC end: int32 type limited to 0-4, uint64 user, time and room values, an int64 field 5,
     * int32 rtcType 0-6 and a string notice.
     */
    final class SCRtcEnd extends MessageNano {
        private static volatile SCRtcEnd[] _emptyArray;
        public int type;
        public long endUser;
        public long time;
        public long roomId;
        /**
         * Field 5 uses the int64 methods; for a long these produce the same varint bytes as the
         * uint64 methods.
         */
        public long newWinner;
        public int rtcType;
        public String endNotice;

        /**
         * Delegates to clear().
         */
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
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCRtcEnd(), data);
        }

        /**
         * Resets all seven fields and marks the cached size stale.
         */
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
            // type is int32; accepted values cost 2 bytes with the tag.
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
            // Same order and tests as the sizing method.
            if (type != 0) {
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
            // Parses from an open stream into a new instance.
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
                        // type accepts 0 to 4; other values are dropped.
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
                        // Tag 40, field 5, read as signed int64.
                        newWinner = input.readInt64();
                        break;
                    }
                    case 48: {
                        // rtcType accepts 0 to 6, as in SCRtcStart.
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
                    case 58: {
                        // Tag 58, field 7 string.
                        endNotice = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wheel event: three uint64 ids, a uint32 type, an int32 event limited to 0-6 (the WheelEvent
     * values) and an optional WheelResult.
     */
    final class SCLiveWheelEvent extends MessageNano {
        private static volatile SCLiveWheelEvent[] _emptyArray;
        public long authorId;
        /**
         * liveStreamId is a uint64 here, unlike the string liveStreamId in LiveCommonRoute.
         */
        public long liveStreamId;
        public long liveWheelId;
        public int liveWheelType;
        public int event;
        public WheelResult result;

        /**
         * Delegates to clear().
         */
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
            // Parses a byte array into a new event.
            return MessageNano.mergeFrom(new SCLiveWheelEvent(), data);
        }

        /**
         * Resets all fields; result becomes null.
         */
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
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, liveWheelType);
            }
            if (event != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, event);
            }
            // A set result adds its nested size plus 2 bytes.
            if (result != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, result);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written in field order with matching tests.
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
            // Parses from an open stream into a new event.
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
                        liveWheelType = input.readUInt32();
                        break;
                    }
                    case 40: {
                        // event accepts 0 to 6; other values are ignored.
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
                        // Tag 50, field 6: created on first sight and merged into on repeats.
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
     * Wheel result: a uint32 angle and two strings.
     */
    final class WheelResult extends MessageNano {
        private static volatile WheelResult[] _emptyArray;
        public int wheelAngle;
        public String updateJson;
        public String theme;

        /**
         * Delegates to clear().
         */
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
            // Parses a byte array into a new result.
            return MessageNano.mergeFrom(new WheelResult(), data);
        }

        /**
         * Resets all three fields and marks the cached size stale.
         */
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
            // wheelAngle 270 costs 3 bytes: tag plus a two-byte varint.
            if (wheelAngle != 0) {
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
            // Same order and tests as the sizing method.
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
            // Parses from an open stream into a new result.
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
                    // Tag 8 is the angle; 18 and 26 are strings.
                    case 8: {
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

    /**
     * RTC match event: user ids, an int32 event limited to 0-12, a Record user info, room and type
     * fields, two LiveStreamProto.TeamInfo sub-messages, an invite code and a uint32 relation.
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

        /**
         * Field 4, null when absent.
         */
        public Record userInfo;

        /**
         * Field 5 string.
         */
        public String liveId;

        /**
         * Field 6, uint64.
         */
        public long roomId;

        public int rtcType;

        /**
         * Fields 8 and 9; created lazily in mergeFrom.
         */
        public LiveStreamProto.TeamInfo currentTeam;
        public LiveStreamProto.TeamInfo opponentTeam;

        /**
         * 邀请码
         */
        public String inviteCode;

        /**
         * Field 11, uint32.
         */
        public int relation;

        /**
         * Delegates to clear().
         */
        public SCRtcMatch() {
            clear();
        }

        /**
         * Where the static field sits among the members does not affect how emptyArray uses it.
         */
        private static volatile SCRtcMatch[] _emptyArray;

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
         * Resets all eleven fields; sub-messages become null.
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

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // targetUserId 1 and event 3 give 2 + 2 = 4 bytes.
            if (targetUserId != 0L) {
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and tests as the sizing method.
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

        @Override
        public SCRtcMatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // On tag 0 the loop breaks to the trailing return instead of returning inline; the
                // result is the same.
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8:
                        targetUserId = input.readUInt64();
                        break;

                    case 16:
                        requestUserId = input.readUInt64();
                        break;

                    case 24:
                        // event accepts 0 to 12; other values are dropped.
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

                    case 34:
                        // Tag 34 Record created once and merged into on repeats.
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
                        // rtcType accepts 0 to 6, matching the other RTC messages.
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
                        // Tags 66 and 74 fill the two team sub-messages.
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

                    case 88:
                        // Tag 88, field 11 as a varint.
                        relation = input.readUInt32();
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

        public static SCRtcMatch parseFrom(byte[] messageNanos) throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new match.
            return MessageNano.mergeFrom(new SCRtcMatch(), messageNanos);
        }

        public static SCRtcMatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new match.
            return new SCRtcMatch().mergeFrom(input);
        }
    }

    /**
     * Wrapper for a repeated SCRBLivePendant list, field 1.
     */
    final class SCRBLivePendantList extends MessageNano {
        public SCRBLivePendant[] pendants;

        /**
         * Delegates to clear().
         */
        public SCRBLivePendantList() {
            clear();
        }

        private static volatile SCRBLivePendantList[] _emptyArray;

        /**
         * Returns the shared zero-length SCRBLivePendantList array.
         */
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
            // pendants starts as SCRBLivePendant.emptyArray().
            pendants = SCRBLivePendant.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null pendant is sized as a field-1 message.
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
            // Each non-null pendant is written as one tag-10 record.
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
                        // Counts the run of tag-10 records and appends after existing pendants.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = pendants == null ? 0 : pendants.length;
                        SCRBLivePendant[] newArray = new SCRBLivePendant[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(pendants, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SCRBLivePendant();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last pendant is read without consuming a following tag.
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
            // Parses a byte array into a new list.
            return MessageNano.mergeFrom(new SCRBLivePendantList(), messageNanos);
        }

        public static SCRBLivePendantList parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new list.
            return new SCRBLivePendantList().mergeFrom(input);
        }
    }

    /**
     * Pendant entry: id and data strings, uint32 type and priority, uint64 author id and end time,
     * and an open flag.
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

        /**
         * Delegates to clear().
         */
        public SCRBLivePendant() {
            clear();
        }

        private static volatile SCRBLivePendant[] _emptyArray;

        /**
         * Returns the shared zero-length SCRBLivePendant array, the default for
         * SCRBLivePendantList.pendants.
         */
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

        /**
         * Resets all seven fields and marks the cached size stale.
         */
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
            // pendantId "p1" and open true give 4 + 2 = 6 bytes.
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
            // Same order and tests as the sizing method.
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
                    // Tags 10 and 34 are strings; 16, 24, 40, 48 and 56 are varints.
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
            // Parses a byte array into a new pendant.
            return MessageNano.mergeFrom(new SCRBLivePendant(), messageNanos);
        }

        public static SCRBLivePendant parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new pendant.
            return new SCRBLivePendant().mergeFrom(input);
        }
    }

    /**
     * Wrapper for a repeated SCPendant list, field 1.
     */
    final class SCPendantList extends MessageNano {
        /**
         * Pendant
         */
        public SCPendant[] pendants;

        /**
         * Delegates to clear().
         */
        public SCPendantList() {
            clear();
        }

        private static volatile SCPendantList[] _emptyArray;

        /**
         * Returns the shared zero-length SCPendantList array.
         */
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
            // pendants starts as SCPendant.emptyArray().
            pendants = SCPendant.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null pendant is sized as a field-1 message.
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
            // Non-null pendants are written in order.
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
                        // Counts the run of tag-10 records and appends after existing pendants.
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
            // Parses a byte array into a new list.
            return MessageNano.mergeFrom(new SCPendantList(), messageNanos);
        }

        public static SCPendantList parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new list.
            return new SCPendantList().mergeFrom(input);
        }
    }

    /**
     * A URL string plus two uint64 values, fields 1 to 3.
     */
    final class SCPartyBack extends MessageNano {
        public String backUrl;

        public long endTime;

        public long startTime;

        /**
         * Delegates to clear().
         */
        public SCPartyBack() {
            clear();
        }

        private static volatile SCPartyBack[] _emptyArray;

        /**
         * Returns the shared zero-length SCPartyBack array.
         */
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

        /**
         * Resets all three fields and marks the cached size stale.
         */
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
            // endTime and startTime are sized as unsigned varints when non-zero.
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
            // Same order and tests as the sizing method.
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
                    // Tag 10 is the URL; 16 and 24 the two numbers.
                    case 10:
                        backUrl = input.readString();
                        break;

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
            // Parses a byte array into a new instance.
            return MessageNano.mergeFrom(new SCPartyBack(), messageNanos);
        }

        public static SCPartyBack parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new instance.
            return new SCPartyBack().mergeFrom(input);
        }
    }

    /**
     * Pendant entry with ten fields; priority is uint64 here, unlike SCRBLivePendant's uint32.
     */
    final class SCPendant extends MessageNano {
        private static volatile SCPendant[] _emptyArray;
        /**
         * Fields are declared alphabetically; the wire methods use numbers 1 to 10.
         */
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
         * Returns the shared zero-length SCPendant array, the default for SCPendantList.pendants.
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
         * Delegates to clear().
         */
        public SCPendant() {
            clear();
        }

        /**
         * Resets fields in wire order and marks the cached size stale.
         */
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
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeTo comes before computeSerializedSize here, but both use fields 1 to 10 with
            // the same tests.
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
            // hopType 1 and priority 5 give 2 + 2 = 4 bytes.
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
            // The last field returns early; same total as adding then returning.
            if (!this.guideColor.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(10, this.guideColor);
            }
            return size;
        }

        @Override
        public SCPendant mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 24, 40, 48, 56 and 64 are varints; the rest are strings.
                switch (tag) {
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
                    default:
                        // The if/else here behaves like the other classes' negated test.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static SCPendant parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a byte array into a new pendant.
            return MessageNano.mergeFrom(new SCPendant(), data);
        }

        public static SCPendant parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new pendant.
            return new SCPendant().mergeFrom(input);
        }
    }

    /**
     * Mask notice: three strings, three int64 values and a repeated int64 list at field 7 that is
     * written unpacked but read in both packed and unpacked form.
     */
    final class SCNegativeMask extends MessageNano {
        private static volatile SCNegativeMask[] _emptyArray;
        public long currentAnchorId;
        /**
         * Primitive array starting as WireFormatNano.EMPTY_LONG_ARRAY; it holds no nulls, so every
         * element is written.
         */
        public long[] anotherAnchorId;
        public String audienceWaitTips;
        public long maskExpireMs;
        public long minThresholdMs;
        public String warnAnchorSug;
        public String warnTitle;

        /**
         * Returns the shared zero-length SCNegativeMask array.
         */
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

        /**
         * Delegates to clear().
         */
        public SCNegativeMask() {
            clear();
        }

        /**
         * Resets fields in wire order; anotherAnchorId becomes the shared empty long array.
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
            // Strings first, then the int64 fields, then the list.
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
            // One tag-56 record per element: {5, 300} writes two one-byte tags, one byte for 5 and
            // two for 300.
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
            // A null or empty list adds nothing, so the method returns early.
            if (this.anotherAnchorId == null || this.anotherAnchorId.length <= 0) {
                return size;
            }
            int dataSize = 0;
            // Sums the varint size of every element without tags.
            for (int i = 0; i < this.anotherAnchorId.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.anotherAnchorId[i]);
            }
            // One tag byte per element, since tag 56 is below 128; {5, 300} gives 1 + 2 + 2 = 5.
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
                        // Tag 56 = (7 << 3) | 0: unpacked elements, counted as a run and appended
                        // like other repeated fields.
                        int anotherAnchorIdSize = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int curAnotherAnchorLen = this.anotherAnchorId == null ? 0 : this.anotherAnchorId.length;
                        long[] tmp = new long[(curAnotherAnchorLen + anotherAnchorIdSize)];
                        if (curAnotherAnchorLen != 0) {
                            System.arraycopy(this.anotherAnchorId, 0, tmp, 0, curAnotherAnchorLen);
                        }
                        while (curAnotherAnchorLen < tmp.length - 1) {
                            tmp[curAnotherAnchorLen] = input.readInt64();
                            input.readTag();
                            curAnotherAnchorLen++;
                        }
                        tmp[curAnotherAnchorLen] = input.readInt64();
                        this.anotherAnchorId = tmp;
                        break;
                    // Tag 58 = (7 << 3) | 2: a packed block whose length prefix bounds a sequence
                    // of varints with no tags between them.
                    case 58:
                        // pushLimit caps reads at the block's end and returns the previous limit,
                        // restored by popLimit once the block is consumed.
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int anotherAnchorIdSize2 = 0;
                        // The first pass counts varints up to the limit, then rewindToPosition
                        // returns to the block start so the second pass fills an array of exactly
                        // the right size; a 3-byte block of 5 and 300 counts 2.
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            anotherAnchorIdSize2++;
                        }
                        input.rewindToPosition(pos);
                        // Packed elements are appended after any already held, so mixed packed and
                        // unpacked input accumulates.
                        int curAnotherAnchorLen2 = this.anotherAnchorId == null ? 0 : this.anotherAnchorId.length;
                        long[] tmp2 = new long[(curAnotherAnchorLen2 + anotherAnchorIdSize2)];
                        if (curAnotherAnchorLen2 != 0) {
                            System.arraycopy(this.anotherAnchorId, 0, tmp2, 0, curAnotherAnchorLen2);
                        }
                        // No readTag between elements: inside a packed block the values follow
                        // each other directly.
                        while (curAnotherAnchorLen2 < tmp2.length) {
                            tmp2[curAnotherAnchorLen2] = input.readInt64();
                            curAnotherAnchorLen2++;
                        }
                        this.anotherAnchorId = tmp2;
                        // Restores the outer limit so the loop continues reading the rest of the
                        // message.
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
            // Parses a byte array into a new mask notice.
            return MessageNano.mergeFrom(new SCNegativeMask(), data);
        }

        public static SCNegativeMask parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from an open stream into a new mask notice.
            return new SCNegativeMask().mergeFrom(input);
        }
    }

    /**
     * Source-retention annotation naming the two values SCTopBroadcast.mergeFrom accepts for
     * bannerDisplayType; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BannerDisplayType {

        public static final int V1 = 0;
        public static final int V2 = 1;
    }

    /**
     * Names the two values accepted for SCTopBroadcast.lineType; source retention only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BannerLineType {

        public static final int ONE_LINE = 0;
        public static final int DOUBLE_LINE = 1;
    }

    /**
     * Names the two values SCUpdateLowDelay.mergeFrom accepts for lowDelayBiz.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LowDelayBiz {

        public static final int LOW_DELAY_UNKNOWN = 0;
        public static final int CGAME = 1;
    }

    /**
     * Names the two values SCUpdateUserIdentity.mergeFrom accepts for type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UserIdentityType {

        public static final int UNKNOWN_IDENTITY = 0;
        public static final int ADMIN = 1;
    }

    /**
     * Names the two values ChatRoomGameSignal.mergeFrom accepts for state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ChatRoomGameState {

        public static final int START_GAME = 0;
        public static final int END_GAME = 1;
    }

    /**
     * Four values, 0 to 3, the same range SCTopBroadcast.mergeFrom accepts for type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionType {

        public static final int NONE = 0;
        public static final int LIVE_STREM = 1;
        public static final int WEB_VIEW = 2;
        public static final int HALF_WEB_VIEW = 3;
    }

    /**
     * Values 0 to 6, the range SCRtcStart, SCRtcEnd and SCRtcMatch accept for rtcType.
     */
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

    /**
     * The two values SCRankPendant and SCRankBroadcast accept for rankType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RankType {

        public static final int HOUR = 0;
        public static final int WEEK = 1;
    }

    /**
     * Values 0 to 6, the range SCLiveWheelEvent.mergeFrom accepts for event.
     */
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

    /**
     * Values 0 to 14, the range CommentNoticeFeed.mergeFrom accepts for actionType.
     */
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

    /**
     * Values 0 to 2, the range CommentNoticeFeed.mergeFrom accepts for buttonType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommentNoticeFeedButtonType {

        public static final int UNKNOWN_CNF_BT = 0;
        public static final int CNF_BT_LINK = 1;
        public static final int CNT_BT_BUTTON = 2;
    }

    /**
     * Values 0 to 2, the range GuideCallback.mergeFrom accepts for actionType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GuideActionType {

        public static final int UNKNOWN_ACTION_TYPE = 0;
        public static final int IMPRESSION = 1;
        public static final int CLICK = 2;
    }

}
