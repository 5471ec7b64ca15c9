/*
 * Turns a predicate taking an index and a value into one that takes an IndexedValue.
 */
package app.seq

internal class IndexedPredicateAdapter<T>(private val predicate: (Int, T) -> Boolean) : (IndexedValue<T>) -> Boolean {
    override fun invoke(it: IndexedValue<T>): Boolean {
        return predicate(it.index, it.value)
    }
}
