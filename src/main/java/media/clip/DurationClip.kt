package media.clip

import albumcore.SelectableItem

/** A selected placeholder that only reserves a length of time (no file of its own). */
class DurationClip(private val durationMs: Long) : SelectableItem {
    override fun getPath(): String = ""

    override fun isVideoType(): Boolean = false

    override fun getClipDuration(): Long = durationMs
}
