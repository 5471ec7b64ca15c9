/*
 * Feeds the selected strip's list: each row's views come from a binder that the view model's
 * binder factory makes for the row's view type. Creating a row inflates the binder's view, lets
 * the binder find its child views, then wraps both in a holder with the cell size, spacing, hidden
 * set, listener and multi-select option. Binding sets the item on the holder, sizes it, sets its
 * visibility, loads its thumbnail and lets the holder finish.
 */
package com.velbeno.gifshow.album.selected

import album.media.MediaItem
import album.preview.AlbumPreviewViewModel
import album.safety.KsAlbumSafetyUriCalls
import album.select.MediaSelectEvent
import album.select.SelectedItemViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import media.clip.DurationClip
import ui.adapter.BaseListAdapter
import ui.image.CompatImageLoader
import ui.image.ImageOptions
import java.io.File

/**
 * The picked items of the album's selected strip, in pick order. Each row's views come from the
 * holder's binder factory; items in invisibleSet keep their place but are not shown.
 */
open class SelectedItemAdapter(
    val fragment: Fragment,
    val viewModel: AlbumPreviewViewModel,
    val itemWidth: Int,
    val itemHeight: Int,
    val invisibleSet: Set<MediaItem>
) : BaseListAdapter<MediaItem, SelectedItemViewHolder>() {

    /** Told when a row's delete button or its thumbnail is tapped, with the row's position. */
    interface SelectedAdapterListener {
        fun deleteItemListener(position: Int)

        fun onSelectedItemPreviewClicked(position: Int)
    }

    /**
     * Passed to each holder when the holder is created, so set it before rows are made.
     */
    var listener: SelectedAdapterListener? = null
    var itemSpacing: Int = 0

    /** The number of items that are not duration placeholders. */
    open fun getImageCount(): Int = items.count { it !is DurationClip }

    open fun clear(): SelectedItemAdapter {
        clearItems()
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemViewHolder {
        val binder = viewModel.holder.binderFactory.create(AbsSelectedItemViewBinder::class.java, fragment, viewType)
        // A binder that yields no view fails row creation at once instead of giving the holder a
        // null view.
        val view = binder.onCreateView(LayoutInflater.from(parent.context), parent, null)
            ?: throw IllegalStateException("The selected item binder made no view")
        binder.onViewCreated(view)
        return SelectedItemViewHolder(view, itemWidth, itemHeight, itemSpacing, invisibleSet, binder, listener,
            viewModel.holder.option.multiSelect)
    }

    override fun onBindViewHolder(holder: SelectedItemViewHolder, position: Int) {
        val item = items[position]
        holder.data = item
        holder.updateItemLayout()
        // Visibility is set on every bind because holders are reused, so a recycled row that was
        // hidden becomes visible again here.
        holder.itemView.visibility = if (invisibleSet.contains(item)) View.INVISIBLE else View.VISIBLE
        holder.binder.previewImage?.let {
            val placeholder = it.resources.getDrawable(R.drawable.ksa_placeholder)
            val options = ImageOptions(placeholder, null, null,
                itemWidth, itemHeight, -1, true, 0f, -1, -1, false, "", 0L, 0, 0)
            // The thumbnail loads from the item's file path at the cell's size; the select event
            // carries the holder, the item and its duration.
            val uri = KsAlbumSafetyUriCalls.getUriFromFile(File(item.path))
            CompatImageLoader.ImageLoaderHelper.loadImageWithParams(it, uri, options,
                MediaSelectEvent(holder, item, 0L, item.duration), null)
        }
        holder.onBind(position, fragment)
    }
}
