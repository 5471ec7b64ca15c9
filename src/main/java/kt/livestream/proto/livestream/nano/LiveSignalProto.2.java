package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.util.Map;

/**
 * Nested nano message types for live-stream signals.
 */
public interface LiveSignalProto {

    /**
     * Message with five optional fields: three strings and two uint64 values. A field still at its
     * default ("" or 0) is neither counted nor written, so a reader sees the default for it.
     */
    final class SCSendPKGiftTips extends MessageNano {

        /**
         * Volatile so the double-checked lazy init in emptyArray() publishes a fully built array
         * to every thread.
         */
        private static volatile SCSendPKGiftTips[] _emptyArray;

        public String routerUrl;

        public String content;

        public String iconUrl;


        public long endTimestamp;

        public long pkId;


        public static SCSendPKGiftTips[] emptyArray() {

            // The first check skips the lock once the array exists. The check inside the lock
            // stops two racing threads from each creating one. A zero-length array has no elements
            // to change, so one instance serves all callers.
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


        public SCSendPKGiftTips() {

            // clear() sets every string to "" rather than null. computeSerializedSize() and
            // writeTo() call equals on these strings and throw NullPointerException if a caller
            // assigns null.
            clear();

        }


        public SCSendPKGiftTips clear() {

            routerUrl = "";

            content = "";

            iconUrl = "";

            endTimestamp = 0L;

            pkId = 0L;

            // -1 marks the cached size as not computed, so the size is worked out again after
            // fields change. clear() returns this so a cleared instance can be reused or chained.
            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // The conditions here must match writeTo() field for field. When this message is
            // nested, its length prefix comes from this size, and a mismatch corrupts the
            // enclosing data. Example: routerUrl "abc" takes 1 tag byte, 1 length byte and 3 data
            // bytes, 5 in all.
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

            // The long is written as an unsigned varint. A negative value still round-trips, but
            // it costs 10 bytes.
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

            // Reads into a new instance, so no earlier state is merged. It reads until the input
            // reports end of data.
            return new SCSendPKGiftTips().mergeFrom(input);

        }


        public static SCSendPKGiftTips parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCSendPKGiftTips(), data);

        }


        @Override

        public SCSendPKGiftTips mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // Fields may arrive in any order and may repeat. For a scalar field that repeats, the
            // last value read wins.
            while (true) {

                int tag = input.readTag();

                switch (tag) {

                    // readTag() returns 0 at the end of input, which ends a complete parse.
                    case 0:

                        return this;

                    // Unknown fields are skipped so data from a newer schema still parses.
                    // parseUnknownField returns false on an end-group tag, and the loop stops
                    // there. Case order in the switch does not affect matching.
                    default: {

                        if (!

                                com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {

                            return this;

                        }

                        break;

                    }

                    // A tag is (field number << 3) | wire type. 10 = (1 << 3) | 2 is field 1,
                    // length-delimited.
                    case 10: {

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

                    // 32 = (4 << 3) | 0 is field 4 as a varint, and 40 is field 5 as a varint.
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
     * Popup message with two optional nested button messages. A null nested field means absent.
     */
    final class SCSendGiftTaskPopup extends MessageNano {

        private static volatile SCSendGiftTaskPopup[] _emptyArray;

        public String iconUrl;

        public String content;

        public int type;

        public String popupTriggerType;

        /**
         * An empty but non-null SCPopupButtonInfo is still written, as a tag plus a zero length (2
         * bytes). Only null omits the field.
         */
        public SCPopupButtonInfo topInfo;

        public SCPopupButtonInfo bottomInfo;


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


        public SCSendGiftTaskPopup() {

            clear();

        }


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

            if (!this.iconUrl.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(1, this.iconUrl);

            }

            if (!this.content.equals("")) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeStringSize(2, this.content);

            }

            // The type field is a uint32 held in an int. A wire value above Integer.MAX_VALUE
            // reads back negative: 3_000_000_000 becomes -1_294_967_296.
            if (this.type != 0) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt32Size(3, this.type);

            }

            if (this.topInfo != null) {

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

                output.writeMessage(4, this.topInfo);

            }

            if (this.bottomInfo != null) {

                output.writeMessage(5, this.bottomInfo);

            }

            if (!this.popupTriggerType.equals("")) {

                output.writeString(6, this.popupTriggerType);

            }

            super.writeTo(output);

        }


        public static SCSendGiftTaskPopup parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            return new SCSendGiftTaskPopup().mergeFrom(input);

        }


        public static SCSendGiftTaskPopup parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCSendGiftTaskPopup(), data);

        }


        @Override

        public SCSendGiftTaskPopup mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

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

                        this.iconUrl = input.readString();

                        break;

                    }

                    case 18: {

                        this.content = input.readString();

                        break;

                    }

                    // 24 = (3 << 3) | 0 is field 3 as a varint. 34 and 42 are fields 4 and 5,
                    // length-delimited.
                    case 24: {

                        this.type = input.readUInt32();

                        break;

                    }

                    case 34: {

                        // A repeated occurrence merges into the existing nested instance instead
                        // of replacing it. The instance is created only the first time.
                        if (this.topInfo == null) {

                            this.topInfo = new SCPopupButtonInfo();

                        }

                        input.readMessage(this.topInfo);

                        break;

                    }

                    case 42: {

                        if (this.bottomInfo == null) {

                            this.bottomInfo = new SCPopupButtonInfo();

                        }

                        input.readMessage(this.bottomInfo);

                        break;

                    }

                    case 50: {

                        this.popupTriggerType = input.readString();

                        break;

                    }

                }

            }

        }

    }


    /**
     * Button message with two optional strings. Both are omitted when empty.
     */
    final class SCPopupButtonInfo extends MessageNano {

        private static volatile SCPopupButtonInfo[] _emptyArray;

        public String buttonTitle;

        public String routerUrl;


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


        public SCPopupButtonInfo() {

            clear();

        }


        public SCPopupButtonInfo clear() {

            buttonTitle = "";

            routerUrl = "";

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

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

            return new SCPopupButtonInfo().mergeFrom(input);

        }


        public static SCPopupButtonInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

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
     * Message with a string and a boolean. A false flag is not written and reads back as false.
     */
    final class LiveStreamStatChange extends MessageNano {

        private static volatile LiveStreamStatChange[] _emptyArray;

        public String liveId;

        public boolean filter;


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


        public LiveStreamStatChange() {

            clear();

        }


        public LiveStreamStatChange clear() {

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

            if (this.filter) {

                output.writeBool(2, this.filter);

            }

            super.writeTo(output);

        }


        public static LiveStreamStatChange parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            return new LiveStreamStatChange().mergeFrom(input);

        }


        public static LiveStreamStatChange parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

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

                    // 16 = (2 << 3) | 0 is field 2 as a varint.
                    case 16: {

                        this.filter = input.readBool();

                        break;

                    }

                }

            }

        }

    }


    /**
     * Holds one map field. A null map means absent. An empty map writes no entries and reads back
     * as null.
     */
    final class SCLiveLuckyStarInfo extends MessageNano {

        private static volatile SCLiveLuckyStarInfo[] _emptyArray;

        /**
         * Uint32 keys mapped to GroupLuckyStarInfo values. On the wire each entry is a separate
         * field-1 record.
         */
        public Map<Integer, GroupLuckyStarInfo> giftInfoMap;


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


        public SCLiveLuckyStarInfo() {

            clear();

        }


        public SCLiveLuckyStarInfo clear() {

            giftInfoMap = null;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            // 13 and 11 are the descriptor type codes for uint32 and message, giving the key and
            // value types. They must match writeTo() and mergeFrom().
            if (this.giftInfoMap != null) {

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

                com.google.protobuf.nano.InternalNano

                        .<Integer, GroupLuckyStarInfo>serializeMapField(output, this.giftInfoMap,

                                1, 13, 11);

            }

            super.writeTo(output);

        }


        public static SCLiveLuckyStarInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            return new SCLiveLuckyStarInfo().mergeFrom(input);

        }


        public static SCLiveLuckyStarInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCLiveLuckyStarInfo(), data);

        }


        @Override

        public SCLiveLuckyStarInfo mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            // The map factory is looked up once per parse and reused for every entry.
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

                    // Each entry is length-delimited field 1. Inside it, 8 tags the key (field 1,
                    // varint) and 18 the value (field 2, length-delimited). A missing key defaults
                    // to 0. A later entry with the same key replaces the earlier one. The map is
                    // created on the first entry.
                    case 10: {

                        // A fresh value instance is passed for every entry because it becomes the
                        // stored value. A shared instance would leave all entries pointing at one
                        // object.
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
     * Same layout as SCLiveLuckyStarInfo: uint32 keys and message values, with null meaning
     * absent.
     */
    final class GroupLuckyStarInfo extends MessageNano {

        private static volatile GroupLuckyStarInfo[] _emptyArray;

        public Map<Integer, LuckyStarInfo> groupInfoMap;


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


        public GroupLuckyStarInfo() {

            clear();

        }


        public GroupLuckyStarInfo clear() {

            groupInfoMap = null;

            cachedSize = -1;

            return this;

        }


        @Override

        public int computeSerializedSize() {

            int size = super.computeSerializedSize();

            if (this.groupInfoMap != null) {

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

                com.google.protobuf.nano.InternalNano

                        .<Integer, LuckyStarInfo>serializeMapField(output, this.groupInfoMap,

                                1, 13, 11);

            }

            super.writeTo(output);

        }


        public static GroupLuckyStarInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

            return new GroupLuckyStarInfo().mergeFrom(input);

        }


        public static GroupLuckyStarInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

            return com.google.protobuf.nano.MessageNano.mergeFrom(new GroupLuckyStarInfo(), data);

        }


        @Override

        public GroupLuckyStarInfo mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)

                throws java.io.IOException {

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
     * Four numeric fields. A field still at 0 is not written.
     */
    final class LuckyStarInfo extends MessageNano {

        private static volatile LuckyStarInfo[] _emptyArray;

        public int curProgress;

        public int totalProgress;

        public int jackpotAmount;

        public long criticalEndTimestamp;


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


        public LuckyStarInfo() {

            clear();

        }


        public LuckyStarInfo clear() {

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

            // The three progress and amount fields are uint32 held in int. Values above
            // Integer.MAX_VALUE read back negative, and a negative int is written in 5 bytes.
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

            if (this.criticalEndTimestamp != 0L) {

                size += com.google.protobuf.nano.CodedOutputByteBufferNano

                        .computeUInt64Size(4, this.criticalEndTimestamp);

            }

            return size;

        }


        @Override

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)

                throws java.io.IOException {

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

            return new LuckyStarInfo().mergeFrom(input);

        }


        public static LuckyStarInfo parseFrom(byte[] data)

                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {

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

                    // Tags 8, 16, 24 and 32 are fields 1 to 4, each as a varint.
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

                    case 32: {

                        this.criticalEndTimestamp = input.readUInt64();

                        break;

                    }

                }

            }

        }

    }

}
