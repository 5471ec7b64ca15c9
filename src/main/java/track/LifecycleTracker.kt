package track

/**
 * A tracker told when a tracking cycle is reset or finished.
 */
interface LifecycleTracker {
    fun onFinishTrack(reason: String)

    fun onResetTrack(mode: String)
}
