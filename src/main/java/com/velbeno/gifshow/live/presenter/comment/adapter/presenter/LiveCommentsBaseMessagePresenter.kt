/*
 * Adds medal badge views for a comment's sender into a container and tracks the horizontal end
 * offset where the next badge would start. Each add method builds a medal item through
 * MedalItemFactory and adds its view only when it is visible. It then passes the running offset
 * through layoutBadge, which wraps to a new row by raising the shared layoutParams' top margin
 * once the offset passes the RecyclerView's width less 16dp. Callers chain the offset returned by
 * one add call into the next.
 */
package com.velbeno.gifshow.live.presenter.comment.adapter.presenter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.recycler.RecyclerPresenter
import display.DisplayUtils.dp2px
import json.JsonUtils.fromJson
import medal.BaseMedalItem
import medal.FansGroupResourceMapType
import live.medal.MedalItemFactory
import app.livestream.BaseMessage
import model.LiveResources.IdentityResource
import prefs.LivePreferences

abstract class LiveCommentsBaseMessagePresenter : RecyclerPresenter<BaseMessage?>() {

    /**
     * Subclasses supply this list; its width bounds each badge row.
     */
    abstract val recyclerView: RecyclerView?

    @JvmField
    var mCompactMode = 0

    /**
     * 计算万能横向超出位置
     */
    fun layoutBadge(layoutParams: RelativeLayout.LayoutParams, left: Int, width: Int): Int {
        var l = left + width
        val global = recyclerView
        val maxWidth = global?.width ?: 0
        // With a 1000px list and 16dp at 48px, left 900 plus width 80 gives 980, which is over
        // 952, so the top margin grows by 20dp and 80 is returned as the end of the new row. A
        // null recyclerView makes the limit negative, so every badge wraps.
        if (l > maxWidth - dp2px(16f)) {
            layoutParams.topMargin = layoutParams.topMargin + dp2px(20f)
            l = width
        }
        return l
    }

    /**
     * 添加勋章
     */
    fun addLiveLevelBadge(
        message: BaseMessage?,
        left: Int,
        layoutParams: RelativeLayout.LayoutParams,
        container: ViewGroup
    ): Int {
        var l = left
        // A missing user or a level of 0 or less adds nothing and returns left unchanged.
        val level = message?.mUser?.mLiveLevel ?: 0
        if (level > 0) {
            val msg = MedalItemFactory.create(1, level) as BaseMedalItem
            val itemView: View = msg.createItemView(
                getContext(),
                dp2px(0f),
                dp2px(2f),
                dp2px(4f),
                dp2px(0f)
            )
            if (itemView.visibility == View.VISIBLE) {
                container.addView(itemView)
                l = layoutBadge(layoutParams, l, msg.width)
            }
        }
        return l
    }

    /**
     * 添加粉丝团勋章
     */
    fun addFansGroupBadge(
        message: BaseMessage?,
        left: Int,
        layoutParams: RelativeLayout.LayoutParams,
        container: ViewGroup
    ): Int {
        var l = left
        val fansGroupResourceId =
            message?.mUser?.privilege?.fansGroupResource?.fansGroupResourceId ?: -1L
        val customText = message?.mUser?.privilege?.fansGroupResource?.customText ?: ""
        val fansGroupLevel = message?.mUser?.mFansGroupLevel ?: 0
        if (fansGroupResourceId > 0) {
            var nickInfo: IdentityResource? = null
            val idStr = fansGroupResourceId.toString()
            if (!TextUtils.isEmpty(idStr)) {
                val typeToken = FansGroupResourceMapType().type
                val json =
                    LivePreferences.preferences.getString("fans_group_resource", "[]") ?: return l
                val map = fromJson(json, typeToken) as Map<String, IdentityResource?>?
                nickInfo = map?.get(idStr)
            }
            if (nickInfo != null) {
                val msg = MedalItemFactory.create(5, nickInfo) as BaseMedalItem
                // Non-empty custom text takes precedence over the fans-group level; with neither,
                // identityText keeps the stored resource's value.
                if (!TextUtils.isEmpty(customText)) {
                    nickInfo.identityText = customText
                } else if (fansGroupLevel > 0) {
                    nickInfo.identityText = fansGroupLevel.toString()
                }
                val itemView: View = msg.createItemView(
                    getContext(),
                    dp2px(0f),
                    dp2px(2f),
                    dp2px(4f),
                    dp2px(0f)
                )
                if (itemView.visibility == View.VISIBLE) {
                    container.addView(itemView)
                    l = layoutBadge(layoutParams, l, msg.width)
                }
            }
        }
        return l
    }

}
