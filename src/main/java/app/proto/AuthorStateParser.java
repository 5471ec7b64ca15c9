/*
 * Parses a byte array into one of four LiveStreamProto messages, the kind fixed at construction
 * deciding which. Its KIND_ instances are registered in MessageRegistry for payload types 301,
 * 321, 108 and 420, in kind order.
 */
package app.proto;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class AuthorStateParser implements ThrowingFunction {
    public static final AuthorStateParser KIND_0 = new AuthorStateParser(0);
    public static final AuthorStateParser KIND_1 = new AuthorStateParser(1);
    public static final AuthorStateParser KIND_2 = new AuthorStateParser(2);
    public static final AuthorStateParser KIND_3 = new AuthorStateParser(3);
    /**
     * Any value other than 0, 1 or 2 decodes as KtLiveScStateSignal.
     */
    public final int kind;

    public AuthorStateParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        // A bytes argument that is not a byte array fails its cast inside this try and is rethrown
        // as that ClassCastException.
        try {
            switch (kind) {
                case 0:
                    return LiveStreamProto.SCAuthorPause.parseFrom((byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCLiveChatCallAccepted.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCPKStart.parseFrom((byte[]) bytes);
                default:
                    return LiveStreamProto.KtLiveScStateSignal.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
