/*
 * Defines two protobuf-nano messages. BroadcastStreamMessage pairs an integer payload type with
 * raw payload bytes. BroadcastInteractiveGift carries a gift id, a scene, an interactive id and a
 * list of 64-bit effect ids. In each class the constructor calls clear, so every field starts at
 * its zero default; computeSerializedSize and writeTo skip fields still at that default, and
 * mergeFrom reads tags until zero, overwriting scalars and appending to the repeated list.
 * Enum-typed fields keep only the constants declared here. Nothing in this code ties the payload
 * bytes to a type, so decoding them is left to the caller.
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

/**
 * Serves only as a namespace: the nested classes are static and the interface declares no methods
 * of its own.
 */
public interface LiveAryaBroadcastProto {
    // enum payloadType
    @Retention(RetentionPolicy.SOURCE)
    @interface BroadcastMessageType {
        /**
         * Zero is also the default that writeTo skips, so a message of this type leaves field 1
         * out of its encoding entirely.
         */
        int BROADCAST_UNKNOWN_TYPE = 0;
        int BROADCAST_INTERACTIVE = 1;
    }

    /**
     * Field 1 is payloadType, written as a varint int32; field 2 is payload, written as
     * length-delimited bytes.
     */
    public final static class BroadcastStreamMessage extends MessageNano {

        /**
         * Holds a single shared zero-length array; volatile makes the assignment in emptyArray
         * visible to threads that read it without taking the lock.
         */
        private static volatile BroadcastStreamMessage[] _emptyArray;

        /**
         * Double-checked locking on the library-wide lock, so that concurrent first calls still
         * end up sharing one instance.
         */
        public static BroadcastStreamMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastStreamMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Holds a BroadcastMessageType value; mergeFrom stores no other number here.
         */
        public int payloadType;
        public byte[] payload;

        public BroadcastStreamMessage() {
            clear();
        }

        public BroadcastStreamMessage clear() {
            payloadType = 0;
            payload = WireFormatNano.EMPTY_BYTES;
            // Setting -1 marks the cached size as unknown, so the next size query recomputes it
            // instead of reusing a value for the old contents.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked example: payloadType 1 with a 3-byte payload costs 1 tag byte plus 1 value
            // byte, then 1 tag byte, 1 length byte and 3 data bytes, 7 in all; with both at
            // default the size is 0.
            if (payloadType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, payloadType);
            }
            // Any zero-length array compares equal to EMPTY_BYTES, so an empty payload is never
            // written.
            if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, payload);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The conditions and field order here must match computeSerializedSize, or the bytes
            // written will not match the size that was reported.
            if (payloadType != 0) {
                output.writeInt32(1, payloadType);
            }
            if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, payload);
            }
            super.writeTo(output);
        }

        @Override
        public BroadcastStreamMessage mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 18 is
                // field 2 length-delimited; 0 signals end of input or of the current limit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips any field this class does not know; a false result, as for an
                        // end-group tag, stops parsing and returns what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // A value outside the declared constants falls through without assignment,
                        // leaving payloadType as it was; for example, 7 on the wire leaves a fresh
                        // message at 0.
                        switch (value) {
                            case BroadcastMessageType.BROADCAST_UNKNOWN_TYPE:
                            case BroadcastMessageType.BROADCAST_INTERACTIVE:
                                payloadType = value;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        // A second tag-18 entry replaces the earlier bytes rather than appending
                        // to them.
                        payload = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static BroadcastStreamMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BroadcastStreamMessage(), data);
        }

        public static BroadcastStreamMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the input's end or its current limit, so a caller embedding this message
            // in a larger stream has to push a limit first.
            return new BroadcastStreamMessage().mergeFrom(input);
        }
    }

    /**
     * Field map: 1 giftId as uint32, 2 interactiveScene as int32, 3 interactiveId as uint64, and 4
     * playEffectIdList as repeated uint64.
     */
    public final static class BroadcastInteractiveGift extends MessageNano {

        private static volatile BroadcastInteractiveGift[] _emptyArray;

        public static BroadcastInteractiveGift[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BroadcastInteractiveGift[0];
                    }
                }
            }
            return _emptyArray;
        }

        // enum InteractiveScene
        @Retention(RetentionPolicy.SOURCE)
        public @interface InteractiveScene {
            int UNKNOWN_SCENE = 0;
            int PK = 1;
            int MULTI_PK = 2;
        }
        /**
         * Encoded as uint32, so a negative int goes out as its unsigned 32-bit bit pattern and
         * reads back as the same int.
         */
        public int giftId;
        public int interactiveScene;
        public long interactiveId;
        /**
         * Never null after clear; mergeFrom grows it by copying into a new, larger array rather
         * than changing it in place.
         */
        public long[] playEffectIdList;

        public BroadcastInteractiveGift() {
            clear();
        }

        public BroadcastInteractiveGift clear() {
            giftId = 0;
            interactiveScene = 0;
            interactiveId = 0L;
            playEffectIdList = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (giftId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, giftId);
            }
            if (interactiveScene != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interactiveScene);
            }
            if (interactiveId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, interactiveId);
            }
            // Elements are written unpacked, each with its own tag, and tag 32 fits in one byte.
            // For example, [5, 300] costs 1 + 2 varint bytes plus 2 tag bytes, 5 in all.
            if (playEffectIdList != null && playEffectIdList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < playEffectIdList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(playEffectIdList[i]);
                }
                size += dataSize;
                size += 1 * playEffectIdList.length;
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (giftId != 0) {
                output.writeUInt32(1, giftId);
            }
            if (interactiveScene != 0) {
                output.writeInt32(2, interactiveScene);
            }
            if (interactiveId != 0L) {
                output.writeUInt64(3, interactiveId);
            }
            // Writes one tag-32 entry per element rather than the packed form; mergeFrom also
            // accepts the packed form under tag 34.
            if (playEffectIdList != null && playEffectIdList.length > 0) {
                for (int i = 0; i < playEffectIdList.length; i++) {
                    output.writeUInt64(4, playEffectIdList[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public BroadcastInteractiveGift mergeFrom(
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
                        giftId = input.readUInt32();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case InteractiveScene.UNKNOWN_SCENE:
                            case InteractiveScene.PK:
                            case InteractiveScene.MULTI_PK:
                                interactiveScene = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        interactiveId = input.readUInt64();
                        break;
                    }
                    case 32: {
                        // Counts how many tag-32 entries follow back to back, starting with the
                        // one just read, so the array is resized only once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                32);
                        int i = playEffectIdList == null ? 0 : playEffectIdList.length;
                        // Appends to any elements already held: 2 existing values plus a run of 3
                        // gives a 5-element array.
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(playEffectIdList, 0, newArray, 0, i);
                        }
                        // Each read except the last also consumes the next tag, which the count
                        // says is another 32. The final tag is left for the outer loop so that a
                        // different field's tag is not swallowed.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        playEffectIdList = newArray;
                        break;
                    }
                    case 34: {
                        // Packed form: one length prefix followed by back-to-back varints; the
                        // pushed limit keeps the reads inside that block.
                        int length = input.readRawVarint32();
                        final int oldLimit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts the varints and then rewinds, so the array
                        // can be sized exactly before the second pass fills it.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        // Appends in the same way as the unpacked case, so packed and unpacked
                        // runs of field 4 can mix within one message.
                        int i = playEffectIdList == null ? 0 : playEffectIdList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(playEffectIdList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        playEffectIdList = newArray;
                        // Restores the enclosing limit so the outer loop carries on with the rest
                        // of the message.
                        input.popLimit(oldLimit);
                        break;
                    }
                }
            }
        }

        public static BroadcastInteractiveGift parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed bytes surface as InvalidProtocolBufferNanoException instead of a partly
            // filled result.
            return MessageNano.mergeFrom(new BroadcastInteractiveGift(), data);
        }

        public static BroadcastInteractiveGift parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BroadcastInteractiveGift().mergeFrom(input);
        }
    }
}
