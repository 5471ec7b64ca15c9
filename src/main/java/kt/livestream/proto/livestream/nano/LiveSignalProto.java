package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public interface LiveSignalProto {

    /**
     * Carries no data, but being set as end info in ChatRoomGameSignal is itself meaningful. It is
     * written there as tag 42 with length 0, and hasEndInfo() reads back true after a round trip.
     */
    final class ChatRoomGameEndInfo extends MessageNano {
        private static volatile ChatRoomGameEndInfo[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array. The volatile field and second null check
         * under the lock keep concurrent callers from seeing a half-built array.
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

        public ChatRoomGameEndInfo() {
            clear();
        }

        public ChatRoomGameEndInfo clear() {
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public ChatRoomGameEndInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // Every tag is (field number << 3) | wire type. This message has no fields, so
                // each field is skipped and nothing of it is kept.
                switch (tag) {
                default: {
                    // A false result means an end-group tag was read, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses into a fresh instance. The base merge wraps I/O failures as
         * InvalidProtocolBufferNanoException.
         */
        public static ChatRoomGameEndInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatRoomGameEndInfo(), data);
        }

        public static ChatRoomGameEndInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until tag 0 or an end-group tag. Used when the message sits inside a larger
            // stream.
            return new ChatRoomGameEndInfo().mergeFrom(input);
        }
    }

    final class ChatRoomGameStartInfo extends MessageNano {
        private static volatile ChatRoomGameStartInfo[] _emptyArray;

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

        public ChatRoomGameStartInfo() {
            clear();
        }

        public ChatRoomGameStartInfo clear() {
            icon = "";
            scheme = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // String fields must not be null: equals would throw here and in writeTo. Empty
            // strings are the default and are never written.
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
                // 10 is field 1 and 18 is field 2, both length-delimited. A later occurrence
                // replaces the earlier value.
                case 10: {
                    this.icon = input.readString();
                    break;
                }
                case 18: {
                    this.scheme = input.readString();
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

        public static ChatRoomGameStartInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatRoomGameStartInfo(), data);
        }

        public static ChatRoomGameStartInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ChatRoomGameStartInfo().mergeFrom(input);
        }
    }

    final class ChatRoomGameSignal extends MessageNano {
        private static volatile ChatRoomGameSignal[] _emptyArray;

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
         * Holds a ChatRoomGameStartInfo when the case is 4, a ChatRoomGameEndInfo when it is 5,
         * and null when it is 0. The case and the object must change together, or the casts in
         * getters and writeTo fail.
         */
        private Object gameSignalInfo_;
        private int gameSignalInfoCase_ = 0;

        public static final int START_INFO_FIELD_NUMBER = 4;

        public static final int END_INFO_FIELD_NUMBER = 5;

        public ChatRoomGameSignal() {
            clear();
        }

        /**
         * Resetting to defaults makes a reused instance parse like a new one. cachedSize -1 forces
         * the size to be recomputed after changes.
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
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
            }
            // The field is uint64 held in a signed long. Values above Long.MAX_VALUE are negative
            // here but still encode as unsigned. Example: gameId 300 needs one tag byte and a
            // two-byte varint, 3 bytes.
            if (this.gameId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.gameId);
            }
            // Null means absent and writes nothing. 9, 9 give the string type for key and value,
            // matching mergeFrom.
            if (this.extra != null) {
                size += InternalNano.computeMapFieldSize(this.extra, 3,
                        9, 9);
            }
            // Only the member selected by the case is sized. Cases 4 and 5 exclude each other, so
            // at most one of these adds bytes. The conditions must stay in step with writeTo, or
            // the length prefix written by an enclosing message will not match the bytes.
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
            if (this.state != 0) {
                output.writeInt32(1, this.state);
            }
            if (this.gameId != 0L) {
                output.writeUInt64(2, this.gameId);
            }
            if (this.extra != null) {
                InternalNano.serializeMapField(output, this.extra, 3,
                        9, 9);
            }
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
            // Fetched once per call and reused for every map entry in this read.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                case 8: {
                    // Read as int32 because enum fields use the int32 varint encoding.
                    int temp = input.readInt32();
                    // Values other than 0 and 1 are dropped without error, so state keeps whatever
                    // it held before this tag, and the value is not preserved for
                    // re-serialization.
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
                    this.gameId = input.readUInt64();
                    break;
                }
                case 26: {
                    // Type 9 is string for both key and value. 10 and 18 are the tags of the
                    // entry's key (field 1) and value (field 2), both length-delimited. Entries
                    // accumulate across tags, and a repeated key keeps the last value. The map is
                    // created on the first entry, so extra stays null when no entry arrives.
                    this.extra = InternalNano.mergeMapEntry(input, this.extra, mapFactory,
                            9, 9, null,
                            10, 18);
                    break;
                }
                case 34: {
                    // Reusing the held instance when the case is already 4 makes repeated field-4
                    // occurrences merge into one message. A field 4 arriving after field 5
                    // replaces the end info, so the last member seen wins.
                    if (this.gameSignalInfoCase_ != 4) {
                        this.gameSignalInfo_ = new ChatRoomGameStartInfo();
                    }
                    input.readMessage((MessageNano) this.gameSignalInfo_);
                    this.gameSignalInfoCase_ = 4;
                    break;
                }
                case 42: {
                    // Same rule as field 4: repeated field-5 occurrences merge, and a later field
                    // 5 discards any start info.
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

        /**
         * Returns null rather than an empty message when the oneof holds the other member or
         * nothing.
         */
        public ChatRoomGameStartInfo getStartInfo() {
            if (this.gameSignalInfoCase_ == 4) {
                return (ChatRoomGameStartInfo) this.gameSignalInfo_;
            }
            return null;
        }

        /**
         * Null is refused because case 4 with a null object would break writeTo. Use
         * clearGameSignalInfo() to unset. Setting this drops any end info held.
         */
        public ChatRoomGameSignal setStartInfo(ChatRoomGameStartInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameSignalInfoCase_ = 4;
            this.gameSignalInfo_ = value;
            return this;
        }

        public boolean hasStartInfo() {
            return this.gameSignalInfoCase_ == 4;
        }

        public ChatRoomGameEndInfo getEndInfo() {
            if (this.gameSignalInfoCase_ == 5) {
                return (ChatRoomGameEndInfo) this.gameSignalInfo_;
            }
            return null;
        }

        /**
         * Null is refused for the same reason as setStartInfo. Setting this drops any start info
         * held.
         */
        public ChatRoomGameSignal setEndInfo(ChatRoomGameEndInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameSignalInfoCase_ = 5;
            this.gameSignalInfo_ = value;
            return this;
        }

        public boolean hasEndInfo() {
            return this.gameSignalInfoCase_ == 5;
        }

        public ChatRoomGameSignal clearGameSignalInfo() {
            this.gameSignalInfoCase_ = 0;
            this.gameSignalInfo_ = null;
            return this;
        }

        public int getGameSignalInfoCase() {
            return this.gameSignalInfoCase_;
        }

        public static ChatRoomGameSignal parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatRoomGameSignal(), data);
        }

        public static ChatRoomGameSignal parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ChatRoomGameSignal().mergeFrom(input);
        }
    }

    final class SCUpdateLowDelay extends MessageNano {
        private static volatile SCUpdateLowDelay[] _emptyArray;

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

        public SCUpdateLowDelay() {
            clear();
        }

        public SCUpdateLowDelay clear() {
            lowDelayBiz = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero is the default and is omitted, so a message holding 0 serializes to no bytes.
            if (this.lowDelayBiz != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.lowDelayBiz);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                // Only 0 and 1 are stored. Any other value is dropped, and lowDelayBiz keeps its
                // previous value.
                case 8: {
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

        public static SCUpdateLowDelay parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCUpdateLowDelay(), data);
        }

        public static SCUpdateLowDelay parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCUpdateLowDelay().mergeFrom(input);
        }
    }

    final class SCPartyRelationLabel extends MessageNano {
        private static volatile SCPartyRelationLabel[] _emptyArray;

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

        public SCPartyRelationLabel() {
            clear();
        }

        public SCPartyRelationLabel clear() {
            relations = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null means absent. 4 and 9 select uint64 keys and string values, matching mergeFrom.
            if (this.relations != null) {
                size += InternalNano.computeMapFieldSize(this.relations, 1,
                        4, 9);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.relations != null) {
                InternalNano.serializeMapField(output, this.relations, 1,
                        4, 9);
            }
            super.writeTo(output);
        }

        @Override
        public SCPartyRelationLabel mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                case 10: {
                    // Key type 4 is uint64, so the key tag is 8 (field 1, varint) and the value
                    // tag is 18 (field 2, string). Keys above Long.MAX_VALUE come back as negative
                    // Long values.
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
            return MessageNano.mergeFrom(new SCPartyRelationLabel(), data);
        }

        public static SCPartyRelationLabel parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCPartyRelationLabel().mergeFrom(input);
        }
    }

    final class SCPartyNewNotice extends MessageNano {
        private static volatile SCPartyNewNotice[] _emptyArray;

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

        public String mLanguageKey;

        public String icon;

        public SCPartyNewNotice() {
            clear();
        }

        public SCPartyNewNotice clear() {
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
            // uint32 is held in a signed int, so values above Integer.MAX_VALUE read back
            // negative. They still encode as unsigned.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.type);
            }
            if (this.clickType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.clickType);
            }
            // Fields 8 and 9 are plain strings. They follow the same rule as the others: empty
            // means not written, and null must not be assigned.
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
                case 8: {
                    // Tags here are field << 3 plus wire type 0 for numbers or 2 for strings, e.g.
                    // field 8 gives 66. Repeated tags keep the last value.
                    this.time = input.readUInt64();
                    break;
                }
                case 16: {
                    this.userId = input.readUInt64();
                    break;
                }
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
                case 48: {
                    this.type = input.readUInt32();
                    break;
                }
                case 56: {
                    this.clickType = input.readUInt32();
                    break;
                }
                case 66: {
                    this.mLanguageKey = input.readString();
                    break;
                }
                case 74: {
                    this.icon = input.readString();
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

        public static SCPartyNewNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCPartyNewNotice(), data);
        }

        public static SCPartyNewNotice parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCPartyNewNotice().mergeFrom(input);
        }
    }
}
