/*
 * Single-use continuation built with an explicit context handed to the base class. The first
 * resume unwraps the result and calls block with receiver and itself as continuation, moving label
 * from 0 to 1. The second resume moves label to 2 and returns the unwrapped result. Any later call
 * throws, and failures are rethrown at either step.
 */
package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs a given [block] for a new coroutine.
 */
@Suppress("UNCHECKED_CAST")
class CreateCoroutineWithContextContinuation<R, T>(
    @JvmField val outerCompletion: Continuation<T>,
    @JvmField val outerContext: CoroutineContext,
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: suspend R.() -> T,
    @JvmField val receiver: R
) : eq.c_2(completion, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        return (block as (R, Continuation<T>) -> Any?).invoke(receiver, this as Continuation<T>)
    }
}
