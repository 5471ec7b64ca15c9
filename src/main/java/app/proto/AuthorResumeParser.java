/*
 * Turns a byte array into one of four LiveStreamProto messages, chosen by the kind fixed at
 * construction. MessageRegistry registers each KIND_ instance under its own payload type, for
 * example 302 for kind 0 and 421 for kind 3.
 */
package app.proto;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class AuthorResumeParser implements ThrowingFunction {
    public static final AuthorResumeParser KIND_0 = new AuthorResumeParser(0);
    public static final AuthorResumeParser KIND_1 = new AuthorResumeParser(1);
    public static final AuthorResumeParser KIND_2 = new AuthorResumeParser(2);
    public static final AuthorResumeParser KIND_3 = new AuthorResumeParser(3);
    /**
     * Kind 3 and any value outside 0 to 2 parse as KtLiveScActionSignal.
     */
    public final int kind;

    public AuthorResumeParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return LiveStreamProto.SCAuthorResume.parseFrom((byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCLiveChatCallRejected.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCPKPunish.parseFrom((byte[]) bytes);
                default:
                    return LiveStreamProto.KtLiveScActionSignal.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            // A malformed payload's InvalidProtocolBufferNanoException is rethrown unwrapped
            // rather than turned into an unchecked wrapper.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
