/*
 * Stores the solutions from a config supplier in a shared reference and then releases a latch, so
 * another thread can wait for the result.
 */
package app.hotfix

import app.hotfixcore.HotFixSolutionConfig
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class SolutionsLoadAction(
    private val solutions: Ref.ObjectRef<Any?>,
    private val hotFixConfigInvoker: () -> HotFixSolutionConfig,
    private val countDownLatch: CountDownLatch
) : () -> Unit {
    override fun invoke() {
        loadSolutions()
    }

    private fun loadSolutions() {
        // Assigned before countDown, so a thread returning from await sees the list.
        solutions.element = hotFixConfigInvoker().solutions
        countDownLatch.countDown()
    }
}
