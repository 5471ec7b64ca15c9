/*
 * Binds a system notice row by looking up comment and VIP medal info from the sender's privilege
 * resource ids, and rendering the message through MessageRenderParams in name-and-comment mode. A
 * missing id becomes 0L before the lookup. After the text is set, a CommentLayoutInitListener
 * holding this presenter and the comment medal info is attached to the message view.
 */
package com.velbeno.gifshow.live.presenter.comment.adapter.presenter

import user.CurrentLiveUser
import android.view.ViewGroup
import chat.CommentDisplayMode
import chat.MessageRenderParams
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.live.widget.LiveMessageTextView
import com.velbeno.gifshow.recycler.RecyclerPresenter
import listener.CommentLayoutInitListener
import app.belrimex.MedalFactory
import model.NoticeBase

class LiveCommentsSystemNoticePresenter : RecyclerPresenter<Any>() {
    @JvmField
    var msgTv: LiveMessageTextView? = null
    @JvmField
    var commentLayout: ViewGroup? = null

    override fun onBind(model: Any?, callerContext: Any?) {
        val message = model as NoticeBase?
        val commentMedalInfo = MedalFactory
            .findComment(message?.mUser?.privilege?.commentResource?.commentResourceId ?: 0L)

        val vipMedalInfo = MedalFactory.findVipMedal(message?.mUser?.privilege?.vipResource?.mResourceId ?: 0L)
        msgTv?.let { tv ->
            CurrentLiveUser.getUserId()
            // The VIP info is passed as the nick color only when the view reports the sender as a
            // VIP user; otherwise the nickname gets no VIP coloring.
            val nickColorInfo = if (!tv.isVipUser(vipMedalInfo, message)) null else vipMedalInfo
            tv.setMessage(message, MessageRenderParams().also {
                it.highlighted = false
                it.showPrefix = false
                it.indent = 0
                it.displayMode = CommentDisplayMode.NAME_COMMENT
                it.colorInfo = commentMedalInfo
                it.nickColorInfo = nickColorInfo
                it.message = message
                it.resources = tv.resources
            })
        }
        msgTv?.setLayoutInitListener(CommentLayoutInitListener(this, commentMedalInfo))
    }

    override fun findViews() {
        msgTv = rootView.findViewById(R.id.msg_tv)
        commentLayout = rootView.findViewById(R.id.ll_comment)
    }
}
