package app.datastore.prefs

import android.util.Pair
import app.contract.PreferenceInitializer
import java.util.Collections
import prefstore.ErrorReporter

/**
 * Holds logging state for the preference system.
 */
object PreferenceLogConfig : PreferenceInitializer {

    @JvmField
    var enabled: Boolean = false

    /**
     * In-memory log sink that stores logs until they can be flushed.
     */
    class MemoryLogSink : ErrorReporter.LogSink {
        /**
         * Entries stay here until MemoryLogFlusher replays and clears them. The list is
         * synchronized for concurrent log calls.
         */
        @JvmField
        val entries: MutableList<Pair<String?, String>> = Collections.synchronizedList(ArrayList())

        override fun log(tag: String?, value: String) {
            entries.add(Pair(tag, value))
        }
    }
}
