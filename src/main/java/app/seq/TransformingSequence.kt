/*
 * Lazily maps each source item through the transformer as next is called; hasNext defers to the
 * source, so both have the same length.
 */
package app.seq

internal class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            // The transformer runs once per next call, and its results are not cached.
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
