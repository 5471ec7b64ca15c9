/*
 * Keeps a two-way table between payload type numbers and nano message classes, and uses it to wrap
 * or unwrap messages in a ConfigMessage envelope. The static block fills both maps through
 * register before any method runs, pairing each class with a KIND_ instance of one of the
 * switch-based parsers. toPayload looks up a message's class to get its type and serialises it
 * into the envelope; parsePayload goes the other way, picking the parser by the envelope's mode.
 * Types and classes must each be unique, or class initialisation fails.
 */
package app.proto;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.Map;

import app.wire2.ApplyMessage;
import app.wire2.ChatMessage;
import app.wire2.ConfigMessage;
import app.wire2.ErrorMessage;
import app.wire2.HeartbeatAck;
import app.wire2.NameMessage;
import app.wire2.PipVoipMessage;
import app.wire2.PipVoipSignalMessage;
import app.wire2.PkMessage;
import app.wire2.RoomMessage;
import app.wire2.ServerInfoMessage;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class MessageRegistry {

    /**
     * Maps the exact runtime class to its type number; toPayload uses getClass, so a subclass of a
     * registered message is not found.
     */
    public static Map<Class<?>, Integer> classToType = new HashMap<>();
    /**
     * Maps a type number to its parser; parsePayload reads mode from the envelope and looks it up
     * here.
     */
    public static Map<Integer, ThrowingFunction<byte[], ? extends MessageNano, InvalidProtocolBufferNanoException>> typeToParser = new HashMap<>();

    /**
     * 业务消息注册表
     */
    static {
        // Each call pairs a type number with a class and the parser instance whose kind decodes
        // that same class, for example 205 with CSRaceLose and PkParser.KIND_0, whose case 0
        // parses CSRaceLose.
        register(205, LiveStreamProto.CSRaceLose.class, PkParser.KIND_0);

        register(204, LiveStreamProto.CSHorseRacing.class, RoomParser.KIND_1);
        register(1, RoomMessage.class, UserStateParser.KIND_2);
        register(4, ChatMessage.class, ChatParser.KIND_3);
        register(3, PkMessage.class, PkParser.KIND_4);
        register(200, LiveStreamProto.CSEnterRoom.class, RoomParser.KIND_4);
        register(202, LiveStreamProto.CSUserExit.class, UserStateParser.KIND_4);
        register(201, LiveStreamProto.CSUserPause.class, ChatParser.KIND_4);
        register(203, LiveStreamProto.CSAuthorPushTrafficZero.class, PipVoipParser.KIND_4);
        register(307, LiveStreamProto.SCHorseRacingAck.class, ApplyParser.KIND_4);

        register(101, HeartbeatAck.class, RoomParser.KIND_0);
        register(104, NameMessage.class, UserStateParser.KIND_0);
        register(105, ServerInfoMessage.class, ChatParser.KIND_0);
        register(102, PipVoipMessage.class, PipVoipParser.KIND_0);
        register(103, ErrorMessage.class, ApplyParser.KIND_0);

        register(300, LiveStreamProto.SCEnterRoomAck.class, WatchStickerParser.KIND_0);
        register(310, LiveStreamProto.SCFeedPush.class, FeedCallParser.KIND_0);
        register(301, LiveStreamProto.SCAuthorPause.class, AuthorStateParser.KIND_0);
        register(302, LiveStreamProto.SCAuthorResume.class, AuthorResumeParser.KIND_0);
        register(106, LiveStreamProto.SCAuthorStreamStatus.class, PkParser.KIND_1);
        register(303, LiveStreamProto.SCAuthorPushTrafficZero.class, UserStateParser.KIND_1);
        register(304, LiveStreamProto.SCAuthorHeartbeatMiss.class, ChatParser.KIND_1);
        register(305, LiveStreamProto.SCPipStarted.class, PipVoipParser.KIND_1);
        register(306, LiveStreamProto.SCPipEnded.class, ApplyParser.KIND_1);
        register(340, LiveStreamProto.SCLiveWatchingList.class, WatchStickerParser.KIND_1);
        register(320, LiveStreamProto.SCLiveChatCall.class, FeedCallParser.KIND_1);
        register(321, LiveStreamProto.SCLiveChatCallAccepted.class, AuthorStateParser.KIND_1);
        register(322, LiveStreamProto.SCLiveChatCallRejected.class, AuthorResumeParser.KIND_1);
        register(323, LiveStreamProto.SCLiveChatReady.class, PkParser.KIND_2);
        register(324, LiveStreamProto.SCLiveChatGuestEndCall.class, RoomParser.KIND_2);
        register(325, LiveStreamProto.SCAuthorChatEnd.class, ChatParser.KIND_2);
        register(308, LiveStreamProto.SCVoipSignal.class, PipVoipParser.KIND_2);
        register(328, LiveStreamProto.SCLiveChatUserApplyOpened.class, ApplyParser.KIND_2);
        register(329, LiveStreamProto.SCLiveChatUserApplyClosed.class, WatchStickerParser.KIND_2);
        register(107, LiveStreamProto.SCPKMatch.class, FeedCallParser.KIND_2);
        register(108, LiveStreamProto.SCPKStart.class, AuthorStateParser.KIND_2);
        register(109, LiveStreamProto.SCPKPunish.class, AuthorResumeParser.KIND_2);
        register(110, LiveStreamProto.SCPKEnd.class, PkParser.KIND_3);
        register(111, LiveStreamProto.SCPKScore.class, RoomParser.KIND_3);
        register(112, LiveStreamProto.SCPKPunishEnd.class, UserStateParser.KIND_3);
        register(207, PipVoipSignalMessage.class, PipVoipParser.KIND_3);
        register(208, ApplyMessage.class, ApplyParser.KIND_3);
        register(113, LiveStreamProto.LiveRoomStickerUpdate.class, WatchStickerParser.KIND_3);
        register(114, LiveStreamProto.LiveRoomStickerDelete.class, FeedCallParser.KIND_3);
        register(420, LiveStreamProto.KtLiveScStateSignal.class, AuthorStateParser.KIND_3);
        register(421, LiveStreamProto.KtLiveScActionSignal.class, AuthorResumeParser.KIND_3);
    }

    //----------------------------注册及解析逻辑----------------------------

    public static ConfigMessage toPayload(MessageNano payload) {
        Integer payloadType = classToType.get(payload.getClass());

        // A class that was never registered fails fast instead of producing an envelope with no
        // type.
        if (payloadType == null) {
            throw new IllegalArgumentException("Unknown payload:" + payload.getClass());
        }

        ConfigMessage msg = new ConfigMessage();
        // mode carries the type number, so for a ChatMessage it is 4, and parsePayload later picks
        // ChatParser.KIND_3 from it to rebuild a ChatMessage; priority is always 1 here.
        msg.mode = payloadType;
        msg.priority = 1;
        // The message body travels as its serialised bytes.
        msg.payload = MessageNano.toByteArray(payload);
        return msg;
    }

    /**
     * Writes the class map first and the parser map second; a repeated class or a repeated type
     * throws IllegalArgumentException, which inside the static block makes class initialisation
     * fail.
     */
    public static void register(Integer payloadType, Class<? extends MessageNano> clazz, ThrowingFunction<byte[], ? extends MessageNano, InvalidProtocolBufferNanoException> parser) {
        if (classToType.put(clazz, payloadType) != null) {
            throw new IllegalArgumentException("payloadType already registered:" + payloadType);
        }
        Object old = typeToParser.put(payloadType, parser);
        if (old != null) {
            throw new IllegalArgumentException("parser already registered:" + old.getClass().getSimpleName());
        }
    }

    public static <T extends MessageNano> T parsePayload(ConfigMessage msg) {
        Integer mode = msg.mode;
        // The cast is unchecked: the caller's T is not compared with what the parser returns, so
        // asking for the wrong type fails with ClassCastException where the result is used as T.
        ThrowingFunction<byte[], T, InvalidProtocolBufferNanoException> parser = (ThrowingFunction<byte[], T, InvalidProtocolBufferNanoException>) typeToParser.get(mode);
        if (parser == null) {
            // A mode with no registered parser, such as 0, is rejected before any bytes are read.
            throw new IllegalArgumentException("Unknown payload type:" + mode);
        }
        try {
            // The switch parsers rethrow parse errors unwrapped, so
            // InvalidProtocolBufferNanoException reaches the catch below and leaves wrapped in an
            // unchecked RuntimeException.
            return parser.apply(msg.payload);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new RuntimeException(e);
        }
    }

}
