package app.livestream

import app.live.LiveRoomInfo
import com.velbeno.gifshow.entity.Race
import livedata.LiveStreamInfo
import user.CurrentLiveUser

/**
 * The room of the running push, as the long connection needs it.
 */
class LiveStreamConfig(
        val liveStream: LiveStreamInfo?,
        val room: LivePushConnectPresenter
) : LiveRoomInfo {

    /**
     * These two flags are constant for every instance.
     */
    override fun isAnchor(): Boolean = true

    override fun isMuted(): Boolean = true

    /**
     * Read on each access, so it follows later changes to room.isPushEnabled.
     */
    override fun isReplay(): Boolean = room.isPushEnabled

    override fun getNickname(): String? = liveStream?.hostName

    override fun getCoverUrl(): String? = liveStream?.coverUrls?.firstOrNull()?.url

    override fun getLiveStreamId(): String? = liveStream?.liveStreamId

    /**
     * Throws NullPointerException when liveStream is null.
     */
    override fun getLiveType(): Int = liveStream!!.mBucket

    override fun getRace(): Race? = liveStream?.race

    /** The long-connection servers of the room. */
    override fun getTags(): List<String>? = liveStream?.socketServer

    override fun getTitle(): String? = liveStream?.liveStreamName

    override fun getUserId(): String? = CurrentLiveUser.getUserId()
}
