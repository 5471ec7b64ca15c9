package app.datastore.prefs

import app.util5.DebugFlags
import com.velbeno.gifshow.log.LogRecorder
import prefstore.ErrorReporter

/**
 * Flushes logs from the memory sink into the app's logging system and
 * restores the default sink.
 */
object MemoryLogFlusher : Runnable {
    /**
     * This only acts while the memory sink is installed. After it swaps in AppLogSink, later runs
     * do nothing.
     */
    override fun run() {
        val sink = ErrorReporter.sink
        if (sink is PreferenceLogConfig.MemoryLogSink) {
            for (entry in sink.entries) {
                // Entries are replayed in insertion order.
                LogRecorder.instance.log(entry.first, entry.second)
                if (DebugFlags.enabled) {
                    val first = entry.first
                    val second = entry.second
                }
            }
            sink.entries.clear()
            ErrorReporter.sink = AppLogSink
        }
    }
}
