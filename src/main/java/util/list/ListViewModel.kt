/*
 * Wraps a ListHolder in LiveData and changes its itemList in place. Before each update it records
 * the change type and index on the holder, then reassigns the same holder to value. Observers are
 * notified and read changeType and changedIndex to see what changed. Because value is set
 * directly, calls must run on the main thread.
 */
package util.list

import androidx.lifecycle.MutableLiveData

open class ListViewModel<T>(listHolder: ListHolder<T> = ListHolder<T>()) : MutableLiveData<ListHolder<T>>() {
    init {
        // Starting as CHANGE_ALL lets the first observer treat the list as wholly new.
        listHolder.changeType = ListChangeType.CHANGE_ALL
        value = listHolder
    }

    fun addItem(item: T, index: Int) {
        val list = value
        list?.let { holder ->
            holder.itemList.add(index, item)
            holder.changedIndex = index
            holder.changeCount = 1
            holder.changeType = ListChangeType.ADD
        }
        notifyListChanged()
    }

    fun setAllItems(allItems: List<T>) {
        value?.let {
            it.itemList.clear()
            it.itemList.addAll(allItems)
            it.changedIndex = -2
            it.changeType = ListChangeType.CHANGE_ALL
        }
        notifyListChanged()
    }

    fun getItem(index: Int): T? {
        return value?.let {
            with(it.itemList) {
                // An index out of range returns null rather than throwing.
                if (index < 0 || index > this.size - 1) null else it.itemList[index]
            }
        }
    }

    fun getItems(): MutableList<T>? {
        return value?.itemList
    }

    fun getSize(): Int {
        // size() counts sourceList, which starts as the same list as itemList.
        return value?.size() ?: 0
    }

    fun notifyListChanged() {
        // Reassigning the same object still dispatches to active observers.
        value = value
    }

    fun removeItem(item: T): Boolean {
        // indexOf matches by equals and takes the first match.
        val index = value?.itemList?.indexOf(item) ?: -1

        if (index == -1) return false

        return removeItemAt(index)
    }

    fun removeItemAt(index: Int): Boolean {
        val removeElement = value?.let {
            // removeAt throws for an index out of range, whereas setItem ignores one.
            it.itemList.removeAt(index).also { element ->
                it.changedItem = element
                it.changedIndex = index
                it.changeType = ListChangeType.REMOVE_AT
            }
        }

        if (removeElement != null) {
            notifyListChanged()
        }

        return removeElement != null
    }

    fun setItem(index: Int, item: T) {
        value?.let {
            // An index out of range is ignored silently, with no notification.
            if (index in 0..<it.size()) {
                it.itemList[index] = item
                it.changedIndex = index
                it.changeType = ListChangeType.CHANGE
                notifyListChanged()
            }
        }
    }
}
