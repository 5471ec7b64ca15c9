/*
 * Sequence with no elements; its iterator reports hasNext false from the start.
 */
package app.seq

object EmptySequence : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
