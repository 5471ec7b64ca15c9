/*
 * Defines the nano protocol buffer messages carried on the FLV stream. These are a
 * FlvStreamMessage envelope holding a type code plus opaque payload bytes, an interactive gift
 * record, and a cinema video state that borrows its enum constants from LiveCinemaProto. Each
 * message follows the same cycle. clear sets defaults, and computeSerializedSize and writeTo emit
 * only non-default fields under matching field numbers. mergeFrom loops over tags until the input
 * ends, skipping unknown fields and keeping enum-typed values only when they match a declared
 * constant. The envelope does not decode its payload; it only stores the type code beside it.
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
import java.util.Arrays;

public interface LiveFlvStreamProto {
    //Flv流消息
    public static final class FlvStreamMessage extends MessageNano {

        /**
         * One shared zero-length array, created on first use by emptyArray.
         */
        private static volatile FlvStreamMessage[] _emptyArray;
        public static FlvStreamMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking on the shared nano lock; the volatile field makes the
                // unlocked first check see a fully built array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlvStreamMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Holds a FlvMessageType code; mergeFrom accepts only 0, 1 or 2.
         */
        public int payloadType;
        /**
         * Raw bytes kept exactly as read; nothing in this class interprets them.
         */
        public byte[] payload;

        public FlvStreamMessage() {
            clear();
        }

        public static FlvStreamMessage parseFrom(byte[] bytes)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlvStreamMessage(), bytes);
        }

        public FlvStreamMessage clear() {
            payloadType = 0;
            // Starts at the shared zero-length array so that the size and write checks treat it as
            // absent.
            payload = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.payloadType != 0) {
                // Example: payloadType 2 adds 1 tag byte + 1 varint byte = 2 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, payloadType);
            }
            // Arrays.equals compares contents, so any zero-length payload is omitted, not only the
            // shared EMPTY_BYTES instance; a 10-byte payload adds 1 tag + 1 length + 10 = 12
            // bytes.
            if(!Arrays.equals(this.payload,WireFormatNano.EMPTY_BYTES)){
                size+= CodedOutputByteBufferNano.computeBytesSize(2,this.payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.payloadType != 0) {
                output.writeInt32(1, this.payloadType);
            }
            // Same test as in computeSerializedSize, so the written bytes match the computed size.
            if(!Arrays.equals(this.payload,WireFormatNano.EMPTY_BYTES)){
                output.writeBytes(2, this.payload);
            }
            super.writeTo(output);
        }

        public static FlvStreamMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FlvStreamMessage().mergeFrom(input);
        }

        public FlvStreamMessage mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited, and 0 means the
                // input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped without being stored; an end-group tag stops
                        // the merge.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        final int value = input.readInt32();
                        // Unrecognized type codes are dropped and payloadType keeps its prior
                        // value, while field 2 is still read. A freshly parsed message with code 9
                        // therefore reaches callers with type 0 and its payload intact.
                        switch (value) {
                            case FlvMessageType.SYNC_UNKNOWN_TYPE:
                            case FlvMessageType.SYNC_INTERACTIVE:
                            case FlvMessageType.SYNC_CINEMA:
                                this.payloadType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.payload = input.readBytes();
                        break;
                    }

                }
            }
        }
    }

    //Flv消息类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlvMessageType {
        /**
         * Declared after FlvStreamMessage, which Java allows; the members must stay compile-time
         * constants to serve as case labels there.
         */
        int SYNC_UNKNOWN_TYPE = 0;
        int SYNC_INTERACTIVE = 1;
        int SYNC_CINEMA = 2;
    }

    //flv 礼物
    public static final class FlvInteractiveGift extends MessageNano {

        private static volatile FlvInteractiveGift[] _emptyArray;
        public static FlvInteractiveGift[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlvInteractiveGift[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Written as uint32, so a negative giftId takes five varint bytes rather than the ten an
         * int32 encoding would use.
         */
        public int giftId;
        /**
         * Holds an InteractiveScene code; other values are dropped by mergeFrom.
         */
        public int interactiveScene;
        public long interactiveId;

        public FlvInteractiveGift() {
            clear();
        }

        public static FlvInteractiveGift parseFrom(byte[] bytes)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlvInteractiveGift(), bytes);
        }

        public FlvInteractiveGift clear() {
            giftId = 0;
            interactiveScene = 0;
            interactiveId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: giftId 5 with the other fields at zero gives 1 tag + 1 varint byte = 2
            // bytes.
            if (this.giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, giftId);
            }
            if (this.interactiveScene != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interactiveScene);
            }
            if (interactiveId != 0L)
                size+=CodedOutputByteBufferNano.computeUInt64Size(3,interactiveId);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Conditions match computeSerializedSize field by field, so the output length equals
            // the computed size.
            if (this.giftId != 0) {
                output.writeUInt32(1, this.giftId);
            }
            if (this.interactiveScene != 0) {
                output.writeInt32(2, this.interactiveScene);
            }
            if (interactiveId != 0L)
                output.writeUInt64(3,interactiveId);
            super.writeTo(output);
        }

        public static FlvInteractiveGift parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FlvInteractiveGift().mergeFrom(input);
        }

        public FlvInteractiveGift mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 8, 16 and 24 are fields 1, 2 and 3, all varints; 0 ends the input.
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
                        this.giftId = input.readUInt32();
                        break;
                    }
                    case 16: {
                        final int value = input.readInt32();
                        // Scene values outside InteractiveScene leave interactiveScene unchanged.
                        switch (value) {
                            case InteractiveScene.UNKNOWN_SCENE:
                            case InteractiveScene.PK:
                            case InteractiveScene.MULTI_PK:
                                this.interactiveScene = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 24:
                        this.interactiveId = input.readUInt64();
                        break;
                }
            }
        }

        //互动上下文
        @Retention(RetentionPolicy.SOURCE)
        public @interface InteractiveScene {
            /**
             * These nested constants validate only field 2 of FlvInteractiveGift.
             */
            int UNKNOWN_SCENE = 0;
            int PK = 1;
            int MULTI_PK = 2;
        }
    }

    //影院状态传递
    public static final class FlvCinemaVideoState extends MessageNano{
        private static volatile FlvCinemaVideoState[] _emptyArray;
        public static FlvCinemaVideoState[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlvCinemaVideoState[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Field numbers differ from LiveCinemaProto's messages: here videoId is 1, offset 2,
         * videoState 3 and videoType 4, so the layouts are not interchangeable.
         */
        public String videoId;
        public long offset;
        /**
         * Holds a LiveCinemaProto.VideoState code, filtered on parse.
         */
        public int videoState;
        /**
         * Holds a LiveCinemaProto.CinemaVideoType code, filtered on parse.
         */
        public int videoType;

        public FlvCinemaVideoState() {
            clear();
        }

        public static FlvCinemaVideoState parseFrom(byte[] bytes)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlvCinemaVideoState(), bytes);
        }

        public FlvCinemaVideoState clear() {
            videoId = "";
            offset = 0L;
            // Both named constants equal 0, so the != 0 checks below skip exactly the unknown
            // state and type.
            videoState = LiveCinemaProto.VideoState.UNKNOWN_STATE;
            videoType = LiveCinemaProto.CinemaVideoType.UNKNOWN_TYPE;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: videoId "v1" and videoState 1 gives 1 tag + 1 length + 2 bytes = 4, plus 1
            // tag + 1 varint = 2, a total of 6.
            if (!this.videoId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.videoId);
            }
            if (offset != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            if (videoState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,videoState);
            }
            if(videoType != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(4, videoType);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Must mirror the size checks above so that the written length equals
            // computeSerializedSize.
            if (!this.videoId.equals("")) {
                output.writeString(1, this.videoId);
            }
            if (this.offset != 0L) {
                output.writeUInt64(2, this.offset);
            }
            if (this.videoState != 0) {
                output.writeInt32(3, this.videoState);
            }
            if (this.videoType != 0) {
                output.writeInt32(4, this.videoType);
            }
            super.writeTo(output);
        }

        public static FlvCinemaVideoState parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FlvCinemaVideoState().mergeFrom(input);
        }

        public FlvCinemaVideoState mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 length-delimited, and 16, 24 and 32 are fields 2, 3 and 4 as
                // varints.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.videoId = input.readString();
                        break;
                    }
                    case 16: {
                        this.offset = input.readUInt64();
                        break;
                    }
                    case 24:{
                        final int value = input.readInt32();
                        // States outside LiveCinemaProto.VideoState are dropped, and videoState
                        // keeps its prior value.
                        switch (value) {
                            case LiveCinemaProto.VideoState.UNKNOWN_STATE:
                            case LiveCinemaProto.VideoState.VIDEO_PLAYING:
                            case LiveCinemaProto.VideoState.VIDEO_PAUSING:
                                this.videoState = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 32: {
                        final int value = input.readInt32();
                        // The order of the labels does not matter; any of the three
                        // CinemaVideoType values is stored, and others are ignored.
                        switch (value) {
                            case LiveCinemaProto.CinemaVideoType.UNKNOWN_TYPE:
                            case LiveCinemaProto.CinemaVideoType.COMMON_VIDEO:
                            case LiveCinemaProto.CinemaVideoType.LIVE_VIDEO:
                                this.videoType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

    }
}
