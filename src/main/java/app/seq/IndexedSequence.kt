/*
 * Pairs each source item with its zero-based position; each new iterator starts counting from 0
 * again.
 */
package app.seq


internal class IndexedSequence<T>(private val sequence: Sequence<T>) : Sequence<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = object : Iterator<IndexedValue<T>> {
        private var index = 0
        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): IndexedValue<T> {
            // The index is taken before the item is read. After Int.MAX_VALUE items the increment
            // wraps to Int.MIN_VALUE, which the check below rejects.
            val current = index++
            // a negative index means the counter has overflowed
            if (current < 0) throw ArithmeticException("Index overflow has happened.")
            return IndexedValue(current, iterator.next())
        }
    }
}
