package app.livestream

import app.live.LiveRoomInfo
import com.velbeno.gifshow.entity.Race
import livedata.LiveStreamInfo

class LiveStreamConfig(
        val liveStream: LiveStreamInfo?,
        val room: LivePresenter
) : LiveRoomInfo {

    /**
     * These two flags are constant for every instance.
     */
    override val isAnchor = true
    override val isMuted = true
    /**
     * Read on each access, so it follows later changes to room.isPushEnabled.
     */
    override val isReplay: Boolean
        get() = room.isPushEnabled
    override val nickname: String
        get() = "1_a/0_a0"

    override val coverUrl: String?
        get() = liveStream?.liveStreamId
    override val liveStreamId: String
        get() = ""
    /**
     * Throws NullPointerException when liveStream or its mBucket is null.
     */
    override val liveType: Int
        get() = liveStream?.mBucket!!
    override val race: Race?
        get() = liveStream?.race
    override val tags: List<String?>?
        get() = liveStream?.socketServer
    override val title: String?
        get() = liveStream?.mToken
    override val userId: String?
        get() = liveStream?.locale
}
