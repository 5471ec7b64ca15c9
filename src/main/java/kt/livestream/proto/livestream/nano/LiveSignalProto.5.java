package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface LiveSignalProto {

    /**
     * Three unsigned varint fields numbered 1 to 3. Zero values are omitted from the encoding.
     */
    public static final class SCGoldCoinMissionReward extends
            MessageNano {

        private static volatile SCGoldCoinMissionReward[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use.
         */
        public static SCGoldCoinMissionReward[] emptyArray() {

            // Double-checked locking: the volatile field lets readers skip the shared lock once
            // the array exists. Every caller gets the same zero-length instance.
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
         * count and totalCount are unsigned 32-bit on the wire but held in int, so values above
         * 2^31-1 appear negative. A negative value is nonzero and is still written.
         */
        public int count;
        public int totalCount;
        /**
         * reward is unsigned 64-bit held in a long, so values at or above 2^63 appear negative.
         */
        public long reward;

        public SCGoldCoinMissionReward() {
            clear();
        }

        public SCGoldCoinMissionReward clear() {
            count = 0;
            totalCount = 0;
            reward = 0L;
            // -1 marks the cached serialized size as stale so it is recomputed before next use.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero values are not written, so zero and absent read back the same.
            // computeSerializedSize and writeTo must test identical conditions, or the size used
            // for length prefixes will not match the bytes written.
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
         * Parses one complete message from data. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static SCGoldCoinMissionReward parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCGoldCoinMissionReward(), data);
        }

        /**
         * Reads until end of input or an end-group tag, into a fresh instance.
         */
        public static SCGoldCoinMissionReward parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SCGoldCoinMissionReward().mergeFrom(input);
        }

        /**
         * Merges into this instance: scalars and strings are overwritten, repeated fields are
         * appended, and titleAnim is merged field by field.
         */
        @Override
        public SCGoldCoinMissionReward mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // One tag per iteration. The loop exits only through the returns on end of input or an
            // end-group tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped, so fields not declared here are tolerated.
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags are field number << 3 | wire type: 8, 16 and 24 are varint fields 1, 2
                    // and 3.
                    case 8: {
                        // A scalar field seen more than once keeps the last value read.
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
     * Two unsigned varint fields numbered 1 and 2. SCLiveGuideCard carries this as field 6.
     */
    public static final class GuideCardTitleAnim extends
            MessageNano {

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

        public GuideCardTitleAnim() {
            clear();
        }

        public GuideCardTitleAnim clear() {
            countStart = 0;
            countEnd = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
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
            if (countStart != 0) {
                output.writeUInt32(1, countStart);
            }
            if (countEnd != 0) {
                output.writeUInt32(2, countEnd);
            }
            super.writeTo(output);
        }

        public static GuideCardTitleAnim parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new GuideCardTitleAnim(), data);
        }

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
     * Field numbers follow declaration order, bizId 1 through callback 24. areaBgColor (17),
     * btnBgColor (18) and callback (24) are repeated.
     */
    public static final class SCLiveGuideCard extends
            MessageNano {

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
        public String[] areaBgColor;
        public String[] btnBgColor;
        public String btnTextColor;
        public String extraInfo;
        public boolean clickDismiss;
        public int frequency;
        public String minVersion;
        public GuideCallback[] callback;

        public SCLiveGuideCard() {
            clear();
        }

        public SCLiveGuideCard clear() {
            // String fields reset to "" rather than null because computeSerializedSize and writeTo
            // call equals on them. A null string field throws NullPointerException there.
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
            // Arrays start as shared empty arrays. Null arrays and null elements are also skipped
            // when sizing and writing.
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
            // titleAnim is written whenever it is non-null. An all-default instance still costs 2
            // bytes: one for tag 50 and one for a zero length prefix.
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
            // Booleans are written only when true.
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
            if (!leftIconUrl.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(16, leftIconUrl);
            }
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
                // Fields 17 and 18 have tags 138 and 146. Both are above 127, so each tag takes
                // two varint bytes. Every non-null element therefore adds 2 bytes on top of its
                // length prefix and text. For example, elements "a" and "bc" give 2*2 + (1+1) +
                // (1+2) = 9 bytes.
                size += 2 * dataCount;
            }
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
                // Same two-byte tag per element as for areaBgColor, here tag 146 (18 << 3 | 2).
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
            // Each non-null element is its own length-delimited entry under field 24.
            // computeMessageSize covers its tag, length prefix and body.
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
            // One entry per non-null element, in array order, all under field 17. Nulls are
            // dropped, so the array read back can be shorter.
            if (areaBgColor != null && areaBgColor.length > 0) {
                for (int i = 0; i < areaBgColor.length; i++) {
                    String element = areaBgColor[i];
                    if (element != null) {
                        output.writeString(17, element);
                    }
                }
            }
            // Same per-element encoding as areaBgColor, under field 18.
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
            // Null elements are skipped here exactly as in computeSerializedSize, so the two stay
            // in step.
            if (callback != null && callback.length > 0) {
                for (int i = 0; i < callback.length; i++) {
                    GuideCallback element = callback[i];
                    if (element != null) {
                        output.writeMessage(24, element);
                    }
                }
            }
            // The declared fields above go out in field-number order before the base class writes
            // its part.
            super.writeTo(output);
        }

        public static SCLiveGuideCard parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCLiveGuideCard(), data);
        }

        public static SCLiveGuideCard parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Tag = field number << 3 | wire type. For example, 10 = 1 << 3 | 2 is
                    // length-delimited field 1, and 32 = 4 << 3 | 0 is varint field 4. Tags from
                    // 130 (field 16) upward take two bytes on the wire.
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
                        // A repeated field 6 merges into the existing nested message instead of
                        // replacing it. Later occurrences overwrite only the sub-fields they
                        // carry.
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
                    case 130: {
                        leftIconUrl = input.readString();
                        break;
                    }
                    case 138: {
                        // getRepeatedFieldArrayLength counts this entry plus any that follow back
                        // to back under tag 138, so the whole run is read in one pass.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 138);
                        // New elements go after any already held, so repeated merges accumulate
                        // rather than replace. A null array counts as empty.
                        int i = areaBgColor == null ? 0 : areaBgColor.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(areaBgColor, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by its own tag, and readTag
                        // consumes it so the next readString starts at a value.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last element is read without readTag because the tag after it
                        // belongs to the outer loop, which reads it next.
                        newArray[i] = input.readString();
                        areaBgColor = newArray;
                        break;
                    }
                    case 146: {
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
                    case 168: {
                        clickDismiss = input.readBool();
                        break;
                    }
                    case 176: {
                        frequency = input.readUInt32();
                        break;
                    }
                    case 186: {
                        minVersion = input.readString();
                        break;
                    }
                    case 194: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 194);
                        int i = callback == null ? 0 : callback.length;
                        // Each element gets a fresh GuideCallback that readMessage fills. Elements
                        // are appended after existing ones, as for the string arrays.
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

}
