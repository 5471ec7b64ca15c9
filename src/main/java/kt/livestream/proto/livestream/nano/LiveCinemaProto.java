/*
 * Defines the cinema-mode protocol buffer messages for the nano runtime, along with the int
 * constant groups their enum-typed fields use. VideoDetails describes one video, and
 * SCCinemaVideoState carries a playback state with a VideoDetails nested as field 3. Both messages
 * follow one cycle. The constructor calls clear to set proto defaults. computeSerializedSize and
 * writeTo emit only fields that differ from those defaults, under the same field numbers.
 * mergeFrom reads tags until the input ends, skipping unknown fields and dropping enum values
 * outside the declared constants.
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

// 影院消息
public interface LiveCinemaProto {

    //影院场景推送
    @Retention(RetentionPolicy.SOURCE)
    public @interface CinemaPushType {
        /**
         * The annotation has source retention, so these groups are plain int constants; nothing at
         * run time checks that a field holds one of them.
         */
        int NOT_CINEMA = 0;
        int NOT_PUSH = 1;
        int PUSH_VIDEO = 2;
        int PUSH_AUDIO = 3;
    }

    //影院事件（影院开始，结束）
    @Retention(RetentionPolicy.SOURCE)
    public @interface CinemaEventType {
        int UNKNOWN_EVENT = 0;
        int CINEMA_START = 1;
        int CINEMA_END = 2;
    }

    //影院视频播放状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoState {
        int UNKNOWN_STATE = 0;
        int VIDEO_PLAYING = 1;
        int VIDEO_PAUSING = 2;
    }

    //影院视频类型, 普通视频 live video flv直播
    @Retention(RetentionPolicy.SOURCE)
    public @interface CinemaVideoType {
        int UNKNOWN_TYPE = 0;
        int LIVE_VIDEO = 1;
        int COMMON_VIDEO = 2;
    }

    //视频资源信息
    public static final class VideoDetails extends MessageNano {

        /**
         * One shared zero-length array, created on first use by emptyArray and returned on every
         * later call.
         */
        private static volatile VideoDetails[] _emptyArray;
        public static VideoDetails[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the volatile field lets the unlocked first check see a
                // fully built array, and the second check under the shared nano lock keeps two
                // racing threads from each creating one.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoDetails[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Expected to be non-null, because sizing and writing call equals on videoId and
         * videoTitle.
         */
        public String videoId;
        public String videoTitle;
        /**
         * Travels as uint64, so a raw wire value above Long.MAX_VALUE reads back as a negative
         * long.
         */
        public long duration;
        public int videoType;

        public VideoDetails() {
            clear();
        }

        public static VideoDetails parseFrom(byte[] bytes)
                throws InvalidProtocolBufferNanoException {
            // Runs mergeFrom over the whole array and throws InvalidProtocolBufferNanoException
            // when the bytes are malformed or stop on an end-group tag.
            return MessageNano.mergeFrom(new VideoDetails(), bytes);
        }

        public VideoDetails clear() {
            videoId = "";
            videoTitle = "";
            duration = 0L;
            videoType = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Empty strings and zeros are skipped, matching writeTo. Example: videoId "abc",
            // duration 300 and the rest at defaults gives 1 tag + 1 length + 3 bytes = 5 for field
            // 1, plus 1 tag + 2 varint bytes = 3 for field 3, a total of 8.
            int size = super.computeSerializedSize();
            if (!this.videoId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.videoId);
            }
            if (!this.videoTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.videoTitle);
            }
            if (duration != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, duration);
            }
            if (videoType != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(4, videoType);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Must test the same conditions as computeSerializedSize, because a nested copy of
            // this message is length-prefixed with that computed size.
            if (!this.videoId.equals("")) {
                output.writeString(1, this.videoId);
            }
            if (!this.videoTitle.equals("")) {
                output.writeString(2, this.videoTitle);
            }
            if (this.duration != 0L) {
                output.writeUInt64(3, this.duration);
            }
            if (this.videoType != 0) {
                output.writeInt32(4, this.videoType);
            }
            super.writeTo(output);
        }

        public static VideoDetails parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VideoDetails().mergeFrom(input);
        }

        public VideoDetails mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Each tag is the field number shifted left 3 bits, ORed with the wire type: 10 is
            // field 1 length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint and
            // 32 is field 4 varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not kept; parseUnknownField returns false
                        // on an end-group tag, which closes the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A field that appears more than once keeps its last value.
                        this.videoId = input.readString();
                        break;
                    }
                    case 18: {
                        this.videoTitle = input.readString();
                        break;
                    }
                    case 24: {
                        this.duration = input.readUInt64();
                        break;
                    }

                    case 32: {
                        final int value = input.readInt32();
                        // Values outside CinemaVideoType are discarded and leave videoType
                        // unchanged; for example, 7 on the wire leaves a freshly built message at
                        // 0.
                        switch (value) {
                            case CinemaVideoType.UNKNOWN_TYPE:
                            case CinemaVideoType.LIVE_VIDEO:
                            case CinemaVideoType.COMMON_VIDEO:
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

    //影院视频状态传递
    public static final class SCCinemaVideoState extends MessageNano {
        private static volatile SCCinemaVideoState[] _emptyArray;
        public static SCCinemaVideoState[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCCinemaVideoState[0];
                    }
                }
            }
            return _emptyArray;
        }
        public long stateChangeTime;
        public long offset;
        /**
         * null means absent, and the field is then neither sized nor written.
         */
        public VideoDetails videoDetails;
        public int videoState;

        public SCCinemaVideoState() {
            clear();
        }

        public static SCCinemaVideoState parseFrom(byte[] bytes)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCCinemaVideoState(), bytes);
        }

        public SCCinemaVideoState clear() {
            stateChangeTime = 0L;
            offset = 0L;
            // Drops the nested reference instead of clearing the old VideoDetails, so a message
            // still held elsewhere is left untouched.
            videoDetails = null;
            videoState = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (stateChangeTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, stateChangeTime);
            }
            if (offset != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, offset);
            }
            // writeMessage prefixes the nested message with its cached size, so changing
            // videoDetails between sizing and writing leaves a stale length.
            if (videoDetails != null)
                size += CodedOutputByteBufferNano.computeMessageSize(3, videoDetails);
            if (videoState != 0)
                size += CodedOutputByteBufferNano.computeInt32Size(4, videoState);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.stateChangeTime != 0L) {
                output.writeUInt64(1, this.stateChangeTime);
            }
            if (this.offset != 0L) {
                output.writeUInt64(2, this.offset);
            }
            if (this.videoDetails != null) {
                output.writeMessage(3, this.videoDetails);
            }
            if (this.videoState != 0) {
                output.writeInt32(4, this.videoState);
            }
            super.writeTo(output);
        }

        public static SCCinemaVideoState parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCCinemaVideoState().mergeFrom(input);
        }

        public SCCinemaVideoState mergeFrom(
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
                    // Tags 8 and 16 are fields 1 and 2 as varints, and 26 is field 3
                    // length-delimited.
                    case 8: {
                        this.stateChangeTime = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.offset = input.readUInt64();
                        break;
                    }
                    case 26: {
                        // An existing videoDetails is merged into, not replaced, so a repeated
                        // field 3 combines with the earlier one; readMessage limits the inner
                        // mergeFrom to the declared length.
                        if (this.videoDetails == null) {
                            this.videoDetails = new VideoDetails();
                        }
                        input.readMessage(this.videoDetails);
                        break;
                    }
                    case 32: {
                        final int value = input.readInt32();
                        // Values outside VideoState are dropped, and videoState keeps its previous
                        // value.
                        switch (value) {
                            case VideoState.UNKNOWN_STATE:
                            case VideoState.VIDEO_PLAYING:
                            case VideoState.VIDEO_PAUSING:
                                this.videoState = value;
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
