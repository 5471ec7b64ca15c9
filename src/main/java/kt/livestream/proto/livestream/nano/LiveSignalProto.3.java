package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import app.protocol.Record;

/**
 * Nano protobuf message classes of the live signal protocol.
 */
public interface LiveSignalProto {


    /**
     * Message with scalar fields numbered 1 to 10. Unsigned 32-bit fields are held in int and
     * unsigned 64-bit fields in long, so values of 2^31 (or 2^63) and above read back as negative
     * in Java.
     */
    final class SCGiftSendTaskUpdate extends MessageNano {

        private static volatile SCGiftSendTaskUpdate[] _emptyArray;
        public int count;
        public int totalCount;
        public long value;
        public int type;
        public int taskId;
        public String dateId;
        public boolean finished;
        public String content;
        public long delayHideTime;
        public long timestamp;

        public SCGiftSendTaskUpdate() {
            clear();
        }

        /**
         * Shared zero-length array, created once. Double-checked locking on the library's lock,
         * and the volatile field makes the published array visible to other threads.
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

        /**
         * Parses the whole array into a new instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static SCGiftSendTaskUpdate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCGiftSendTaskUpdate(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the caller must bound the stream to this
         * message.
         */
        public static SCGiftSendTaskUpdate parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCGiftSendTaskUpdate().mergeFrom(input);
        }

        /**
         * Resets every field to its wire default.
         */
        public SCGiftSendTaskUpdate clear() {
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
            // -1 marks the cached serialized size as stale, so it is recomputed on next use.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields at their default (0, false, empty string) are not written, and a reader gets
         * those same values from clear(). dateId and content must not be null, or equals throws
         * NullPointerException.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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

        /**
         * This must test exactly the same conditions as writeTo. The size becomes the length
         * prefix when this message is nested, and a mismatch corrupts the output.
         */
        @Override
        public int computeSerializedSize() {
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
            // Tags are (field number << 3) | wire type: 8 is field 1 as a varint, and 50 is field
            // 6 as length-delimited (6 << 3 | 2). A field that appears again overwrites the
            // earlier value. Absent fields keep what they held, so call clear() before reusing an
            // instance.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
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
                    case 50:
                        this.dateId = input.readString();
                        break;
                    case 56:
                        this.finished = input.readBool();
                        break;
                    case 66:
                        this.content = input.readString();
                        break;
                    case 72:
                        this.delayHideTime = input.readUInt64();
                        break;
                    case 80:
                        this.timestamp = input.readUInt64();
                        break;
                    default:
                        // Unknown fields are skipped. A false return means an end-group tag, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Message with a single unsigned 64-bit field 1 held in a long. A zero value writes nothing,
     * so the message then serializes to zero bytes.
     */
    final class SCWorldCupMatchUpdate extends MessageNano {

        private static volatile SCWorldCupMatchUpdate[] _emptyArray;
        public long random;

        public SCWorldCupMatchUpdate() {
            clear();
        }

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
            return MessageNano.mergeFrom(new SCWorldCupMatchUpdate(), data);
        }

        public static SCWorldCupMatchUpdate parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCWorldCupMatchUpdate().mergeFrom(input);
        }

        public SCWorldCupMatchUpdate clear() {
            random = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.random != 0L) {
                output.writeUInt64(1, this.random);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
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
     * Pairs a nested Record (field 1) with an unsigned 64-bit field 2.
     */
    final class TopWatchUser extends MessageNano {

        private static volatile TopWatchUser[] _emptyArray;
        public Record topWatchUser;
        public long coin;

        public TopWatchUser() {
            clear();
        }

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
            return MessageNano.mergeFrom(new TopWatchUser(), data);
        }

        public static TopWatchUser parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TopWatchUser().mergeFrom(input);
        }

        public TopWatchUser clear() {
            // null means absent, and writeTo then omits field 1.
            this.topWatchUser = null;
            this.coin = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                    // Field 1 is length-delimited (1 << 3 | 2 = 10). An existing Record is merged
                    // into rather than replaced, so repeated occurrences combine.
                    case 10:
                        if (this.topWatchUser == null) {
                            this.topWatchUser = new Record();
                        }
                        input.readMessage(this.topWatchUser);
                        break;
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
     * A bool at field 1 and an unsigned 64-bit count at field 2. Both default to empty and are
     * then left off the wire.
     */
    final class SupportWatcherData extends MessageNano {

        private static volatile SupportWatcherData[] _emptyArray;
        public boolean show;
        public long watcherCount;

        public SupportWatcherData() {
            clear();
        }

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
            return MessageNano.mergeFrom(new SupportWatcherData(), data);
        }

        public static SupportWatcherData parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SupportWatcherData().mergeFrom(input);
        }

        public SupportWatcherData clear() {
            this.show = false;
            this.watcherCount = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
     * Top-level message with two unsigned 64-bit counts (fields 1 and 3), a repeated TopWatchUser
     * list (field 2) and an optional nested SupportWatcherData (field 4).
     */
    final class SCTopWatchUsers extends MessageNano {

        private static volatile SCTopWatchUsers[] _emptyArray;
        public long watchersCount;
        public TopWatchUser[] users;
        public long realWatchersCount;
        public SupportWatcherData supportWatcherData;

        public SCTopWatchUsers() {
            clear();
        }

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
            return MessageNano.mergeFrom(new SCTopWatchUsers(), data);
        }

        public static SCTopWatchUsers parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCTopWatchUsers().mergeFrom(input);
        }

        public SCTopWatchUsers clear() {
            this.watchersCount = 0L;
            // users starts as the shared empty array rather than null. writeTo and
            // computeSerializedSize still accept null.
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
            // Each non-null element is written as its own field-2 entry. Null elements are
            // skipped, so they do not survive a round trip.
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
            // Must skip the same null elements as writeTo, or the computed size exceeds the bytes
            // written.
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
                    // Repeated field 2 (tag 18 = 2 << 3 | 2, length-delimited).
                    // getRepeatedFieldArrayLength counts how many tag-18 entries follow back to
                    // back, starting with this one, then rewinds so they can all be read in one
                    // pass.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New elements go after the ones already held, so merging two inputs
                        // concatenates the lists rather than replacing them.
                        int i = ((this.users == null) ? 0 : this.users.length);
                        TopWatchUser[] newArray = new TopWatchUser[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by its own tag-18 entry, and
                        // readTag consumes that tag so the next readMessage starts at the payload.
                        // For example, three entries into an empty array gives arrayLength 3: this
                        // loop reads two and the third is read below.
                        for (; (i < (newArray.length - 1)); i++) {
                            newArray[i] = new TopWatchUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the tag that
                        // follows is left for readTag at the top of the while loop.
                        newArray[i] = new TopWatchUser();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    case 24:
                        this.realWatchersCount = input.readUInt64();
                        break;
                    // Tag 34 = 4 << 3 | 2. Data is merged into an existing SupportWatcherData
                    // instance when one is present.
                    case 34:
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
     * Single bool at field 1. false writes nothing, so an instance with showGuide false serializes
     * to zero bytes.
     */
    final class SCGiftAccessGuide extends MessageNano {

        private static volatile SCGiftAccessGuide[] _emptyArray;
        public boolean showGuide;

        public SCGiftAccessGuide() {
            clear();
        }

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
            return MessageNano.mergeFrom(new SCGiftAccessGuide(), data);
        }

        public static SCGiftAccessGuide parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCGiftAccessGuide().mergeFrom(input);
        }

        public SCGiftAccessGuide clear() {
            this.showGuide = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.showGuide) {
                output.writeBool(1, this.showGuide);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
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

}
