package app.monitor

/** Which uncaught throwables the startup crash tracker ignores: none, every crash counts. */
object StartupFlags : (Thread, Throwable) -> Boolean {
    override fun invoke(thread: Thread, throwable: Throwable): Boolean = false
}
