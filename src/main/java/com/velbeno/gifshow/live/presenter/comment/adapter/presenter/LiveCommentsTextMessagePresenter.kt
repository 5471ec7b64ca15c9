/*
 * Binds a full text comment row: a styled gradient bubble, an avatar, the sender's name, a row of
 * medals, the comment text and up to four corner decorations. onBind runs these steps in that
 * order, all reading the same NoticeBase, and each is skipped when its view was not found by
 * findViews. Several steps reset their view before filling it, such as removing medals, hiding
 * decorations or clearing the stroke, so a recycled row shows nothing from the message it held
 * before. Fans group, identity and medal resource definitions come from JSON maps stored in
 * LivePreferences, keyed by the resource id as a string.
 */
package com.velbeno.gifshow.live.presenter.comment.adapter.presenter

import user.CurrentLiveUser
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.util5.DebugFlags
import chat.CommentDisplayMode
import androidx.core.graphics.ColorUtils
import com.kwai.kibt.livepartner.game.R
import com.nex3z.flowlayout.FlowLayout
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.image.KwaiImageViewExt
import com.velbeno.gifshow.live.widget.LiveGradientConstraintLayout
import com.velbeno.gifshow.live.widget.LiveMessageTextView
import com.velbeno.gifshow.live.widget.LiveTextViewLimitLinearlayout
import com.velbeno.gifshow.live.widget.LiveUserLevelView
import com.velbeno.gifshow.live.widget.medal.VipMedalView
import com.velbeno.gifshow.recycler.RecyclerPresenter
import com.velbeno.utility.DeviceUtils
import app.flags.AppFlags
import live.AppInfo
import live.ErrorInfo
import live.LiveTextUtils
import app.belrimex.MedalMapType
import app.belrimex.MedalInfoMapType
import app.belrimex.MedalFactory
import app.belrimex.MedalResourceMapType
import model.MedalResources
import model.NoticeBase
import app.storage.LivePreferences
import app.util2.CommonUtils2
import app.util2.FileUtils

class LiveCommentsTextMessagePresenter : RecyclerPresenter<Any>() {
    @JvmField
    var msgTv: LiveMessageTextView? = null
    @JvmField
    var commentLayout: LiveGradientConstraintLayout? = null
    @JvmField
    var avatarView: KwaiImageView? = null
    @JvmField
    var nameTextView: LiveMessageTextView? = null
    @JvmField
    var medalFlowLayout: FlowLayout? = null
    @JvmField
    var leftTopDecoration: KwaiImageViewExt? = null
    @JvmField
    var rightTopDecoration: KwaiImageViewExt? = null
    @JvmField
    var leftBottomDecoration: KwaiImageViewExt? = null
    @JvmField
    var rightBottomDecoration: KwaiImageViewExt? = null

    override fun onBind(model: Any?, callerContext: Any?) {
        val message = model as NoticeBase?
        if (commentLayout != null) {
            val info = message?.let { ErrorInfo.commentInfo(it) }
            var styled = false
            // Styling needs both the message and its comment info; with either missing, styled
            // stays false and the block below resets the bubble to the default background with no
            // border.
            if (message != null && info != null) {
                styled = true
                val backAlpha = info.backAlpha
                commentLayout?.setBgColors(
                    intArrayOf(
                        if (TextUtils.isEmpty(info.backgroundColor)) {
                            ErrorInfo.defaultColor
                        } else {
                            val color = LiveTextUtils.parseColorOrDefault(info.backgroundColor)
                            // With backAlpha 0.4 the alpha becomes (255 * 0.4).toInt() = 102; a
                            // backAlpha of zero or below leaves the parsed color's alpha as it is.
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

        avatarView?.let {
            // The low-end device check is computed once and cached
            if (AppFlags.cachedFlag == null) {
                AppFlags.cachedFlag =
                    DeviceUtils.getDeviceLevel(DebugFlags.appContext).value <= DeviceUtils.DeviceLevel.LOW.value
            }
            // Devices whose level value is at or below LOW hide the avatar, so no avatar image is
            // requested on them; the flag lives in AppFlags and is shared by every row.
            if (AppFlags.cachedFlag!!) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                // No head URLs clears the image, so a recycled row keeps no earlier user's avatar.
                CommonUtils2.setPrefetchImages(it, message?.user?.mHeadUrls?.toTypedArray(), null)
            }
        }
        nameTextView?.let {
            // The name view renders only the name part in NAME mode, while msgTv further down
            // renders only the comment part in COMMENT mode, using the same message and style
            // info.
            it.bindLiveMessage(
                message, CurrentLiveUser.getUserId(), false, 0,
                message?.let { ErrorInfo.commentInfo(it) },
                message?.let { ErrorInfo.vipMedalInfo(it) },
                CommentDisplayMode.NAME,
            )
            // The parent is laid out again because the name text has just changed, and its width
            // can differ from the previous row's.
            it.parent.requestLayout()
        }

        medalFlowLayout?.let { flowLayout ->
            flowLayout.removeAllViews()
            message?.run {
                // An official sender gets one medal and skips all the others below; every other
                // sender gets level, fans group, VIP, identity, medal and admin medals, added to
                // the flow in that order.
                if (user?.mOfficial == true) {
                    MedalFactory.createAdapter(4, null)?.also { info ->
                        flowLayout.addView(AppInfo.createView(info, flowLayout.context))
                    }
                } else {
                    val level = user?.mLiveLevel ?: 0
                    // Level 0 or a missing user shows no level medal; a positive level is also set
                    // on the LiveUserLevelView that the adapter produces.
                    if (level > 0) {
                        MedalFactory.createAdapter(1, level)?.let { info ->
                            (AppInfo.createView(info, flowLayout.context) as LiveUserLevelView)
                                .let { view ->
                                    view.setLevel(level)
                                    flowLayout.addView(view)
                                }
                        }
                    }

                    mUser?.privilege?.fansGroupResource?.let {
                        // A missing fans group id counts as 0L, and only ids above zero are looked
                        // up in the stored map under their decimal string, e.g. id 12 under key
                        // "12".
                        val resourceId = it.fansGroupResourceId?.toLong() ?: 0L
                        if (resourceId > 0L) {
                            val id = resourceId.toString()
                            if (!TextUtils.isEmpty(id)) {
                                val type = MedalMapType().type
                                // The stored JSON is read and parsed on every bind, and a map
                                // without this id adds no fans group medal.
                                LivePreferences.prefs.getString("fans_group_resource", "[]")?.let { json ->
                                    FileUtils.fromJson(
                                        json,
                                        type
                                    ) as Map<String, MedalResources.MedalInfo>?
                                }?.let { map ->
                                    val medal = map[id]

                                    if (medal != null) {
                                        // A non-empty customText becomes the medal text; otherwise
                                        // a positive fans group level is shown, e.g. level 7 sets
                                        // mText to "7", and a level of 0 leaves the stored text
                                        // unchanged.
                                        if (TextUtils.isEmpty(it.customText)) {
                                            mUser?.let { fansUser ->
                                                val fansGroupLevel = fansUser.mFansGroupLevel
                                                if (fansGroupLevel > 0) {
                                                    medal.mText = fansGroupLevel.toString()
                                                }
                                            }
                                        } else {
                                            medal.mText = it.customText
                                        }
                                        MedalFactory.createAdapter(5, medal)
                                            ?.also { info ->
                                                flowLayout.addView(AppInfo.createView(info, flowLayout.context))
                                            }
                                    }
                                }
                            }
                        }
                    }
                    // A VIP medal is added only for a positive resource id that MedalFactory also
                    // finds as a VIP medal, and the created view is then given that id.
                    user?.privilege?.vipResource?.let { vipResource ->
                        if (vipResource.mResourceId > 0 &&
                            MedalFactory.findVipMedal(vipResource.mResourceId) != null
                        ) {
                            MedalFactory.createAdapter(
                                9,
                                vipResource.mResourceId
                            )?.let { info ->
                                (AppInfo.createView(info, flowLayout.context) as VipMedalView)
                                    .let { view ->
                                        view.setResourceId(vipResource.mResourceId)
                                        flowLayout.addView(view)
                                    }
                            }
                        }
                    }

                    mUser?.privilege?.identityResource?.let {
                        // A null identity id adds nothing; an id above zero is looked up in the
                        // stored identity map, while an id of zero or below falls back to the icon
                        // URL, which is used only when non-empty.
                        it.identityResourceId?.toLong()?.let { resourceId ->
                            if (resourceId > 0L) {
                                val id = resourceId.toString()
                                if (!TextUtils.isEmpty(id)) {
                                    val type = MedalInfoMapType().type
                                    LivePreferences.prefs.getString("identity_resource", "[]")?.let { json ->
                                        FileUtils.fromJson(json,
                                            type
                                        ) as Map<String, MedalResources.MedalInfo>?
                                    }?.let { map ->
                                        map[id]?.let { medal ->
                                            MedalFactory.createAdapter(5, medal)
                                                ?.also { info ->
                                                    flowLayout.addView(AppInfo.createView(info, flowLayout.context))
                                                }
                                        }
                                    }
                                }
                            } else {
                                val iconUrl = it.iconUrl
                                if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                                    MedalFactory.createAdapter(3, iconUrl)
                                        ?.also { info ->
                                            flowLayout.addView(AppInfo.createView(info, flowLayout.context))
                                        }
                                }
                            }
                        }
                    }

                    mUser?.privilege?.medalResource?.let {
                        val resourceId = it.medalResourceId?.toLong() ?: 0L
                        // This uses the same lookup as the fans group, but whenever a medal is
                        // found its text is replaced, and a null customText becomes an empty
                        // string.
                        if (resourceId > 0L) {
                            val id = resourceId.toString()
                            if (!TextUtils.isEmpty(id)) {
                                val type = MedalResourceMapType().type
                                LivePreferences.prefs.getString("medal_resource", "[]")?.let { json ->
                                    FileUtils.fromJson(
                                        json,
                                        type
                                    ) as Map<String, MedalResources.MedalInfo>?
                                }?.let { map ->
                                    map[id]?.let { medal ->
                                        medal.mText = it.customText ?: ""
                                        MedalFactory.createAdapter(5, medal)
                                            ?.also { info ->
                                                flowLayout.addView(AppInfo.createView(info, flowLayout.context))
                                            }
                                    }
                                }
                            }
                        }
                    }

                    // Any adminResource present adds a medal built from its resource id.
                    user?.privilege?.adminResource?.let { adminResource ->
                        MedalFactory.createAdapter(8, adminResource.mResourceId)
                            ?.also { info ->
                                flowLayout.addView(AppInfo.createView(info, flowLayout.context))
                            }
                    }
                }
            }
        }

        msgTv?.bindLiveMessage(
            message, CurrentLiveUser.getUserId(), false, 0,
            message?.let { ErrorInfo.commentInfo(it) },
            message?.let { ErrorInfo.vipMedalInfo(it) },
            CommentDisplayMode.COMMENT,
        )

        // The comment info is fetched again for the four corner images; a null message or missing
        // info passes null URLs, which hides every decoration.
        val commentMedalInfo = message?.let { ErrorInfo.commentInfo(it) }

        setDecorationImage(leftTopDecoration, commentMedalInfo?.leftTopDecoration)
        setDecorationImage(rightTopDecoration, commentMedalInfo?.rightTopDecoration)
        setDecorationImage(leftBottomDecoration, commentMedalInfo?.leftBottomDecoration)
        setDecorationImage(rightBottomDecoration, commentMedalInfo?.rightBottomDecoration)
    }

    /**
     * When url is non-empty, the view is shown and loads the parsed URL; a null or empty url hides
     * it, so corners from a recycled row do not linger. A null view makes both branches do
     * nothing.
     */
    fun setDecorationImage(view: KwaiImageViewExt?, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            view?.visibility = View.VISIBLE
            view?.bindUri(Uri.parse(url), 0, 0, null, true)
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Each view is looked up under rootView by id; any id that is not present leaves its field
     * null, and onBind then skips that part.
     */
    override fun findViews() {
        msgTv = rootView.findViewById(R.id.msg_tv)
        commentLayout = rootView.findViewById(R.id.ll_comment)
        avatarView = rootView.findViewById(R.id.llc_msg_avatar)
        val _name_wrapper: LiveTextViewLimitLinearlayout? = rootView.findViewById(R.id.llc_name_medal_wrapper)
        nameTextView = rootView.findViewById(R.id.llc_msg_name)
        medalFlowLayout = rootView.findViewById(R.id.medal_flow_layout)
        leftTopDecoration = rootView.findViewById(R.id.comment_left_top_decoration)
        rightTopDecoration = rootView.findViewById(R.id.comment_right_top_decoration)
        leftBottomDecoration = rootView.findViewById(R.id.comment_left_bottom_decoration)
        rightBottomDecoration = rootView.findViewById(R.id.comment_right_bottom_decoration)
    }
}
