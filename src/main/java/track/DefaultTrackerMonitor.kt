package track

/**
 * Forwards a tracker's track control to the monitor it is attached to; before attach, finishing
 * and notifying do nothing and resetting fails.
 */
class DefaultTrackerMonitor : TrackController {
    @Volatile
    private var monitor: TrackController? = null

    override fun attach(monitor: TrackController) {
        this.monitor = monitor
    }

    override fun finishTrack(reason: String) {
        monitor?.finishTrack(reason)
    }

    override fun notifyTrack(reason: Int) {
        monitor?.notifyTrack(reason)
    }

    override fun resetTrack(mode: String): Boolean {
        return monitor?.resetTrack(mode) ?: false
    }
}
