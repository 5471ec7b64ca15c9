package media

/** A folder of the device's media, shown in the album's folder list. */
class ClipFolder(
    @JvmField val name: String,
    /** Absolute path of the folder; empty for "all media". */
    @JvmField val rootPath: String,
    @JvmField var count: Int = 0,
    @JvmField var coverPath: String? = null
)
