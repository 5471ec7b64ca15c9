package media.clip

/**
 * Duration defaults to 0. clipDuration is also set to the same value after construction.
 */
class DurationClip(duration: Long = 0L) : MediaItem(0, "", duration, 0, -1) {
    init {
        clipDuration = duration
    }

}
