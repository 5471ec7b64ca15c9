/*
 * Drives a sequence builder block as a coroutine, one step at a time. hasNext resumes the stored
 * continuation until yield sets a value or the block ends. yield stores the value and parks the
 * block's continuation in nextStep. When the block finishes, resumeWith marks the iterator done.
 */
package app.seq

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Iterator of a [SequenceBuilder]: runs the builder block up to its next yield. */
internal class SequenceBuilderIterator<T> : SequenceScope<T>(), Iterator<T>, Continuation<Unit> {
    private var ready = false
    private var done = false
    private var nextValue: T? = null
    var nextStep: Continuation<Unit>? = null

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            // nextStep must be set before the first hasNext; if it is null here, the !! throws.
            val step = nextStep!!
            nextStep = null
            step.resumeWith(kotlin.Result.success(Unit))
        }
        return ready
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        // The cast is used instead of !! so that a yielded null is returned for a nullable T.
        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    override suspend fun yield(value: T) {
        nextValue = value
        ready = true
        return suspendCoroutineUninterceptedOrReturn { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    override fun resumeWith(result: kotlin.Result<Unit>) {
        // A failure thrown by the block is rethrown here, out of the hasNext call that resumed it.
        result.getOrThrow()
        done = true
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
