/*
 * Lazily filters a sequence: an item passes when the predicate result equals sendWhen, so true
 * keeps matches and false keeps the rest. Each iterator reads from the source only up to the next
 * passing item and caches it between hasNext and next.
 */
package app.seq

import java.util.NoSuchElementException

internal class FilteringSequence<T>(private val sequence: Sequence<T>,
                                    private val sendWhen: Boolean,
                                    private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Skips rejected items. At the end of the source it sets state 0, so later calls throw or
        // return false without reading the source again.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            // Clearing the cache and resetting state to -1 makes the following call fetch a new
            // item. Example: source 1, 2, 3, predicate "is even", sendWhen true gives 2 and then
            // the sequence ends.
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
