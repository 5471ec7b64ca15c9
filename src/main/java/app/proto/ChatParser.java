/*
 * Decodes a payload byte array as one of five messages selected by a kind set once at
 * construction; app.wire2 types are filled with MessageNano.mergeFrom on a new instance,
 * LiveStreamProto ones by their static parseFrom. MessageRegistry maps payload types 105, 304,
 * 325, 4 and 201 to kinds 0 to 4.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.ChatMessage;
import app.wire2.ServerInfoMessage;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class ChatParser implements ThrowingFunction {
    public static final ChatParser KIND_0 = new ChatParser(0);
    public static final ChatParser KIND_1 = new ChatParser(1);
    public static final ChatParser KIND_2 = new ChatParser(2);
    public static final ChatParser KIND_3 = new ChatParser(3);
    public static final ChatParser KIND_4 = new ChatParser(4);
    /**
     * Kinds 4 and above, and negatives, fall through to CSUserPause.
     */
    public final int kind;

    public ChatParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return MessageNano.mergeFrom(new ServerInfoMessage(), (byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCAuthorHeartbeatMiss.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCAuthorChatEnd.parseFrom((byte[]) bytes);
                case 3:
                    // For example, payload type 4 in parsePayload arrives here and yields a fresh
                    // ChatMessage.
                    return MessageNano.mergeFrom(new ChatMessage(), (byte[]) bytes);
                default:
                    return LiveStreamProto.CSUserPause.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
