/*
 * Binds a folded live comment row, in which the message view draws the sender's name and the
 * comment together. onBind first colors the gradient container from the comment style looked up
 * for the message. It then passes the message, with its comment info and VIP medal info, to msgTv
 * in name-and-comment mode. Each step is skipped when findViews left its view null. The class is
 * open, so subclasses can reuse this binding.
 */
package com.velbeno.gifshow.live.presenter.comment.adapter.presenter

import user.CurrentLiveUser
import android.text.TextUtils
import chat.CommentDisplayMode
import androidx.core.graphics.ColorUtils
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.live.widget.LiveGradientLinearLayout
import com.velbeno.gifshow.live.widget.LiveMessageTextView
import com.velbeno.gifshow.recycler.RecyclerPresenter
import live.ErrorInfo
import live.LiveTextUtils
import model.NoticeBase

open class LiveCommentsFoldMessagePresenter : RecyclerPresenter<Any>() {
    @JvmField
    var msgTv: LiveMessageTextView? = null
    @JvmField
    var commentLayout: LiveGradientLinearLayout? = null

    override fun onBind(model: Any?, callerContext: Any?) {
        val message = model as NoticeBase?
        if (commentLayout != null) {
            val info = message?.let { ErrorInfo.commentInfo(it) }
            var styled = false
            // A style is applied only when both the message and its comment info exist; otherwise
            // styled stays false and the block below sets the default background with no stroke.
            if (message != null && info != null) {
                styled = true
                val backAlpha = info.backAlpha
                commentLayout?.setBgColors(
                    intArrayOf(
                        if (TextUtils.isEmpty(info.backgroundColor)) {
                            ErrorInfo.defaultColor
                        } else {
                            val color = LiveTextUtils.parseColorOrDefault(info.backgroundColor)
                            // A positive backAlpha replaces the alpha channel: 0.5 gives (255 *
                            // 0.5).toInt() = 127, while zero or a negative value keeps the parsed
                            // color's own alpha.
                            if (backAlpha > 0) ColorUtils.setAlphaComponent(color, (255 * backAlpha).toInt()) else color
                        }
                    )
                )
                val list: List<String>? = info.mBorderColorList
                commentLayout?.setStrokeColors(
                    if (list == null || list.isEmpty()) {
                        null
                    } else {
                        val strokeColors = IntArray(list.size)
                        val length = strokeColors.size
                        var i = 0
                        while (i < length) {
                            val index = i + 1
                            strokeColors[i] = LiveTextUtils.parseColorOrDefault(list[i])
                            i = index
                        }
                        strokeColors
                    }
                )
            }
            // No comment style: fall back to the default background without a border
            if (!styled) {
                commentLayout?.setStrokeColors(null)
                commentLayout?.setBgColors(intArrayOf(ErrorInfo.defaultColor))
            }
        }
        msgTv?.bindLiveMessage(
            message, CurrentLiveUser.getUserId(), false, 0,
            if (message == null) null else ErrorInfo.commentInfo(message),
            if (message == null) null else ErrorInfo.vipMedalInfo(message),
            CommentDisplayMode.NAME_COMMENT
        )
    }

    override fun findViews() {
        msgTv = rootView.findViewById(R.id.msg_tv)
        commentLayout = rootView.findViewById(R.id.ll_comment)
    }
}
