/*
 * Merges each long-connection feed push into the presenter's pending message queue, caps that
 * queue at 100 entries, and dispatches at once when the list is already scrolled to the bottom.
 * Enter-room notices go to a separate queue that the presenter drains one per second. System
 * messages, drawing gifts and notices of display type 4 or 5 are dropped.
 */
package live.comment

import model.EnterRoomNotice
import model.GiftNotice
import message.LogItem
import model.Notice
import message.SystemMessage

import com.velbeno.livestream.longconnection.LiveMessageListener

import kt.livestream.proto.livestream.nano.LiveStreamProto

class FeedPushListener(val presenter: LiveCommentPresenter) : LiveMessageListener.SimpleLiveMessageListener() {
    override fun onFeedReceived(scFeedPush: LiveStreamProto.SCFeedPush) {
        val feed = presenter.messageFeed ?: return
        val messageList = feed.messages ?: return
        val maxCount = 100
        presenter.handler.removeCallbacksAndMessages(scFeedPush)
        val tempList = LogItem.fromProtoMessage(scFeedPush).liveStreamFeeds
        // Example: with 80 messages queued and 30 incoming, 70 may stay, so the 10 oldest move to
        // the discarded list; with more than 100 incoming, the queue is emptied.
        val needRemoveCount = maxCount - tempList.size
        // drop the oldest messages so the incoming ones fit within the limit
        while (messageList.size > Math.max(0, needRemoveCount)) {
            val oldest = messageList.poll()
            presenter.messageFeed?.let { oldest?.let { message -> it.discarded.add(message) } }
        }
        // Only the newest 100 incoming items are used, so 130 incoming items start at index 30.
        val startPosition = if (tempList.size > maxCount) tempList.size - maxCount else 0
        val endPosition = tempList.size
        val realList = tempList.subList(startPosition, endPosition)
        for (item in realList) {
            if (item is EnterRoomNotice) {
                item.setIsCollapseMsg(true)
                presenter.enterRoomMessageQueue.add(item)
            } else if (item !is SystemMessage) {
                if (item is GiftNotice && item.mIsDrawingGift && item.mDrawingGift != null) {
                    continue
                }
                if (item is Notice) {
                    if (item.mDisplayType == 4 || item.mDisplayType == 5) {
                        continue
                    }
                }
                messageList.add(item)
            }
        }
        presenter.messageView?.let {
            // When the list is not at the bottom, the items wait in the queue until the scroll
            // listener sees the list settle there.
            if (!it.canScrollVertically(1)) {
                LiveCommentPresenter.dispatchMessages(presenter)
            }
        }
    }
}
