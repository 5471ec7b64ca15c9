package app.seq

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * A [Sequence] whose iterator runs [block] as a coroutine.
 */
public class SequenceBuilder<T>(private val block: suspend SequenceScope<T>.() -> Unit) : Sequence<T> {
    override operator fun iterator(): Iterator<T> {
        val iterator = SequenceBuilderIterator<T>()
        // The iterator is both receiver and completion, so both the yields and the finish reach
        // it.
        iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
        return iterator
    }
}
