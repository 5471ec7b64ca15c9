package album.recycler

import album.base.ViewBinder
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** A row of an album list, with the view binder that found its views. */
abstract class BaseViewHolder<T, B : ViewBinder>(view: View, @JvmField val itemBinder: B) : RecyclerView.ViewHolder(view) {

    abstract fun bindData(data: T?, payloads: MutableList<Any>?, lifecycleOwner: LifecycleOwner?)
}
