/*
 * Keeps the rows' items in its own list, which setItems replaces whole without sending a change
 * notice, so the list redraws only when notified. For each new row, onCreateViewHolder gets a
 * binder for the view type from the subclass, lets it inflate and find the views, then wraps view
 * and binder in the subclass's holder. Binding hands the holder the item, any payloads (null for a
 * full bind) and the lifecycle owner.
 */
package album.recycler

import album.base.ViewBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.recyclerview.action.OnItemClickListener

/**
 * An album list: each row's view comes from a binder made for its view type; a tap on a row goes
 * to host with the row's position.
 */
abstract class BaseAdapter<T, VH : BaseViewHolder<T, B>, B : ViewBinder> : RecyclerView.Adapter<VH>() {
    var host: OnItemClickListener? = null
    var lifecycleOwner: LifecycleOwner? = null
    val items: MutableList<T> = ArrayList()

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    abstract fun createItemBinder(viewType: Int): ViewBinder

    abstract fun createViewHolder(view: View, viewType: Int, binder: ViewBinder): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binder = createItemBinder(viewType)
        val view = binder.onCreateView(LayoutInflater.from(parent.context), parent, null)
            ?: throw IllegalStateException("The row binder made no view")
        binder.onViewCreated(view)
        val holder = createViewHolder(view, viewType, binder)
        // The position is read at tap time, because rows are reused and can move after creation; a
        // row being removed reports NO_POSITION, and that tap is dropped.
        view.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                host?.onItemClick(this, v, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindData(items[position], null, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        holder.bindData(items[position], payloads, lifecycleOwner)
    }

    override fun getItemCount(): Int = items.size
}
