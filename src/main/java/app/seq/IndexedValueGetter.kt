/*
 * Function object that drops the index from an IndexedValue and returns the value.
 */
package app.seq

internal object IndexedValueGetter : (IndexedValue<Any?>) -> Any? {
    override fun invoke(it: IndexedValue<Any?>): Any? {
        return it.value
    }
}
