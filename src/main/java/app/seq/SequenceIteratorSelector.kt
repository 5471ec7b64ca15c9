/*
 * Function object that returns a new iterator over a given sequence, for use where a function
 * producing an iterator is expected.
 */
package app.seq

internal object SequenceIteratorSelector : (Sequence<Any?>) -> Iterator<Any?> {
    override fun invoke(it: Sequence<Any?>): Iterator<Any?> {
        return it.iterator()
    }
}
