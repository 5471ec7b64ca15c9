package app.log4

interface Logger {
    fun logMessage(msg: String)
    /**
     * Failures carry both a message and their throwable.
     */
    fun logError(msg: String, e: Throwable)
}
