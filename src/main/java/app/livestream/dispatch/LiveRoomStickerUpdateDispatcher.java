/*
 * Runnable posted by the sticker-update handler. It passes the stored LiveRoomStickerUpdate to the
 * listener's onLiveRoomStickerUpdate, and drops it when the connection has no message listener at
 * run time.
 */
package app.livestream.dispatch;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

public class LiveRoomStickerUpdateDispatcher implements Runnable {
    public final LiveStreamProto.LiveRoomStickerUpdate update;
    public final LiveConnectTask.StickerUpdateHandler parent;

    public LiveRoomStickerUpdateDispatcher(LiveConnectTask.StickerUpdateHandler parent, LiveStreamProto.LiveRoomStickerUpdate update) {
        this.parent = parent;
        this.update = update;
    }

    @Override
    public void run() {
        if (parent.outer.connection.messageListener != null) {
            parent.outer.connection.messageListener.onLiveRoomStickerUpdate(update);
        }
    }
}
