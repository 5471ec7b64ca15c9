package util.adapter

import androidx.recyclerview.widget.RecyclerView

/** A list adapter seen through its plain RecyclerView type, for change notifications. */
class TypedAdapter(@JvmField val adapter: RecyclerView.Adapter<*>)
