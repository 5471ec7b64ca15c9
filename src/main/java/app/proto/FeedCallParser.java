/*
 * Parses a byte array into one of four LiveStreamProto messages; the constructor's kind picks
 * which, and MessageRegistry uses KIND_0 to KIND_3 for payload types 310, 320, 107 and 114.
 */
package app.proto;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class FeedCallParser implements ThrowingFunction {
    public static final FeedCallParser KIND_0 = new FeedCallParser(0);
    public static final FeedCallParser KIND_1 = new FeedCallParser(1);
    public static final FeedCallParser KIND_2 = new FeedCallParser(2);
    public static final FeedCallParser KIND_3 = new FeedCallParser(3);
    /**
     * Values other than 0, 1 and 2 parse as LiveRoomStickerDelete.
     */
    public final int kind;

    public FeedCallParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return LiveStreamProto.SCFeedPush.parseFrom((byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCLiveChatCall.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCPKMatch.parseFrom((byte[]) bytes);
                default:
                    return LiveStreamProto.LiveRoomStickerDelete.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            // Parse errors pass up unwrapped, and MessageRegistry.parsePayload wraps them in a
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
