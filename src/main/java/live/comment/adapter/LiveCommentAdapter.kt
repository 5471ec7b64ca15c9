/*
 * Comment-list adapter that sorts each NoticeBase into a view type and builds a matching presenter
 * and layout for it. The three when blocks must agree: getItemViewType picks the number, then
 * createPresenter and createView each map it to a presenter and a layout. All fold types share one
 * presenter and one layout.
 */
package live.comment.adapter

import model.AnnouncementMessage
import live.comment.message.FoldCard
import live.comment.message.FoldHint
import live.comment.message.FoldMessage
import live.comment.message.FoldSignal
import model.Notice
import model.NoticeBase

import android.view.View
import android.view.ViewGroup

import app.util5.ViewInflater
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.live.presenter.comment.adapter.presenter.LiveCommentsAnnouncementMessagePresenter
import com.velbeno.gifshow.live.presenter.comment.adapter.presenter.LiveCommentsFoldMessagePresenter
import com.velbeno.gifshow.live.presenter.comment.adapter.presenter.LiveCommentsSystemNoticePresenter
import com.velbeno.gifshow.live.presenter.comment.adapter.presenter.LiveCommentsTextMessagePresenter
import com.velbeno.gifshow.recycler.PresenterAdapter
import com.velbeno.gifshow.recycler.RecyclerPresenter

class LiveCommentAdapter: PresenterAdapter<NoticeBase>() {

    // View types: 2 system notice, 3-6 and 8 folded messages, 7 announcement board, anything else plain text.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as NoticeBase
        // Branches are tried top to bottom, so an item that matches more than one type gets the
        // earliest.
        return when {
            item is Notice -> 2
            item is FoldMessage -> 3
            item is FoldSignal -> 4
            item is FoldHint -> 5
            item is AnnouncementMessage -> 7
            item is FoldCard -> 8
            else -> 1
        }
    }

    /**
     * Each branch's presenter is cast to RecyclerPresenter<NoticeBase> without a check, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(viewType: Int): RecyclerPresenter<NoticeBase> {
        return when(viewType){
            2 -> LiveCommentsSystemNoticePresenter()
            // Type 6 is never returned by getItemViewType, but it is still routed to the fold
            // presenter here and to the fold layout in createView.
            3, 4,
            5, 6, 8 ->  LiveCommentsFoldMessagePresenter()
            7 -> LiveCommentsAnnouncementMessagePresenter()
            else -> LiveCommentsTextMessagePresenter()
        } as RecyclerPresenter<NoticeBase>
    }

    override fun createView(parent: ViewGroup, viewType: Int): View? {
        return when(viewType){
            2 -> ViewInflater.inflate(parent, R.layout.list_item_live_comment_system_notice)
            3, 4,
            5, 6, 8 -> ViewInflater.inflate(parent, R.layout.live_comment_fold_iterm)
            7 -> ViewInflater.inflate(parent, R.layout.live_comment_board)
            else -> ViewInflater.inflate(parent, R.layout.live_comment_normal_iterm)
        }
    }
}
