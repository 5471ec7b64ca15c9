/*
 * Wraps a Kotlin function as a Runnable, calling it on each run.
 */
package app.thread

class BlockRunnable(val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
