/*
 * View holder for one selected media thumbnail: it sizes the item from dimension resources and
 * wires delete and preview taps to the adapter listener. Sizes are first set from itemHeight and
 * then overwritten with fixed dimension resources, so the resource values take effect.
 * Multi-select items are widened by a stroke width that is read once and shared by all holders.
 */
package album.select

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import app.ui.activity.AppContextHolder
import album.holder.BaseHolder
import album.media.MediaItem
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.selected.SelectedItemAdapter
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import widget.DebouncedClickListener

class SelectedItemViewHolder(itemView: View, val itemWidth: Int, val itemHeight: Int, val itemSpacing: Int, val invisibleSet: Set<MediaItem>,
                             binder: AbsSelectedItemViewBinder, val listener: SelectedItemAdapter.SelectedAdapterListener?, val isMultiSelect: Boolean)
    :BaseHolder<MediaItem?, AbsSelectedItemViewBinder>(itemView, binder) {

    override fun updateItemLayout() {
        super.updateItemLayout()

        itemView.layoutParams.width = itemHeight
        itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binder.previewLayout?.layoutParams?.width = itemHeight
        binder.previewLayout?.layoutParams?.height = itemHeight
        binder.previewImage?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        binder.previewImage?.layoutParams?.height = itemHeight

        if (isMultiSelect) {
            // For multi-select, the width is the container dimension plus itemStrokeWidth; single
            // select uses the container dimension alone.
            itemView.layoutParams.width = (AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_container_height)
                    + itemStrokeWidth)

        } else {
            itemView.layoutParams.width = AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_container_height)
        }

        itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binder.previewLayout?.layoutParams?.width = AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_layout_height)
        binder.previewLayout?.layoutParams?.height = AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_layout_height)
        binder.previewImage?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        binder.previewImage?.layoutParams?.height = AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.ksa_select_media_item_preview_height)
    }

    /**
     * Listeners are set again on every bind. They call adapterPosition() when tapped instead of
     * capturing the position argument passed to onBind.
     */
    override fun onBind(position: Int, bindContext: LifecycleOwner?) {

        // 删除按钮
        binder.deleteView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // listener may be null, in which case a delete tap does nothing.
                if (listener != null) {
                    listener.deleteItemListener(adapterPosition())
                }
            }
        })

        // 预览按钮
        binder.previewLayout?.setOnClickListener(object : DebouncedClickListener() {
            override fun doClick(v: View) {
                if (listener != null) {
                    listener.onSelectedItemPreviewClicked(adapterPosition())
                }
            }
        })
    }

    companion object{
        @JvmField
        var itemStrokeWidth = AppContextHolder.application.resources.getDimensionPixelSize(R.dimen.ksa_select_stroke_width)
    }
}
