package albumcore

import java.io.Serializable

/** Something the album can select: a media file with a path, maybe a video with a length. */
interface SelectableItem : Serializable {
    fun getPath(): String

    fun isVideoType(): Boolean

    /** Length in milliseconds; 0 for a still image. */
    fun getClipDuration(): Long
}
