package app.log4

object LoggerHolder {
    /**
     * Null until assigned, so callers must check before logging.
     */
    @JvmField
    var logger: Logger? = null
}
