/*
 * Decodes a byte array into one of five nano protobuf messages, the message picked by the fixed
 * kind given at construction. MessageRegistry stores the shared KIND_ instances as parsers, one
 * per payload type, so parsePayload reaches apply through the type number.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.ApplyMessage;
import app.wire2.ErrorMessage;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class ApplyParser implements ThrowingFunction {
    public static final ApplyParser KIND_0 = new ApplyParser(0);
    public static final ApplyParser KIND_1 = new ApplyParser(1);
    public static final ApplyParser KIND_2 = new ApplyParser(2);
    public static final ApplyParser KIND_3 = new ApplyParser(3);
    public static final ApplyParser KIND_4 = new ApplyParser(4);
    /**
     * Picks the branch in apply: 0 to 3 each name a message, while 4 and any other value take the
     * default.
     */
    public final int kind;

    public ApplyParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return MessageNano.mergeFrom(new ErrorMessage(), (byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCPipEnded.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCLiveChatUserApplyOpened.parseFrom((byte[]) bytes);
                case 3:
                    return MessageNano.mergeFrom(new ApplyMessage(), (byte[]) bytes);
                default:
                    return LiveStreamProto.SCHorseRacingAck.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, leaves
     * unwrapped; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
