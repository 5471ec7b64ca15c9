package app.seq

/**
 * The internal constructor means only this module can supply scope implementations.
 */
abstract class SequenceScope<in T> internal constructor() {
    /**
     * Yields a value to the [Iterator] being built.
     */
    abstract suspend fun yield(value: T)
}
