/*
 * Turns a byte array into one of five messages selected by a kind fixed per instance;
 * MessageRegistry registers KIND_0 to KIND_4 under payload types 205, 106, 323, 110 and 3.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.PkMessage;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class PkParser implements ThrowingFunction {
    public static final PkParser KIND_0 = new PkParser(0);
    public static final PkParser KIND_1 = new PkParser(1);
    public static final PkParser KIND_2 = new PkParser(2);
    public static final PkParser KIND_3 = new PkParser(3);
    public static final PkParser KIND_4 = new PkParser(4);
    /**
     * Kind 4 and any value outside 0 to 3 land on the default branch, which here fills an
     * app.wire2 PkMessage rather than a LiveStreamProto message as the other parsers do.
     */
    public final int kind;

    public PkParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return LiveStreamProto.CSRaceLose.parseFrom((byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCAuthorStreamStatus.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCLiveChatReady.parseFrom((byte[]) bytes);
                case 3:
                    return LiveStreamProto.SCPKEnd.parseFrom((byte[]) bytes);
                default:
                    return MessageNano.mergeFrom(new PkMessage(), (byte[]) bytes);
            }
        } catch (Throwable thrown) {
            // Both parse errors and a failed byte[] cast leave as the original exception, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
