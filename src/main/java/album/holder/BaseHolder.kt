package album.holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * A row of an album strip: the view binder that found its views, the item it shows, its layout
 * sizes (updateItemLayout) and its listeners (onBind), both set by the adapter on each bind.
 */
abstract class BaseHolder<T, B : IAlbumViewBinder>(itemView: View, @JvmField val binder: B) : RecyclerView.ViewHolder(itemView) {

    /** The item bound last. */
    var data: T? = null

    open fun updateItemLayout() {
    }

    open fun onBind(position: Int, bindContext: LifecycleOwner?) {
    }

    /** The row's position in the adapter at the time of the call. */
    fun adapterPosition(): Int = adapterPosition
}
