/*
 * Selected-items adapter that keeps a running count of images, where an image is any item that is
 * not a DurationClip. Each add, remove, replace and bulk set adjusts mImageCount as it changes the
 * list, so getImageCount never rescans items.
 */
package album.select

import androidx.fragment.app.Fragment

import album.media.MediaItem
import album.preview.AlbumPreviewViewModel
import com.velbeno.gifshow.album.selected.SelectedItemAdapter
import media.clip.DurationClip

class SelectedItemCountAdapter(fragment: Fragment, viewModel: AlbumPreviewViewModel, itemWidth: Int, itemHeight: Int, invisibleSet: Set<MediaItem>) : SelectedItemAdapter(fragment, viewModel, itemWidth, itemHeight, invisibleSet) {
    var mImageCount = 0
    override fun getImageCount(): Int {
        return mImageCount
    }

    override fun addItem(item: MediaItem): SelectedItemCountAdapter {
        if (item !is DurationClip) {
            ++mImageCount
        }
        super.addItem(item)
        return this
    }

    override fun clear(): SelectedItemCountAdapter {
        mImageCount = 0
        super.clear()
        return this
    }

    override fun removeItem(position: Int): SelectedItemCountAdapter {
        // The item is checked before super removes it, because after removal this position holds a
        // different item or none.
        if (items[position] !is DurationClip) {
            --mImageCount
        }
        super.removeItem(position)
        return this
    }

    override fun setItem(position: Int, item: MediaItem): SelectedItemCountAdapter {
        // Only a change of kind moves the count: an image replacing a clip adds one, a clip
        // replacing an image subtracts one, and the same kind leaves it unchanged.
        if (item !is DurationClip && items[position] is DurationClip) {
            ++mImageCount
        } else if (item is DurationClip && items[position] !is DurationClip) {
            --mImageCount
        }
        items[position] = item
        if (notifyEnabled) {
            notifyItemRangeChanged(position, 1, null)
        }
        return this
    }

    override fun setItems(items: List<MediaItem>?) {
        // Count and list are cleared before the null check, so a null argument leaves the adapter
        // empty and then throws.
        mImageCount = 0
        this.items.clear()
        if (items == null) {
            throw IllegalArgumentException("can not set null list")
        }
        for (item in items) {
            if (item !is DurationClip) {
                ++mImageCount
            }
            this.items.add(item)
        }
    }
}
