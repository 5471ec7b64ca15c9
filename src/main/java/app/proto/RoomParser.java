/*
 * Decodes a byte array as one of five messages, picked by the kind set at construction:
 * HeartbeatAck is merged into a new instance, the rest are LiveStreamProto messages from
 * parseFrom. MessageRegistry pairs kinds 0 to 4 with payload types 101, 204, 324, 111 and 200.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.HeartbeatAck;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class RoomParser implements ThrowingFunction {
    public static final RoomParser KIND_0 = new RoomParser(0);
    public static final RoomParser KIND_1 = new RoomParser(1);
    public static final RoomParser KIND_2 = new RoomParser(2);
    public static final RoomParser KIND_3 = new RoomParser(3);
    public static final RoomParser KIND_4 = new RoomParser(4);
    /**
     * Any kind not in 0 to 3 parses as CSEnterRoom.
     */
    public final int kind;

    public RoomParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return MessageNano.mergeFrom(new HeartbeatAck(), (byte[]) bytes);
                case 1:
                    return LiveStreamProto.CSHorseRacing.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCLiveChatGuestEndCall.parseFrom((byte[]) bytes);
                case 3:
                    return LiveStreamProto.SCPKScore.parseFrom((byte[]) bytes);
                default:
                    return LiveStreamProto.CSEnterRoom.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so a checked parse error escapes apply although apply declares
            // no exception.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
