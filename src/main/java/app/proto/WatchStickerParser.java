/*
 * Decodes a byte array as one of four LiveStreamProto messages, chosen by the kind fixed at
 * construction; MessageRegistry uses KIND_0 to KIND_3 for payload types 300, 340, 329 and 113.
 */
package app.proto;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public final class WatchStickerParser implements ThrowingFunction {
    public static final WatchStickerParser KIND_0 = new WatchStickerParser(0);
    public static final WatchStickerParser KIND_1 = new WatchStickerParser(1);
    public static final WatchStickerParser KIND_2 = new WatchStickerParser(2);
    public static final WatchStickerParser KIND_3 = new WatchStickerParser(3);
    /**
     * Values other than 0, 1 and 2 parse as LiveRoomStickerUpdate.
     */
    public final int kind;

    public WatchStickerParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object bytes) {
        try {
            switch (kind) {
                case 0:
                    return LiveStreamProto.SCEnterRoomAck.parseFrom((byte[]) bytes);
                case 1:
                    return LiveStreamProto.SCLiveWatchingList.parseFrom((byte[]) bytes);
                case 2:
                    return LiveStreamProto.SCLiveChatUserApplyClosed.parseFrom((byte[]) bytes);
                default:
                    return LiveStreamProto.LiveRoomStickerUpdate.parseFrom((byte[]) bytes);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so this throw passes the original Throwable on without any
        // wrapping.
        throw (T) t;
    }
}
