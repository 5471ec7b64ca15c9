package app.thread

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

object MainThread {
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs [block] on the configured executor, or on a new thread when no executor accepts it.
     * A non-zero [delay] first waits on the main looper.
     */
    fun post(delay: Long = 0L, block: () -> Unit) {
        // A zero delay dispatches immediately from the calling thread; any other delay is timed on
        // the main looper first.
        if (delay == 0L) {
            val executor = AppContext.instance.getConfig().executorProvider?.invoke()
            // A missing executor, or a null result from submit, falls back to a new thread.
            if (executor?.submit(BlockRunnable(block)) != null) return
            thread { block() }
        } else {
            // Only the wait happens on the main looper; the block still goes to the executor or a
            // new thread.
            mainHandler.postDelayed({
                val executor = AppContext.instance.getConfig().executorProvider?.invoke()
                if (executor?.submit(BlockRunnable(block)) != null) return@postDelayed
                thread { block() }
            }, delay)
        }
    }
}
