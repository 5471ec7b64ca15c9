package app.datastore.prefs

import com.velbeno.gifshow.log.LogRecorder
import prefstore.ErrorReporter

/**
 * Routes log events to the app's logging system.
 */
object AppLogSink : ErrorReporter.LogSink {
    /**
     * Installed by MemoryLogFlusher. Each entry goes straight to LogRecorder.
     */
    override fun log(tag: String?, message: String?) {
        LogRecorder.instance.log(tag, message)
    }
}
