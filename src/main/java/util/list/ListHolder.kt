package util.list

/**
 * sourceList and itemList start as the same list; size() reads sourceList.
 */
open class ListHolder<T>(currentList: MutableList<T> = ArrayList()) {
    var sourceList: Collection<T> = currentList

    var changedItem: Any? = null
    // -2 marks a change that is not tied to a single index
    var changedIndex = -2
    var lastIndex = -2
    var changeCount = 0
    var changeType: ListChangeType? = null

    var itemList: MutableList<T> = currentList

    open fun size() = sourceList.size
}
