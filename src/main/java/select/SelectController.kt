package select

import albumcore.AlbumHolder
import albumcore.SelectableItem
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList

/** Keeps the album's selection, in the order the items were picked, within the holder's limits. */
class SelectController(@JvmField val holder: AlbumHolder) {

    /** The picked items, in pick order. */
    class SelectionStore {
        private val items = ArrayList<SelectableItem>()
        fun items(): MutableList<SelectableItem> = items
        fun selectedList(): List<SelectableItem>? = items
    }

    @JvmField
    val selectionStore = SelectionStore()

    /** Read-only view of the selection. */
    @JvmField
    val source = selectionStore

    private val countLiveData = MutableLiveData(0)

    fun selectionLiveData(): MutableLiveData<Int> = countLiveData

    fun selectedItems(): List<SelectableItem>? = selectionStore.items()

    fun isSelected(item: SelectableItem): Boolean = selectionIndexOf(item) >= 0

    /** Position of the item in the selection; -1 when not selected. */
    fun selectionIndexOf(item: SelectableItem): Int {
        val items = selectionStore.items()
        for (i in items.indices) {
            val selected = items[i]
            if (selected === item || (selected.getPath().isNotEmpty() && selected.getPath() == item.getPath())) {
                return i
            }
        }
        return -1
    }

    fun reachedSelectLimit(): Boolean = selectionStore.items().size >= holder.option.maxCount()

    /** Summed length of the selected items, in milliseconds. */
    fun selectedDuration(): Long = selectionStore.items().sumOf { it.getClipDuration() }

    /** Adds the item unless it is already selected or the limit is reached. */
    fun tryAdd(item: SelectableItem): Boolean {
        if (isSelected(item) || reachedSelectLimit()) {
            return false
        }
        selectionStore.items().add(item)
        countLiveData.value = selectionStore.items().size
        return true
    }

    /**
     * Puts the item at index of the selection (at the end when index is out of range). An item
     * that is already selected is removed instead.
     */
    fun select(item: SelectableItem, index: Int, hasScrolled: Boolean): Boolean {
        val items = selectionStore.items()
        val current = selectionIndexOf(item)
        if (current >= 0) {
            items.removeAt(current)
            countLiveData.value = items.size
            return false
        }
        if (reachedSelectLimit()) {
            return false
        }
        if (index in 0..items.size) items.add(index, item) else items.add(item)
        countLiveData.value = items.size
        return true
    }
}
