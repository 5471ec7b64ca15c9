package track

/**
 * Controls a startup tracking cycle: reset it for a launch mode, report progress, finish it.
 */
interface TrackController {
    fun attach(monitor: TrackController)

    fun finishTrack(reason: String)

    fun notifyTrack(reason: Int)

    fun resetTrack(mode: String): Boolean
}
