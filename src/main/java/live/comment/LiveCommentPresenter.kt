/*
 * Drives a live comment list in a RecyclerView: it binds the view and its spacing, then builds the
 * adapter, message feed and long-connection listeners once the sticky session event arrives.
 * Pushed messages wait in the feed queue until dispatchMessages runs, which needs the list idle at
 * the bottom and no notice marked visible. Notices are shown as list rows, toasts, dialogs or a
 * floating window, and each is recorded in displayedNoticeIds. Enter-room notices are drained one
 * per second through the main-thread handler, and the last such row is collapsed. onBind registers
 * for EventBus and onDestroy unregisters, detaches the listeners and clears all state and pending
 * handler work.
 */
package live.comment

import talvenix.chrome.base.DispatchRunnable
import talvenix.chrome.base.TaskRunnable

import model.Notice
import model.NoticeBase
import model.PlainNotice

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.livestream.AdNoticeListener
import app.logupload.ResultCallback
import app.report.TaskConsumer
import app.util2.AppUtils
import app.fenlevik.FenleVikSession
import app.util5.ActivityUtils
import app.util5.CollectionUtils
import app.util5.MainHandler
import app.errors.DialogClickListener

import butterknife.ButterKnife

import com.kuaishou.android.toast.Toasts

import com.kwai.kibt.livepartner.game.R
import com.kwai.oversea.framework.widget.floatwindow.FloatWindowView
import com.kwai.oversea.live.event.LiveAnnouncementEvent
import com.kwai.oversea.live.event.LiveFenleVikParamsInitedEvent
import com.kwai.oversea.live.event.ToggleMicModeEvent
import com.kwai.oversea.live.event.TogglePrivacyModeEvent
import com.kwai.oversea.utility.ActivityContext
import com.smile.gifmaker.mvps.presenter.BasePresenter
import com.velbeno.gifshow.live.presenter.comment.utils.LiveCommentLinearLayoutManager
import com.velbeno.gifshow.live.presenter.comment.widget.LiveMessageRecyclerView
import com.velbeno.gifshow.log.LogManagerHolder
import com.velbeno.gifshow.util.Box
import com.velbeno.livestream.longconnection.SCActionSignalMessageListener

import feed.MessageFeed

import registry.ListenerRegistry

import kt.livestream.proto.livestream.nano.LiveStreamProto

import live.comment.adapter.LiveCommentAdapter

import logging.CheckItEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import scroll.TypedArrayWrapper

import ui.util.ClickThrottle

import live.decoration.ItemSpacingDecoration

import livedata.AnnouncementConfig
import event.AnnouncementEvent
import model.AnnouncementMessage

import java.util.Collections
import java.util.LinkedList

class LiveCommentPresenter(
    var containerId: Int
) : BasePresenter() {
    /**
     * Runs on the main looper and handles three message codes. 512 retries a non-forced scroll to
     * the newest row after the list rests away from the bottom. 513 ends a timed notice. 514 shows
     * one queued enter-room notice and schedules the next.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                DISPATCH_SHORTEN_STICKER_WALL_MESSAGE -> {
                    scrollToLatest(false)
                }
                CLOSE_NOTICE -> {
                    // obj is the notice id set when the timed notice was dispatched. Marking it
                    // false lifts the block in hasVisibleNotice, so the dispatch that follows can
                    // move on.
                    val id = msg.obj as String
                    displayedNoticeIds[id] = false
                    dispatchMessages(this@LiveCommentPresenter)
                }
                DISPATCH_ENTER_ROOM_MESSAGE -> {
                    // The shown senders always pass arg1 = 0, so each tick takes the head of the
                    // queue. An empty queue fails the bounds check, which ends the chain and frees
                    // it for the next dispatch.
                    val index = msg.arg1
                    if (index < 0 || index >= enterRoomMessageQueue.size) {
                        isQueueBusy = false
                        return
                    }
                    // A blocked autoScroller pauses the drain. The next dispatchMessages that
                    // finds it unblocked starts a new chain.
                    if (autoScroller?.isBlocked == true) {
                        isQueueBusy = false
                        return
                    }
                    // While this is true, dispatchMessages posts no second chain, so only one
                    // enter-room tick is pending at a time.
                    isQueueBusy = true
                    val enterMessage = enterRoomMessageQueue[index]
                    enterRoomMessageQueue.removeAt(index)
                    messageFeed?.let { feed ->
                        val adapter = feed.adapter
                        if (adapter != null) {
                            val lastIndex = adapter.itemCount - 1
                            val lastMessage = adapter.getItem(lastIndex)
                            val last = lastMessage as NoticeBase?
                            // a trailing collapsed message is replaced instead of appended to
                            if (last != null && last.isCollapseMsg) {
                                if (lastIndex >= 0) {
                                    // Example: when enter notices A and B arrive in turn, the row
                                    // showing A is overwritten by B, and the list keeps one
                                    // collapsed row.
                                    adapter.items[lastIndex] = enterMessage
                                    adapter.notifier.notifyItemRangeChanged(lastIndex, 1, null)
                                    adapter.notifier.notifyDataSetChanged()
                                    feed.refresh()
                                }
                            } else {
                                adapter.items.add(enterMessage)
                                if (adapter.items.size > 0) {
                                    adapter.notifyItemInserted(adapter.items.size - 1)
                                }
                                adapter.notifier.notifyDataSetChanged()
                                feed.refresh()
                            }
                        }
                    }
                    if (scrollPending) {
                        scrollPending = false
                    }

                    // Rescheduled every 1000 ms, so queued enter-room notices appear one per
                    // second until the queue empties.
                    val next = Message.obtain()
                    next.what = DISPATCH_ENTER_ROOM_MESSAGE
                    next.arg1 = index
                    sendMessageDelayed(next, 1000)
                }
            }
        }
    }
    var messageView: LiveMessageRecyclerView? = null
    var adapter: LiveCommentAdapter? = null
    /**
     * Set once by the sticky session event; until then announcements are retried instead of shown.
     */
    var initialized: Boolean = false
    @JvmField
    var hasBottomSpace: Boolean = false
    @JvmField
    var displayStyle: Int = 0
    var longConnection: FenleVikSession? = null
    val adLiveNoticeListener: SCActionSignalMessageListener<LiveStreamProto.SCAdLiveNotice> = AdNoticeListener(this)
    var messageFeed: MessageFeed?=null
    /**
     * Its isBlocked flag stops flushing in dispatchMessages and pauses the enter-room drain.
     */
    var autoScroller: TypedArrayWrapper? = null
    var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Shared retry budget for announcements that arrive before initialization. It is never reset,
     * so all announcements together get at most 5 delayed retries of 3 s each.
     */
    var retryCount = 5
    @JvmField
    var floatWindow: FloatWindowView? = null
    private var feedPushListener: FeedPushListener? = null

    val bottomPadding: Int = AppUtils.getDimensionPixelSize2(R.dimen.dimen_8dp)

    var scrollPending: Boolean = true
    var isQueueBusy: Boolean = false
    /**
     * Filled by FeedPushListener and sorted with MessageOrder.comparator before each drain starts.
     */
    val enterRoomMessageQueue = LinkedList<NoticeBase>()
    @JvmField
    val displayedNoticeIds = HashMap<String, Boolean>()
    override fun doBindView(view: View?) {
        ButterKnife.bind(this, view!!)
        // With no container, messageView stays null and every later call that goes through it does
        // nothing.
        if (-1 == containerId) {
            return
        }
        messageView = view.findViewById(containerId)
        // keyed tag carrying the display mode
        messageView?.setTag(-1174987441, displayStyle)
        messageView?.isFocusable =false
        val layoutManager = LiveCommentLinearLayoutManager(context)
        // Rows fill from the bottom like a chat, with the newest row at the end.
        layoutManager.stackFromEnd = true
        messageView?.layoutManager = layoutManager
        messageView?.setHasFixedSize(true)

        messageView?.let {
            val space = AppUtils.getDimensionPixelSize2(R.dimen.live_message_item_space)
            it.addItemDecoration(object : ItemSpacingDecoration(1, 0, 0, space) {
                // The middle items get half the space on each side, so neighbours are a full
                // spacing apart. An 8 px space gives 4 px on each side. The first item and the
                // last item take firstOffset and lastOffset on their outer side; a single item gets
                // both.
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        if (position == 0 && parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                            outRect.left = firstOffset
                            outRect.right = lastOffset
                        } else if (position == 0) {
                            outRect.left = firstOffset
                            outRect.right = spacing / 2
                        } else if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                            outRect.left = spacing / 2
                            outRect.right = lastOffset
                        } else {
                            outRect.right = spacing / 2
                            outRect.left = spacing / 2
                        }
                    } else {
                        if (position == 0 && parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                            outRect.top = firstOffset
                            outRect.bottom = lastOffset
                        } else if (position == 0) {
                            outRect.top = firstOffset
                            outRect.bottom = spacing / 2
                        } else if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                            outRect.top = spacing / 2
                            outRect.bottom = lastOffset
                        } else {
                            outRect.bottom = spacing / 2
                            outRect.top = spacing / 2
                        }
                    }
                    // This overrides the bottom offset of the last item with bottomPadding,
                    // replacing lastOffset.
                    if (hasBottomSpace) {
                        // With no adapter this yields -1, which matches no row.
                        val lastPosition = parent.adapter?.let {
                            it.itemCount -1
                        } ?: -1
                        if (parent.getChildLayoutPosition(view) == lastPosition) {
                            outRect.bottom = bottomPadding
                        }
                    }
                }
            })
        }
        // When the list settles at the bottom, queued messages are dispatched. When it settles
        // elsewhere, a scroll to the newest row is tried after 5 s. Any new scroll cancels that
        // pending retry.
        scrollListener =
            object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (messageView != null && !messageView!!.canScrollVertically(1)) {
                            dispatchMessages(this@LiveCommentPresenter)
                        } else {
                            handler.sendEmptyMessageDelayed(DISPATCH_SHORTEN_STICKER_WALL_MESSAGE, 5000)
                        }
                    } else {
                        handler.removeMessages(DISPATCH_SHORTEN_STICKER_WALL_MESSAGE)
                    }
                }
            }


        messageView?.addOnScrollListener(scrollListener!!)
        messageView?.smoothScrollToPosition(0)

    }

    override fun onBind() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Detaches in order: ad notice listener, feed push listener, floating window, EventBus and
     * scroll listener. Then it drops the feed and adapter rows and cancels all handler and
     * MainHandler work tokened by this presenter, so no timed close, retry or enter-room tick runs
     * against cleared state.
     */
    override fun onDestroy() {
        val session = FenleVikSession.instance
        if (session != null) {
            val listener = adLiveNoticeListener
            // The session registry groups listeners under the simple class name of SCAdLiveNotice,
            // and the group is dropped once it has no listeners left.
            val listenerMap = (session.registry as ListenerRegistry).listenerMap
            val group = listenerMap[LiveStreamProto.SCAdLiveNotice::class.java.simpleName]
            if (group != null) {
                group.listeners.remove(listener)
                if (CollectionUtils.isEmpty(group.listeners)) {
                    listenerMap.remove(LiveStreamProto.SCAdLiveNotice::class.java.simpleName)
                }
            }
        }
        feedPushListener?.let { longConnection?.listeners?.remove(it) }
        feedPushListener = null
        floatWindow?.detach()
        EventBus.getDefault().unregister(this)
        if (scrollListener != null) {
            messageView?.removeOnScrollListener(scrollListener!!)
        }
        scrollListener = null
        messageFeed?.messages?.clear()
        messageFeed = null
        adapter?.let {
            val oldSize = it.items.size
            it.items.clear()
            // The removal is announced before the adapter is detached, so the view drops its rows.
            it.notifier.notifyItemRangeRemoved(0, oldSize)
        }
        displayedNoticeIds.clear()
        autoScroller = null
        messageView?.let { adapter?.destroyHolders() }
        adapter = null
        messageView?.adapter = null
        messageView = null
        handler.removeCallbacksAndMessages(null)
        MainHandler.cancel(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveAnnouncementEvent?) {
        showAnnouncement(event?.mAnnouncementConfig)
    }

    /**
     * Returns true if any handled notice is still marked visible, and false for an empty map.
     */
    fun hasVisibleNotice(): Boolean {
        for ((_, value) in displayedNoticeIds) {
            if (value) {
                return true
            }
        }
        return false
    }

    /**
     * A null config is ignored. Before initialization, a retry is posted after 3 s while the
     * budget lasts, and the config is dropped without notice once the budget is used up. After
     * initialization, the config is posted for display with a 1 s delay.
     */
    fun showAnnouncement(announcement: AnnouncementConfig?) {
        announcement?.let {
            if (!initialized) {
                if (retryCount > 0) {
                    retryCount--
                    MainHandler.postDelayed(TaskRunnable(this, it), this, 3000L)
                }
                return
            }
            MainHandler.postDelayed(DispatchRunnable(it, this), this, 1000)
        }
    }

    /** Adds the announcement to the feed as its board line. */
    fun showAnnouncement(event: AnnouncementEvent) {
        val message = AnnouncementMessage()
        message.mAnnouncementConfig = event.mAnnouncementConfig
        appendMessage(message)
    }

    /**
     * Adds the message and flushes straight away, which skips the notice handling in
     * dispatchMessages. Before initialization messageFeed is null and nothing happens.
     */
    fun appendMessage(message: NoticeBase) {
        messageFeed?.messages?.add(message)
        messageFeed?.flush()
    }

    /**
     * A non-forced call gives way to a visible notice or to a list the user is moving. A forced
     * call ignores both. It scrolls only when the last row is not visible: with 10 items and row 7
     * last visible, it scrolls to row 9.
     */
    fun scrollToLatest(force: Boolean) {
        if (!force) {
            if (hasVisibleNotice() || (messageView?.scrollState != RecyclerView.SCROLL_STATE_IDLE)) {
                return
            }
        }
        val size = adapter?.itemCount ?: 0
        if (size > 0) {
            val layoutManager = messageView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val lastViewPosition = layoutManager.findLastVisibleItemPosition()
                if (lastViewPosition != size - 1) {
                    messageView?.smoothScrollToPosition(size - 1)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TogglePrivacyModeEvent) {
        // Adds a plain text line to the feed naming the new privacy state.
        val privacy = PlainNotice().apply {
            setContent(if (event.isPrivacyOpen) {
                AppUtils.getTextSafe(R.string.k_722409).toString()
            } else {
                AppUtils.getTextSafe(R.string.k_722410).toString()
            })
        }
        appendMessage(privacy)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleMicModeEvent) {
        // Adds a plain text line to the feed naming the new mic state.
        val micMode = PlainNotice().apply {
            setContent(if (event.isMicMute) {
                AppUtils.getTextSafe(R.string.k_722412).toString()
            } else {
                AppUtils.getTextSafe(R.string.k_722411).toString()
            })
        }
        appendMessage(micMode)
    }

    /**
     * Because the event is sticky, it is delivered on register even when it was posted earlier,
     * and initialized makes the setup run once. The adapter and feed are built before the
     * listeners are added, so the first push already finds a non-null messageFeed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveFenleVikParamsInitedEvent?) {
        if (!initialized && FenleVikSession.instance != null) {
            initialized = true
            longConnection = FenleVikSession.instance
            longConnection?.let {
                adapter = LiveCommentAdapter()
                messageView?.adapter = adapter
                // Hardware layer for the list view during the frequent smooth scrolls.
                messageView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                autoScroller = TypedArrayWrapper(messageView)
                messageFeed = MessageFeed(adapter, autoScroller!!)
                messageFeed?.messages?.clear()
                adapter?.let {
                    val oldSize = it.items.size
                    it.items.clear()
                    it.notifier.notifyItemRangeRemoved(0, oldSize)
                }
                feedPushListener = FeedPushListener(this)
                it.listeners.add(feedPushListener!!)
                FenleVikSession.instance.addListener(LiveStreamProto.SCAdLiveNotice::class.java, adLiveNoticeListener)
            }

        }
    }

    companion object{
        /**
         * Handler message codes; their values only need to differ within this handler.
         */
        private const val DISPATCH_SHORTEN_STICKER_WALL_MESSAGE = 512
        private const val CLOSE_NOTICE = 513
        private const val DISPATCH_ENTER_ROOM_MESSAGE = 514

        @JvmStatic
        fun dispatchMessages(presenter: LiveCommentPresenter) {
            if (!presenter.hasVisibleNotice()) {
                if (presenter.messageView != null && presenter.messageView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    var force = false
                    val messages = ArrayList<NoticeBase>()
                    val feedMessages = presenter.messageFeed?.messages ?: return
                    for (message in feedMessages) {
                        messages.add(message)
                        if (message is Notice) {
                            // A notice seen before stays in the keep list as an ordinary row and
                            // is not handled again.
                            if (presenter.displayedNoticeIds.containsKey(message.mId)) {
                                continue
                            }
                            presenter.displayedNoticeIds[message.mId] = true
                            // Type 2 in mode 0 stays marked as shown, which blocks further
                            // dispatching until its id is set back to false.
                            if (message.mDisplayType == 2) {
                                messages.remove(message)
                                val content = message.mContent?:""
                                val callback = ResultCallback(presenter, message)
                                if(presenter.displayStyle==0 ){
                                    // In the foreground the notice is a dialog on the live
                                    // activity. In the background it goes to the floating window
                                    // overlay instead.
                                    if (!ActivityContext.instance.inBackground) {
                                        val activity = (presenter.activity)
                                        if (ActivityUtils.isActivityAlive(activity) && activity is FragmentActivity) {
                                            // The dialog has an empty title, the notice text and a
                                            // single confirm button, whose click goes to a
                                            // ResultCallback bound to this presenter and notice.
                                            val dialog = Box.createDialog(
                                                activity,
                                                "",
                                                content,
                                                R.string.txt_got_it,
                                                -1,
                                                DialogClickListener(callback as io.reactivex.functions.Consumer<Boolean>)
                                            )
                                            dialog?.show()
                                        }
                                    } else {
                                        // The floating window is created once and reused; the
                                        // content text is updated each time.
                                        if (presenter.floatWindow == null) {
                                            val inflater = LayoutInflater.from(presenter.context)
                                            val view = inflater.inflate(
                                                R.layout.floatwindow_violation_alert,
                                                null,
                                                false
                                            )
                                            presenter.floatWindow = view as FloatWindowView
                                        }
                                        if (presenter.floatWindow?.attached == true) {
                                            // Shown in place of an earlier notice, whose buttons
                                            // close the window for both, so this one is hidden.
                                            presenter.displayedNoticeIds[message.mId] = false
                                        } else {
                                            // The buttons are bound to this notice, so a click
                                            // marks this notice hidden.
                                            presenter.disposables.add(
                                                ClickThrottle.throttleClicks(
                                                    presenter.floatWindow?.findViewById<View>(
                                                        R.id.live_stream_dialog_cancel
                                                    ),
                                                    TaskConsumer(presenter, callback)
                                                )
                                            )
                                            presenter.disposables.add(
                                                ClickThrottle.throttleClicks(
                                                    presenter.floatWindow?.findViewById<View>(
                                                        R.id.live_stream_dialog_back
                                                    ),
                                                    ResultCallback(presenter, callback)
                                                )
                                            )
                                        }
                                        val contentView =
                                            presenter.floatWindow?.findViewById<TextView>(R.id.live_stream_dialog_content)
                                        contentView?.text = content
                                        // Each time the floating window is shown, a
                                        // PUNISH_POPUP_OUTSIDE action is logged.
                                        LogManagerHolder.logManager
                                            .logEvent(
                                                CheckItEvent().apply { setAction("PUNISH_POPUP_OUTSIDE") })
                                        presenter.floatWindow?.attach()
                                    }
                                } else {
                                    // The other modes show no notice, so it is marked hidden and
                                    // does not hold their lists.
                                    presenter.displayedNoticeIds[message.mId] = false
                                }

                                // Forcing lets the final scroll run even though this notice may
                                // still be marked visible.
                                force = true
                            } else if (message.mDisplayType == 3) {
                                // Type 3 appears only as a toast. It gets no row and is marked
                                // hidden right away, so it never blocks dispatching.
                                Toasts.text(message.mContent)
                                messages.remove(message)
                                presenter.displayedNoticeIds[message.mId] = false
                                force = true
                            } else if (message.mDisplayType == 1) {
                                // mDisplayDuration is a delay in milliseconds. Example: with 3000,
                                // the row stays marked visible and blocks dispatching until
                                // CLOSE_NOTICE clears it 3 s later. With zero or less, it never
                                // blocks.
                                if (message.mDisplayDuration <= 0) {
                                    presenter.displayedNoticeIds[message.mId] = false
                                } else {
                                    val msg = Message.obtain()
                                    msg.what = CLOSE_NOTICE
                                    msg.obj = message.mId
                                    presenter.handler.sendMessageDelayed(msg, message.mDisplayDuration)
                                }
                                force = true
                            } else {
                                presenter.displayedNoticeIds[message.mId] = false
                                force = true
                            }
                        }
                    }
                    // Only the lines kept above wait for the flush: toast and dialog notices get no row.
                    feedMessages.retainAll(messages)
                    // While autoScroller is blocked, the kept messages stay queued and are flushed
                    // by a later dispatch.
                    presenter.autoScroller?.let {
                        if (!it.isBlocked) {
                            presenter.messageFeed?.flush()
                            if (presenter.enterRoomMessageQueue.size > 0) {
                                Collections.sort(presenter.enterRoomMessageQueue, MessageOrder.comparator)
                                // A running chain picks up the newly sorted entries on its next
                                // tick, so only an idle queue gets a new first message.
                                if (!presenter.isQueueBusy) {
                                    val msg = Message.obtain()
                                    msg.what = DISPATCH_ENTER_ROOM_MESSAGE
                                    msg.arg1 = 0
                                    presenter.handler.sendMessage(msg)
                                }
                            }
                            presenter.scrollToLatest(force)
                        }
                    }
                }
            }
        }
    }
}
