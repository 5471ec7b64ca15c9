package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf messages for live broadcast signals. Each class writes, sizes and parses its
 * fields by hand, so the field numbers, tag values and skip rules in these three methods must stay
 * in step.
 */
public interface LiveSignalProto {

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
         * Double-checked lazy init. The field is volatile so other threads see a fully built
         * array. All callers share the one zero-length instance.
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

        public BroadcastTailConfig() {
            clear();
        }

        /**
         * Resets every field to its proto default, never null. writeTo relies on the strings being
         * non-null, since it calls equals on them without a null check.
         */
        public BroadcastTailConfig clear() {
            resourceId = "";
            buttonText = "";
            buttonTextColor = "";
            buttonMaxWidth = 0;
            buttonBgColors = WireFormatNano.EMPTY_STRING_ARRAY;
            tailDecoratePicUrl = "";
            buttonBorderColors = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 marks the cached serialized size as not yet computed. It must be reset whenever
            // fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings and zero numbers are never written. On parse they come back as the
            // defaults set by clear(), so "unset" and "empty" cannot be told apart.
            if (!this.resourceId.equals("")) {
                output.writeString(1, this.resourceId);
            }
            if (!this.buttonText.equals("")) {
                output.writeString(2, this.buttonText);
            }
            if (!this.buttonTextColor.equals("")) {
                output.writeString(3, this.buttonTextColor);
            }
            // Written as an unsigned varint. A negative int is sent as its unsigned bit pattern,
            // not rejected.
            if (this.buttonMaxWidth != 0) {
                output.writeUInt32(4, this.buttonMaxWidth);
            }
            // Null elements are dropped silently, so they do not survive a round trip and the
            // parsed array can be shorter than the one written.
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
                // Every non-null element costs one tag byte, because field 5 encodes to tag 42,
                // which is under 128. For example, {"ab", null} adds 1 + 1 + 2 = 4 bytes. The null
                // element is skipped here just as it is in writeTo, which keeps the two in
                // agreement.
                size += 1 * dataCount;
            }
            if (!this.tailDecoratePicUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.tailDecoratePicUrl);
            }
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
                // Field 7 encodes to tag 58, which also fits in one byte, so each non-null element
                // adds exactly 1 byte on top of its length-prefixed data.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public BroadcastTailConfig mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means end of input, or an invalid tag, and is the normal exit from the
                    // loop.
                    case 0:
                        return this;
                    // Tags are (field number << 3) | wire type. For example, 10 is field 1
                    // length-delimited, 32 is field 4 varint, 42 is field 5 and 58 is field 7. A
                    // changed field number or type must change the case value here as well.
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
                        // A repeated scalar tag overwrites the earlier value, so the last one on
                        // the wire wins.
                        this.buttonMaxWidth = input.readUInt32();
                        break;
                    case 42: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.buttonBgColors == null ? 0 : this.buttonBgColors.length;
                        int newSize = i + arrayLength;
                        String[] newArray = new String[newSize];
                        if (i != 0) {
                            System.arraycopy(this.buttonBgColors, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-42 entries
                        // and rewinds, so this loop reads each value and then consumes the next
                        // tag. The last value is read without a tag, which leaves the outer loop
                        // to read whatever tag follows the run. Existing entries are kept, so
                        // merging twice appends rather than replaces.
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
                    // Unknown fields are skipped and not kept, so re-serializing drops them. A
                    // false result, such as at an end-group tag, ends parsing early and returns
                    // what was read so far.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. An empty array yields a
         * message with all defaults.
         */
        public static BroadcastTailConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastTailConfig(), data);
        }

        public static BroadcastTailConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BroadcastTailConfig().mergeFrom(input);
        }
    }

    final class BroadcastPlaceholder extends MessageNano {
        private static volatile BroadcastPlaceholder[] _emptyArray;
        public String placeholder;
        public String placeholderColor;
        /**
         * These hold uint64 values in a Java long. Values above Long.MAX_VALUE read back as
         * negative numbers.
         */
        public long placeholderSize;
        public long placeholderWeight;
        public long placeholderLenLimit;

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

        public BroadcastPlaceholder() {
            clear();
        }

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
            if (!this.placeholder.equals("")) {
                output.writeString(1, this.placeholder);
            }
            if (!this.placeholderColor.equals("")) {
                output.writeString(2, this.placeholderColor);
            }
            // A zero value is omitted. Any other value, including a negative long, is written as a
            // full unsigned 64-bit varint.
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
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.placeholder = input.readString();
                        break;
                    case 18:
                        this.placeholderColor = input.readString();
                        break;
                    // Tags 24, 32 and 40 are fields 3, 4 and 5 with varint wire type.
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
            return MessageNano.mergeFrom(new BroadcastPlaceholder(), data);
        }

        public static BroadcastPlaceholder parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BroadcastPlaceholder().mergeFrom(input);
        }
    }

    final class BroadcastContentConfig extends MessageNano {
        private static volatile BroadcastContentConfig[] _emptyArray;
        public String text;
        public String textColor;
        public BroadcastPlaceholder[] placeholders;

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

        public BroadcastContentConfig() {
            clear();
        }

        public BroadcastContentConfig clear() {
            text = "";
            textColor = "";
            // Uses the shared empty array, so an unset list is empty and never null after clear().
            placeholders = BroadcastPlaceholder.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (!this.textColor.equals("")) {
                output.writeString(2, this.textColor);
            }
            // Each non-null placeholder is written as its own length-delimited field 3 entry, so
            // order is preserved and nulls are dropped.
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
                        // computeMessageSize includes the tag, the length prefix and the nested
                        // size. Calling it also fills the nested message's cached size, which
                        // writeMessage then uses.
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
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.placeholders == null ? 0 : this.placeholders.length;
                        int newSize = i + arrayLength;
                        BroadcastPlaceholder[] newArray = new BroadcastPlaceholder[newSize];
                        if (i != 0) {
                            System.arraycopy(this.placeholders, 0, newArray, 0, i);
                        }
                        // Each element is a fresh BroadcastPlaceholder, so parsed entries never
                        // share state. The same rewind-and-count scheme as the string arrays
                        // applies, and the final element is read without consuming a following
                        // tag.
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
            return MessageNano.mergeFrom(new BroadcastContentConfig(), data);
        }

        public static BroadcastContentConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BroadcastContentConfig().mergeFrom(input);
        }
    }
}
