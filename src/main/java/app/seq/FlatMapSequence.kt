package app.seq

import java.util.NoSuchElementException

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the underlying [sequence]. In this case, the transformation takes the items in the sequence
 * and expands each item into an iterator of items of the final sequence. The returned values come
 * from each iterator in succession, moving to the next iterator when the previous one has been
 * exhausted.
 */
internal class FlatMapSequence<T, R, E>(private val sequence: Sequence<T>,
                                        private val transformer: (T)->R,
                                        private val iterator: (R)->Iterator<E>
) : Sequence<E> {

    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val outerIterator = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        private fun advance() : Boolean {
            // Drops an exhausted inner iterator so the loop below fetches the next one.
            if (itemIterator?.hasNext() == false) itemIterator = null

            while (itemIterator == null) {
                if (!outerIterator.hasNext()) {
                    return false
                } else {
                    val next = iterator(transformer(outerIterator.next()))
                    // Empty inner iterators are skipped, so itemIterator is only set when it has
                    // items.
                    if (next.hasNext()) {
                        itemIterator = next
                        return true
                    }
                }
            }
            return true
        }

        override fun next(): E {
            if (!advance())
                throw NoSuchElementException()
            // advance returned true, so itemIterator is non-null and has a next item.
            return itemIterator!!.next()
        }

        override fun hasNext(): Boolean {
            // Repeated calls are harmless because an inner iterator that still has items is kept.
            return advance()
        }

    }
}
