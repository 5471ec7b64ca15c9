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

    /**
     * Wire message for the header portion of a broadcast. Zero numbers and empty strings are never
     * written, so a reader cannot tell them apart from absent fields.
     */
    final class BroadcastHeadConfig extends MessageNano {
        private static volatile BroadcastHeadConfig[] _emptyArray;
        public String avatarUrl;
        public String headDecoratePicUrl;
        public int iconHeight;
        public int iconRadius;
        public String iconText;
        public int iconTextLeftMargin;
        public Group[] iconUrl;
        public int iconWidth;

        public BroadcastHeadConfig() {
            clear();
        }

        /**
         * This returns one shared zero-length array. The volatile field and the second null check
         * under the lock make sure only one instance is ever published.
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

        public static BroadcastHeadConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastHeadConfig(), data);
        }

        /**
         * This resets every field to its wire default and empties iconUrl, and it returns this for
         * chaining.
         */
        public BroadcastHeadConfig clear() {
            this.iconUrl = Group.emptyArray();
            this.iconText = "";
            this.iconTextLeftMargin = 0;
            this.iconWidth = 0;
            this.iconHeight = 0;
            this.iconRadius = 0;
            this.headDecoratePicUrl = "";
            this.avatarUrl = "";
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
            return this;
        }

        /**
         * The conditions and field numbers here must match writeTo exactly. A mismatch makes the
         * precomputed length disagree with the bytes actually written.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            Group[] iconUrls = this.iconUrl;
            // Null elements are skipped here and in writeTo, so they take no space and are not
            // sent.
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
            // String fields must be non-null, since equals is called on them directly. clear sets
            // them to "" rather than null.
            if (!this.iconText.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.iconText);
            }
            // This uint32 value is held in a Java int. Values above 2147483647 appear negative
            // here but still encode as unsigned on the wire.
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
            return !this.avatarUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(8, this.avatarUrl) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            // Any unknown or extra data held by the base class is written after all known fields.
            super.writeTo(output);
        }

        @Override
        public BroadcastHeadConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A zero tag means the input is exhausted, so the message is complete.
                if (tag == 0) {
                    return this;
                }
                // 10 is field 1 with wire type 2, length-delimited: 1 * 8 + 2.
                if (tag == 10) {
                    // This counts consecutive tag-10 entries on the wire. New elements are
                    // appended after any existing iconUrl entries, so repeated merges grow the
                    // array rather than replace it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    Group[] oldArray = this.iconUrl;
                    int length = oldArray == null ? 0 : oldArray.length;
                    Group[] newArray = new Group[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, length);
                    }
                    // Every element except the last is followed by a repeat of the same tag, which
                    // the length count already confirmed. That tag is consumed and discarded here
                    // so the next readMessage starts on the element body.
                    while (length < newArray.length - 1) {
                        newArray[length] = new Group();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    // The last element is read without a trailing readTag, so the outer loop's
                    // readTag sees whatever field comes next.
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
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message. Any other unknown field is skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.avatarUrl = input.readString();
                }
            }
        }

        public static BroadcastHeadConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BroadcastHeadConfig().mergeFrom(input);
        }
    }

    /**
     * Wire message for a top broadcast banner. Fields are written in field-number order 1 to 20,
     * and default values (0, false, "", null) are skipped.
     */
    final class SCTopBroadcast extends MessageNano {
        private static volatile SCTopBroadcast[] _emptyArray;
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

        public SCTopBroadcast() {
            clear();
        }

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

        public static SCTopBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCTopBroadcast(), data);
        }

        /**
         * This resets every field to its default: nested configs become null, and borderColor
         * becomes the shared empty array.
         */
        public SCTopBroadcast clear() {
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
            // type is int32. A negative value encodes as a 10-byte varint under the standard
            // protobuf rules.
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
            // This uint64 is held in a long, so values of 2^63 and above appear negative in Java.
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
            // This compares bit patterns rather than using ==, so -0.0 and NaN are still written.
            // Only a positive zero is omitted.
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0d)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(14, this.h5ViewHeightRatio);
            }
            int lineType = this.lineType;
            if (lineType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(15, lineType);
            }
            String[] borderColors = this.borderColor;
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
                    // Only non-null entries are counted, so count drives the per-element tag bytes
                    // and stays in step with what writeTo emits.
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
            return frequencyInterval != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(20, frequencyInterval) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                // Each tag is the field number shifted left by three, ORed with the wire type. For
                // example, field 16 length-delimited is 16 * 8 + 2 = 130, and field 17 varint is
                // 17 * 8 = 136.
                switch (tag) {
                    case 8:
                        int value = input.readInt32();
                        // Only 0 to 3 are accepted. Any other value is read and discarded, so the
                        // field keeps its previous value and nothing records the dropped number.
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
                        // If headConfig already exists, the incoming bytes are merged into it
                        // rather than replacing it. A second field-10 entry therefore overlays the
                        // first one field by field.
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
                    // 113 is field 14 with wire type 1, a fixed 64-bit value: 14 * 8 + 1 = 113.
                    // The double is read as eight raw bytes, not a varint.
                    case 113:
                        this.h5ViewHeightRatio = input.readDouble();
                        break;
                    case 120:
                        int value2 = input.readInt32();
                        // lineType accepts only 0 or 1. Other values are consumed and ignored,
                        // leaving the earlier value in place.
                        if (value2 == 0 || value2 == 1) {
                            this.lineType = value2;
                        }
                        break;
                    case 130:
                        // This counts how many consecutive tag-130 entries follow without
                        // consuming them. The result is appended to any existing borderColor, so
                        // merging 2 existing colors with 3 on the wire yields an array of 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        String[] oldArray = this.borderColor;
                        int length = oldArray == null ? 0 : oldArray.length;
                        String[] newArray = new String[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length);
                        }
                        // Same pattern as the repeated Group field. Each string but the last is
                        // followed by another tag 130, and that tag is read and dropped before the
                        // next string.
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readString();
                            input.readTag();
                            length++;
                        }
                        // The last string is read without consuming a tag, so the outer loop reads
                        // the following field's tag.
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
                        int value3 = input.readInt32();
                        // bannerDisplayType accepts only 0 or 1. Out-of-range values are dropped
                        // silently.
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

        public static SCTopBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCTopBroadcast().mergeFrom(input);
        }
    }
}
