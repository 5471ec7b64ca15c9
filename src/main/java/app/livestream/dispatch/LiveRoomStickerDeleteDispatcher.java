/*
 * Runnable posted by the sticker-delete handler. It passes the stored LiveRoomStickerDelete to the
 * listener's onLiveRoomStickerDelete, and drops it when the connection has no message listener at
 * run time.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveRoomStickerDeleteDispatcher implements Runnable {
    public final LiveStreamProto.LiveRoomStickerDelete delete;
    public final LiveConnectTask.StickerDeleteHandler parent;

    public LiveRoomStickerDeleteDispatcher(LiveConnectTask.StickerDeleteHandler parent, LiveStreamProto.LiveRoomStickerDelete delete) {
        this.parent = parent;
        this.delete = delete;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveRoomStickerDelete(delete);
        }
    }
}
