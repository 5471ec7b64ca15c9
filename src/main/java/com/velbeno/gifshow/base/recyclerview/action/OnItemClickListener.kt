package com.velbeno.gifshow.base.recyclerview.action

import album.recycler.BaseAdapter
import android.view.View

/** Told when a row of an album list is tapped. */
interface OnItemClickListener {
    fun onItemClick(adapter: BaseAdapter<*, *, *>, v: View?, position: Int)
}
