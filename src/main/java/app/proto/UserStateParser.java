/*
 * Parses a byte array into one of five messages according to the kind given at construction;
 * NameMessage and RoomMessage are merged into new instances, the others use LiveStreamProto
 * parseFrom. MessageRegistry binds kinds 0 to 4 to payload types 104, 303, 1, 112 and 202.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.NameMessage;
import app.wire2.RoomMessage;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class UserStateParser implements ThrowingFunction {
    public static final UserStateParser KIND_0 = new UserStateParser(0);
    public static final UserStateParser KIND_1 = new UserStateParser(1);
    public static final UserStateParser KIND_2 = new UserStateParser(2);
    public static final UserStateParser KIND_3 = new UserStateParser(3);
    public static final UserStateParser KIND_4 = new UserStateParser(4);
    /**
     * Kind 4 and any other unlisted value decode as CSUserExit.
     */
    public final int kind;

    public UserStateParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return MessageNano.mergeFrom(new NameMessage(), (byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCAuthorPushTrafficZero.parseFrom((byte[]) bytes);
                case 2:
                    // Payload type 1 reaches this case, so an envelope carrying a RoomMessage
                    // comes back as a new RoomMessage.
                    return MessageNano.mergeFrom(new RoomMessage(), (byte[]) bytes);
                case 3:
                    return LiveStreamProto.SCPKPunishEnd.parseFrom((byte[]) bytes);
                default:
                    return LiveStreamProto.CSUserExit.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
