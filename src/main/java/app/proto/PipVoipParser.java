/*
 * Decodes a byte array as one of five messages, the kind fixed at construction choosing which;
 * app.wire2 messages are filled by MessageNano.mergeFrom into a new instance and LiveStreamProto
 * ones come from their parseFrom. MessageRegistry uses kinds 0 to 4 for payload types 102, 305,
 * 308, 207 and 203.
 */
package app.proto;

import com.google.protobuf.nano.MessageNano;

import app.wire2.PipVoipMessage;
import app.wire2.PipVoipSignalMessage;
import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class PipVoipParser implements ThrowingFunction {
    public static final PipVoipParser KIND_0 = new PipVoipParser(0);
    public static final PipVoipParser KIND_1 = new PipVoipParser(1);
    public static final PipVoipParser KIND_2 = new PipVoipParser(2);
    public static final PipVoipParser KIND_3 = new PipVoipParser(3);
    public static final PipVoipParser KIND_4 = new PipVoipParser(4);
    /**
     * Kind 4 and every value outside 0 to 3 decode as CSAuthorPushTrafficZero.
     */
    public final int kind;

    public PipVoipParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    // mergeFrom writes the parsed fields into the new instance and returns it, so
                    // each call yields a separate object.
                    return MessageNano.mergeFrom(new PipVoipMessage(), (byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCPipStarted.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCVoipSignal.parseFrom((byte[]) bytes);
                case 3:
                    return MessageNano.mergeFrom(new PipVoipSignalMessage(), (byte[]) bytes);
                default:
                    return LiveStreamProto.CSAuthorPushTrafficZero.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
