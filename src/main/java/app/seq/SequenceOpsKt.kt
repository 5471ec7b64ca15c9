package app.seq

/**
 * Returns an [Iterable] that returns the values from the sequence.
 */
public fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return Iterable { iterator() }
}

public fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    // The transform runs lazily, once per next(), only as items are iterated.
    return TransformingSequence(this, transform)
}
