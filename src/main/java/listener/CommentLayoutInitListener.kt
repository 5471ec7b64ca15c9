package listener

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import androidx.core.graphics.ColorUtils
import com.velbeno.gifshow.live.presenter.comment.adapter.presenter.LiveCommentsSystemNoticePresenter
import com.velbeno.gifshow.live.presenter.comment.listeners.ILayoutInitListener
import live.ErrorInfo
import live.LiveTextUtils
import model.MedalResources

/**
 * Once the notice text is laid out, paints the row behind it in the comment style: a rounded
 * background (the style's colour and alpha, else the default) and the style's first border colour.
 */
class CommentLayoutInitListener(
    private val presenter: LiveCommentsSystemNoticePresenter,
    private val info: MedalResources.CommentInfo?
) : ILayoutInitListener {
    override fun onLayoutInit() {
        val layout = presenter.commentLayout ?: return
        var color = if (info == null || TextUtils.isEmpty(info.backgroundColor)) {
            ErrorInfo.defaultColor
        } else {
            LiveTextUtils.parseColorOrDefault(info.backgroundColor)
        }
        if (info != null && info.backAlpha > 0) {
            color = ColorUtils.setAlphaComponent(color, (255 * info.backAlpha).toInt())
        }
        val background = GradientDrawable()
        background.cornerRadius = layout.height / 2f
        background.setColor(color)
        val borders = info?.mBorderColorList
        if (!borders.isNullOrEmpty()) {
            val width = layout.resources.displayMetrics.density.toInt().coerceAtLeast(1)
            background.setStroke(width, LiveTextUtils.parseColorOrDefault(borders[0]))
        }
        layout.background = background
    }
}
