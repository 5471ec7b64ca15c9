package app.seq

/**
 * Returns a [Sequence] that invokes the specified function [nextFunction] to compute next values of the sequence on
 * each requested element. Sequence stops when [nextFunction] returns `null`.
 */
public fun <T: Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    if (seed == null)
        /**
         * A null seed gives an empty sequence without ever calling nextFunction.
         */
        EmptySequence
    else
        GeneratedSequence({ seed }, nextFunction)

/**
 * Returns a [Sequence] that invokes the specified [nextFunction] to calculate each next value,
 * or `null` to finish the sequence.
 */
public fun <T: Any> generateSequence(nextFunction: () -> T?): Sequence<T> {
    // The same function supplies the seed and every successor, so each value ignores the one
    // before.
    val sequence: Sequence<T> = GeneratedSequence(nextFunction, { nextFunction() })
    return if (sequence !is OnceSequence<*>) OnceSequence(sequence) else sequence
}
