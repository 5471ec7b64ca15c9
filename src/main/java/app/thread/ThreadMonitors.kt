package app.thread

import java.util.concurrent.ConcurrentHashMap

/** The monitors fed by the main looper's message log, by name (e.g. "BLOCK"). */
object ThreadMonitors {
    @JvmField
    val monitors = ConcurrentHashMap<String, TimingCallback>()
}
